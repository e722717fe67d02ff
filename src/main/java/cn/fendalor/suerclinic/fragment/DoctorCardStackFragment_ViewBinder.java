/*
 * Implements the ButterKnife ViewBinder for DoctorCardStackFragment by returning a new
 * DoctorCardStackFragment_ViewBinding built from the target, finder and source.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorCardStackFragment_ViewBinder implements ViewBinder<DoctorCardStackFragment> {
  @Override
  public Unbinder bind(Finder finder, DoctorCardStackFragment target, Object source) {
    return new DoctorCardStackFragment_ViewBinding<>(target, finder, source);
  }
}
