/*
 * Binds the two role-selection buttons onto the activity's fields when constructed and clears them
 * on unbind, holding the target only until then.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

// Generated code from Butter Knife. Do not modify!
public class RgSelectUserTypeActivity_ViewBinding<T extends RgSelectUserTypeActivity> implements Unbinder {
  protected T target;

  public RgSelectUserTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btPatient = finder.findRequiredViewAsType(source, R.id.bt_patient, "field 'btPatient'", Button.class);
    target.btDoctor = finder.findRequiredViewAsType(source, R.id.bt_doctor, "field 'btDoctor'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since this.target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btPatient = null;
    target.btDoctor = null;

    this.target = null;
  }
}
