/*
 * Butter Knife binder for DoctorListFollowedActivity; bind returns a new view binding that assigns
 * that activity's views when it is built.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorListFollowedActivity_ViewBinder implements ViewBinder<DoctorListFollowedActivity> {
  @Override public Unbinder bind(Finder finder, DoctorListFollowedActivity target, Object source) {
    return new DoctorListFollowedActivity_ViewBinding<>(target, finder, source);
  }
}
