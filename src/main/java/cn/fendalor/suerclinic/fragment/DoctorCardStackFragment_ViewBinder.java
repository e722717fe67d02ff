package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorCardStackFragment_ViewBinder implements ViewBinder<cn.fendalor.suerclinic.fragment.DoctorCardStackFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.fendalor.suerclinic.fragment.DoctorCardStackFragment target, Object source) {
    return new cn.fendalor.suerclinic.fragment.DoctorCardStackFragment_ViewBinding<>(target, finder, source);
  }
}
