/*
 * Finds the five views of a DoctorListSortAdapter.ViewHolder row by resource id. The finder checks
 * each view's type and stores it in the holder's field. Unbind later nulls those fields and drops
 * the target, so the holder keeps no views.
 */
package cn.fendalor.suerclinic.adapter;

import android.support.v7.widget.CardView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class DoctorListSortAdapter$ViewHolder_ViewBinding<T extends DoctorListSortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DoctorListSortAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description goes into the finder's error message when a required view is
    // missing or has the wrong type.
    target.ivHeaderIcon = finder.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", RoundedImageView.class);
    target.tvDoctorName = finder.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorJobTitle = finder.findRequiredViewAsType(source, R.id.tv_doctor_jobTitle, "field 'tvDoctorJobTitle'", TextView.class);
    target.itemMore = finder.findRequiredViewAsType(source, R.id.item_more, "field 'itemMore'", ImageButton.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeaderIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorJobTitle = null;
    target.itemMore = null;
    target.cardView = null;

    this.target = null;
  }
}
