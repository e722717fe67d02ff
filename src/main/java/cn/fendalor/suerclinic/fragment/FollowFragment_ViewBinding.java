/*
 * Links FollowFragment's list, publish button, title spinner and refresh layout to their views by
 * id. unbind sets all four to null, so the fragment stops holding them.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.SwipeLoadRefreshLayout;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  public FollowFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.follow_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnPublish = finder.findRequiredViewAsType(source, R.id.btn_Publish, "field 'btnPublish'", ImageButton.class);
    // The title field is a Spinner. If a layout puts another view type at tv_title, this lookup
    // throws.
    target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", Spinner.class);
    target.sl = finder.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SwipeLoadRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.btnPublish = null;
    target.title = null;
    target.sl = null;

    this.target = null;
  }
}
