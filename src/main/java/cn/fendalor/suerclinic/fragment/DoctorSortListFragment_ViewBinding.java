/*
 * Binds DoctorSortListFragment's RecyclerView to the view with id d_l_c_recycler and releases it
 * on unbind.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class DoctorSortListFragment_ViewBinding<T extends DoctorSortListFragment> implements Unbinder {
  protected T target;

  public DoctorSortListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.d_l_c_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
