/*
 * Binds three views found in the source to fields of the PlayerActivity target on construction,
 * and nulls those fields on unbind so the views can be released.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class PlayerActivity_ViewBinding<T extends PlayerActivity> implements Unbinder {
  protected T target;

  public PlayerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the view is absent or of another type, and the quoted text names the
    // field in that error.
    target.back = finder.findRequiredViewAsType(source, R.id.lv_back, "field 'back'", ImageView.class);
    target.body = finder.findRequiredViewAsType(source, R.id.lv_users_body, "field 'body'", LinearLayout.class);
    target.inLineCount = finder.findRequiredViewAsType(source, R.id.lv_inlinecount, "field 'inLineCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per instance, because a second call sees the cleared target and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.body = null;
    target.inLineCount = null;

    this.target = null;
  }
}
