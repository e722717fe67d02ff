package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorListChildFragment_ViewBinder implements ViewBinder<cn.fendalor.suerclinic.fragment.DoctorListChildFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.fendalor.suerclinic.fragment.DoctorListChildFragment target, Object source) {
    return new cn.fendalor.suerclinic.fragment.DoctorListChildFragment_ViewBinding<>(target, finder, source);
  }
}
