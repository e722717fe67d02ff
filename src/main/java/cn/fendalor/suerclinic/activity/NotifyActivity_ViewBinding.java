/*
 * Connects NotifyActivity's back button and list fields to their views. unbind clears both, so the
 * activity no longer holds the views.
 */
package cn.fendalor.suerclinic.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class NotifyActivity_ViewBinding<T extends NotifyActivity> implements Unbinder {
  protected T target;

  public NotifyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.back = finder.findRequiredViewAsType(source, R.id.activity_follow_back, "field 'back'", RelativeLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
