/*
 * Fills the view fields of a doctor card holder from a layout, and clears them again. The
 * constructor looks up ten views by id in source and stores each one in the matching field of
 * target. unbind later sets those same fields to null and drops target. Because of that, each
 * binding can be unbound only once.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.TextViewPlus;

import com.makeramen.roundedimageview.RoundedImageView;

public class DoctorItemCardViewHolder_ViewBinding<T extends DoctorItemCardViewHolder> implements Unbinder {
  /**
   * This is the holder whose fields this binding filled. It becomes null after unbind, and that
   * null is how a second unbind is caught.
   */
  protected T target;

  public DoctorItemCardViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view is not of the given
    // class. The quoted text names the field in that error, so a layout without btn_next fails
    // here instead of leaving button null.
    target.button = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'button'", Button.class);
    target.ivHeaderIcon = finder.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", RoundedImageView.class);
    target.tvFansNum = finder.findRequiredViewAsType(source, R.id.tv_fansNum, "field 'tvFansNum'", TextView.class);
    target.btnFollow = finder.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", Button.class);
    target.tvDoctorName = finder.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tvDoctorName'", TextViewPlus.class);
    target.tvDoctorHospital = finder.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'", TextView.class);
    target.tvDoctorJobTitle = finder.findRequiredViewAsType(source, R.id.tv_doctor_jobTitle, "field 'tvDoctorJobTitle'", TextView.class);
    target.ii = finder.findRequiredViewAsType(source, R.id.ii, "field 'ii'", LinearLayout.class);
    target.zhong = finder.findRequiredViewAsType(source, R.id.ll_zhong, "field 'zhong'", LinearLayout.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.button = null;
    target.ivHeaderIcon = null;
    target.tvFansNum = null;
    target.btnFollow = null;
    target.tvDoctorName = null;
    target.tvDoctorHospital = null;
    target.tvDoctorJobTitle = null;
    target.ii = null;
    target.zhong = null;
    target.cardView = null;

    // This is cleared only after every field is nulled, so the guard above trips on any later
    // call.
    this.target = null;
  }
}
