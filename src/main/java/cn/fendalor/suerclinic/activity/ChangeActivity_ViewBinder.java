/*
 * Gives ButterKnife a factory that builds, for a ChangeActivity and its view source, the binding
 * that fills its view fields.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeActivity_ViewBinder implements ViewBinder<ChangeActivity> {
  @Override public Unbinder bind(Finder finder, ChangeActivity target, Object source) {
    return new ChangeActivity_ViewBinding<>(target, finder, source);
  }
}
