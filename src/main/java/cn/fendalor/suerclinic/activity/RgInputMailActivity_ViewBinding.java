/*
 * Attaches the nine view fields of a RgInputMailActivity to the views with matching ids in the
 * given source, and clears them again on unbind. The fields are usable only between construction
 * and unbind. Unbind works once: a second call finds target null and throws.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class RgInputMailActivity_ViewBinding<T extends RgInputMailActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if an id is absent or the view has another type. The quoted
   * string names the field in that failure.
   */
  public RgInputMailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_uername, "field 'etName'", EditText.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rs = finder.findRequiredViewAsType(source, R.id.btn_rs, "field 'rs'", Button.class);
    target.imgName = finder.findRequiredViewAsType(source, R.id.img_isConform_name, "field 'imgName'", ImageView.class);
    target.imgMobile = finder.findRequiredViewAsType(source, R.id.img_isConform_mobile, "field 'imgMobile'", ImageView.class);
    target.imgPassword = finder.findRequiredViewAsType(source, R.id.img_isConform_mobile_pass, "field 'imgPassword'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check catches a repeated unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobile = null;
    target.etName = null;
    target.btnNext = null;
    target.etCode = null;
    target.etPassword = null;
    target.rs = null;
    target.imgName = null;
    target.imgMobile = null;
    target.imgPassword = null;

    // Clearing target is what marks the bindings as released for the check above.
    this.target = null;
  }
}
