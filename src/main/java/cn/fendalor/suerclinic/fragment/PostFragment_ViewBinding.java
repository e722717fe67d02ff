/*
 * Binds PostFragment's list and swipe refresh layout to their views and clears both on unbind.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.SwipeLoadRefreshLayout;

public class PostFragment_ViewBinding<T extends PostFragment> implements Unbinder {
  protected T target;

  public PostFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Uses the same list id as DoctorSortListFragment's binding, so both fragments need a layout
    // containing d_l_c_recycler.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.d_l_c_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.sl = finder.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SwipeLoadRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.sl = null;

    this.target = null;
  }
}
