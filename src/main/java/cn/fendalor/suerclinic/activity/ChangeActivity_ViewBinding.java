/*
 * Fills sixteen view fields of a ChangeActivity from its layout by resource id, and on unbind sets
 * each of those fields to null. The binding drops its own target reference last, so a repeated
 * unbind throws. Typed lookups name a widget class, while the rest are fetched without one.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class ChangeActivity_ViewBinding<T extends ChangeActivity> implements Unbinder {
  protected T target;

  public ChangeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Any id missing from the layout makes its lookup throw with the quoted field name, so binding
    // stops at the first absent view and later fields stay unset.
    target.back = finder.findRequiredViewAsType(source, R.id.activity_follow_back, "field 'back'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // sureY, the three edit_ fields, l1 and l2 are fetched without a class argument, so no widget
    // type is named for them here.
    target.sureY = finder.findRequiredView(source, R.id.activity_change_sure, "field 'sureY'");
    target.edit_1 = finder.findRequiredView(source, R.id.edit_1, "field 'edit_1'");
    target.edit_2 = finder.findRequiredView(source, R.id.edit_2, "field 'edit_2'");
    target.edit_3 = finder.findRequiredView(source, R.id.edit_3, "field 'edit_3'");
    target.et_1 = finder.findRequiredViewAsType(source, R.id.et_l, "field 'et_1'", EditText.class);
    target.et_2 = finder.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", EditText.class);
    target.et_3 = finder.findRequiredViewAsType(source, R.id.et_3, "field 'et_3'", EditText.class);
    target.imgConform1 = finder.findRequiredViewAsType(source, R.id.img_isConform1, "field 'imgConform1'", ImageView.class);
    target.imgConform2 = finder.findRequiredViewAsType(source, R.id.img_isConform2, "field 'imgConform2'", ImageView.class);
    target.imgConform3 = finder.findRequiredViewAsType(source, R.id.img_isConform3, "field 'imgConform3'", ImageView.class);
    target.l1 = finder.findRequiredView(source, R.id.activity_change_l1, "field 'l1'");
    target.l2 = finder.findRequiredView(source, R.id.activity_change_l2, "field 'l2'");
    target.mobile = finder.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.next = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'next'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran, and the check makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.sureY = null;
    target.edit_1 = null;
    target.edit_2 = null;
    target.edit_3 = null;
    target.et_1 = null;
    target.et_2 = null;
    target.et_3 = null;
    target.imgConform1 = null;
    target.imgConform2 = null;
    target.imgConform3 = null;
    target.l1 = null;
    target.l2 = null;
    target.mobile = null;
    target.next = null;

    // Cleared last, after the fields, so the null check above catches any later unbind.
    this.target = null;
  }
}
