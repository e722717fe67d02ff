/*
 * Connects Butter Knife's binder lookup to RgInputTelActivity_ViewBinding; each bind call creates
 * a fresh binding whose unbind later clears the activity's view fields.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RgInputTelActivity_ViewBinder implements ViewBinder<RgInputTelActivity> {
  @Override public Unbinder bind(Finder finder, RgInputTelActivity target, Object source) {
    return new RgInputTelActivity_ViewBinding<>(target, finder, source);
  }
}
