/*
 * Connects VedioFragment's five view fields to its layout. The constructor finds each view by id
 * and casts it into the target. unbind nulls the same fields and drops the target, so it may run
 * only once.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.SwipeLoadRefreshLayout;

public class VedioFragment_ViewBinding<T extends VedioFragment> implements Unbinder {
  protected T target;

  public VedioFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or its view is not of the given
    // class.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btn_live = finder.findRequiredViewAsType(source, R.id.btn_live, "field 'btn_live'", ImageButton.class);
    target.btn_search = finder.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageButton.class);
    target.sl = finder.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SwipeLoadRefreshLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind has already run, since target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.btn_live = null;
    target.btn_search = null;
    target.sl = null;
    target.title = null;

    this.target = null;
  }
}
