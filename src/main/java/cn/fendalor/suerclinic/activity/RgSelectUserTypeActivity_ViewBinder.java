/*
 * Butter Knife entry point that binds RgSelectUserTypeActivity by creating its
 * RgSelectUserTypeActivity_ViewBinding and returning it as the Unbinder.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RgSelectUserTypeActivity_ViewBinder implements ViewBinder<RgSelectUserTypeActivity> {
  @Override public Unbinder bind(Finder finder, RgSelectUserTypeActivity target, Object source) {
    return new RgSelectUserTypeActivity_ViewBinding<>(target, finder, source);
  }
}
