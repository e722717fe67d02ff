/*
 * Binds seven widgets from the login layout into fields of a LoginActivity target, and releases
 * them again. The constructor looks up each view by resource id through the Finder and casts it to
 * the expected widget type. unbind nulls the same fields and drops the target, so each binding can
 * be unbound once.
 */
package cn.fendalor.suerclinic.activity;

import android.support.v7.widget.AppCompatImageView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: the quoted text names the field in the error raised when the id is
    // missing or the view has another type.
    target.etId = finder.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etPassWorld = finder.findRequiredViewAsType(source, R.id.et_ps, "field 'etPassWorld'", EditText.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnRs = finder.findRequiredViewAsType(source, R.id.btn_rs, "field 'btnRs'", Button.class);
    target.login_qq = finder.findRequiredViewAsType(source, R.id.login_qq, "field 'login_qq'", AppCompatImageView.class);
    target.login_wechat = finder.findRequiredViewAsType(source, R.id.login_wechat, "field 'login_wechat'", AppCompatImageView.class);
    target.reset_Password = finder.findRequiredViewAsType(source, R.id.reset_password, "field 'reset_Password'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etId = null;
    target.etPassWorld = null;
    target.btnNext = null;
    target.btnRs = null;
    target.login_qq = null;
    target.login_wechat = null;
    target.reset_Password = null;

    this.target = null;
  }
}
