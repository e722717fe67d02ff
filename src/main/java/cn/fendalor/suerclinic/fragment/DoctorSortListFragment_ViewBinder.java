/*
 * Implements the ButterKnife ViewBinder for DoctorSortListFragment by returning a
 * DoctorSortListFragment_ViewBinding built from the target, finder and source.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorSortListFragment_ViewBinder implements ViewBinder<DoctorSortListFragment> {
  @Override
  public Unbinder bind(Finder finder, DoctorSortListFragment target, Object source) {
    return new DoctorSortListFragment_ViewBinding<>(target, finder, source);
  }
}
