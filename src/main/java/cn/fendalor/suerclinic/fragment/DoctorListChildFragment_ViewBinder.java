/*
 * Implements the ButterKnife ViewBinder for DoctorListChildFragment by returning a new
 * DoctorListChildFragment_ViewBinding built from the target, finder and source.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorListChildFragment_ViewBinder implements ViewBinder<DoctorListChildFragment> {
  @Override
  public Unbinder bind(Finder finder, DoctorListChildFragment target, Object source) {
    return new DoctorListChildFragment_ViewBinding<>(target, finder, source);
  }
}
