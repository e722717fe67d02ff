/*
 * Binds a DoctorListSortAdapter.ViewHolder through ButterKnife by handing target, finder and
 * source to a new ViewHolder_ViewBinding, which is returned as the Unbinder.
 */
package cn.fendalor.suerclinic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorListSortAdapter$ViewHolder_ViewBinder implements ViewBinder<DoctorListSortAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DoctorListSortAdapter.ViewHolder target, Object source) {
    return new DoctorListSortAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
