/*
 * Butter Knife binding for RgInputPSActivity. The constructor looks up five views by id and stores
 * them in the activity's fields, and unbind sets those fields to null again.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

// Generated code from Butter Knife. Do not modify!
public class RgInputPSActivity_ViewBinding<T extends RgInputPSActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public RgInputPSActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The et_tel view is stored in etPassword. A missing view or a view of the wrong type fails
    // here, and the message quotes the field name.
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etPassword'", EditText.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.imgIsConform = finder.findRequiredViewAsType(source, R.id.img_isConform, "field 'imgIsConform'", ImageView.class);
    target.etSecond = finder.findRequiredViewAsType(source, R.id.et_second, "field 'etSecond'", EditText.class);
    target.imgSecond = finder.findRequiredViewAsType(source, R.id.img_second, "field 'imgSecond'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPassword = null;
    target.btnNext = null;
    target.imgIsConform = null;
    target.etSecond = null;
    target.imgSecond = null;

    this.target = null;
  }
}
