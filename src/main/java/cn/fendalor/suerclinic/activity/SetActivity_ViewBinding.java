/*
 * Binds a SetActivity's back button, settings label, two cache rows and two cache-size labels to
 * layout views, then releases them. Each required view is found by id in the source and stored in
 * the target. unbind clears the same six fields and the target reference, so it can succeed only
 * once.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  public SetActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.back = finder.findRequiredViewAsType(source, R.id.activity_follow_back, "field 'back'", RelativeLayout.class);
    target.myset = finder.findRequiredViewAsType(source, R.id.activity_set_myset, "field 'myset'", TextView.class);
    // These two rows are fetched as plain views with no cast, unlike the typed lookups around
    // them.
    target.cache_img = finder.findRequiredView(source, R.id.activity_set_cache_img, "field 'cache_img'");
    target.cache_other = finder.findRequiredView(source, R.id.activity_set_cache_other, "field 'cache_other'");
    target.img_cache = finder.findRequiredViewAsType(source, R.id.img_cache, "field 'img_cache'", TextView.class);
    target.other_cache = finder.findRequiredViewAsType(source, R.id.other_cache, "field 'other_cache'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.myset = null;
    target.cache_img = null;
    target.cache_other = null;
    target.img_cache = null;
    target.other_cache = null;

    // Nulling the target lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
