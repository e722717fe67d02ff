/*
 * Fills the phone-entry activity's five view fields from the layout when constructed, and nulls
 * them again on unbind, keeping the target so unbinding works once.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

// Generated code from Butter Knife. Do not modify!
public class RgInputTelActivity_ViewBinding<T extends RgInputTelActivity> implements Unbinder {
  protected T target;

  public RgInputTelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the
    // requested class, so a layout change surfaces here.
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnCode = finder.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btnCode'", Button.class);
    target.btnnext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnnext'", Button.class);
    target.imgIsConform = finder.findRequiredViewAsType(source, R.id.img_isConform, "field 'imgIsConform'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTel = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnnext = null;
    target.imgIsConform = null;

    this.target = null;
  }
}
