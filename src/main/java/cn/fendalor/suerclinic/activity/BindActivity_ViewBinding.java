/*
 * Looks up six views in a BindActivity's layout by resource id and stores them in its fields, then
 * clears those fields on unbind, which may run only once.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class BindActivity_ViewBinding<T extends BindActivity> implements Unbinder {
  protected T target;

  public BindActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is absent, so a layout missing any
    // of these views stops binding there and later fields stay unset.
    target.back = finder.findRequiredViewAsType(source, R.id.activity_follow_back, "field 'back'", RelativeLayout.class);
    target.getCode = finder.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", Button.class);
    target.next = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'next'", Button.class);
    target.et_1 = finder.findRequiredViewAsType(source, R.id.et_l, "field 'et_1'", EditText.class);
    target.et_2 = finder.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", EditText.class);
    target.imgConform = finder.findRequiredViewAsType(source, R.id.img_isConform1, "field 'imgConform'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.getCode = null;
    target.next = null;
    target.et_1 = null;
    target.et_2 = null;
    target.imgConform = null;

    this.target = null;
  }
}
