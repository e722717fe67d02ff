/*
 * Implements the ButterKnife ViewBinder for DoctorListFragment by returning a
 * DoctorListFragment_ViewBinding built from the target, finder and source.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorListFragment_ViewBinder implements ViewBinder<DoctorListFragment> {
  @Override
  public Unbinder bind(Finder finder, DoctorListFragment target, Object source) {
    return new DoctorListFragment_ViewBinding<>(target, finder, source);
  }
}
