/*
 * Butter Knife binder for DoctorListActivity; bind hands back a new DoctorListActivity_ViewBinding
 * built for the given target and source.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorListActivity_ViewBinder implements ViewBinder<DoctorListActivity> {
  @Override public Unbinder bind(Finder finder, DoctorListActivity target, Object source) {
    return new DoctorListActivity_ViewBinding<>(target, finder, source);
  }
}
