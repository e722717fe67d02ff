/*
 * ButterKnife calls bind with a holder and a view source, and gets back a new binding that it
 * later uses to clear the holder's view fields.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorItemCardViewHolder_ViewBinder implements ViewBinder<DoctorItemCardViewHolder> {
  @Override public Unbinder bind(Finder finder, DoctorItemCardViewHolder target, Object source) {
    return new DoctorItemCardViewHolder_ViewBinding<>(target, finder, source);
  }
}
