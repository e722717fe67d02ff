/*
 * Butter Knife binder for DoctorDetailActivity; bind creates a view binding that assigns the
 * activity's views on construction.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorDetailActivity_ViewBinder implements ViewBinder<DoctorDetailActivity> {
  @Override public Unbinder bind(Finder finder, DoctorDetailActivity target, Object source) {
    return new DoctorDetailActivity_ViewBinding<>(target, finder, source);
  }
}
