/*
 * Binds InquiryHomeFragment's quick-inquiry button and doctor-list text view into its fields, and
 * unbind sets them back to null.
 */
package cn.fendalor.suerclinic.fragment;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class InquiryHomeFragment_ViewBinding<T extends InquiryHomeFragment> implements Unbinder {
  protected T target;

  public InquiryHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id throws here instead of leaving the
    // field null.
    target.btQuickInquiry = finder.findRequiredViewAsType(source, R.id.bt_quickInquiry, "field 'btQuickInquiry'", Button.class);
    target.tvDoctorList = finder.findRequiredViewAsType(source, R.id.tv_doctorList, "field 'tvDoctorList'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling it twice throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btQuickInquiry = null;
    target.tvDoctorList = null;

    this.target = null;
  }
}
