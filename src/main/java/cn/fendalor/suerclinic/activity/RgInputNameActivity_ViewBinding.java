/*
 * Attaches the name field and next button of a RgInputNameActivity to the views with matching ids,
 * and clears both on unbind. A second unbind throws because target is already null.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class RgInputNameActivity_ViewBinding<T extends RgInputNameActivity> implements Unbinder {
  protected T target;

  public RgInputNameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field is etName, but the view it binds has the id et_tel.
    target.etName = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etName'", EditText.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.btnNext = null;

    this.target = null;
  }
}
