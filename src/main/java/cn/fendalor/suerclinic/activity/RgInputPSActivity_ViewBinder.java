/*
 * Connects the Butter Knife binder interface to RgInputPSActivity_ViewBinding, so binding a
 * RgInputPSActivity creates that binding object over the given source.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RgInputPSActivity_ViewBinder implements ViewBinder<RgInputPSActivity> {
  @Override public Unbinder bind(Finder finder, RgInputPSActivity target, Object source) {
    return new RgInputPSActivity_ViewBinding<>(target, finder, source);
  }
}
