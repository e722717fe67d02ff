/*
 * Connects a PersonallyFragment's view fields to the views of its layout through ButterKnife. The
 * constructor looks up each id in the given source and stores the cast view in the matching field
 * of the target. unbind later nulls those same fields. The two must run in that order, and every
 * field filled in the constructor is cleared again in unbind.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PersonallyFragment_ViewBinding<T extends PersonallyFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each lookup is required: a missing id or a view of another class makes ButterKnife throw, with
   * the quoted field name in its message.
   */
  public PersonallyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvDoctorName = finder.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvFans = finder.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFansNum = finder.findRequiredViewAsType(source, R.id.tv_fansNum, "field 'tvFansNum'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentNum = finder.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.btnCall = finder.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
    target.btnMessage = finder.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", Button.class);
    target.flHeader = finder.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    target.tvDoctorJobTitle = finder.findRequiredViewAsType(source, R.id.tv_doctor_jobTitle, "field 'tvDoctorJobTitle'", TextView.class);
    target.tvDoctorJobExp = finder.findRequiredViewAsType(source, R.id.tv_doctor_jobExp, "field 'tvDoctorJobExp'", TextView.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // The view bound here is a RoundedImageView, not a TextView, so the layout must declare that
    // class under tv_doctor_icon.
    target.tvdoctorIcon = finder.findRequiredViewAsType(source, R.id.tv_doctor_icon, "field 'tvdoctorIcon'", RoundedImageView.class);
    target.fbn = finder.findRequiredViewAsType(source, R.id.tv_doctor_fbn, "field 'fbn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDoctorName = null;
    target.tvFans = null;
    target.tvFansNum = null;
    target.tvContent = null;
    target.tvContentNum = null;
    target.btnCall = null;
    target.btnMessage = null;
    target.flHeader = null;
    target.tvDoctorJobTitle = null;
    target.tvDoctorJobExp = null;
    target.cardView = null;
    target.tvdoctorIcon = null;
    target.fbn = null;

    this.target = null;
  }
}
