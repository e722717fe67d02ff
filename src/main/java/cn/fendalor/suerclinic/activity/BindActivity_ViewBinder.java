/*
 * Gives ButterKnife a factory that builds, for a BindActivity and its view source, the binding
 * that fills its view fields.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindActivity_ViewBinder implements ViewBinder<BindActivity> {
  @Override public Unbinder bind(Finder finder, BindActivity target, Object source) {
    return new BindActivity_ViewBinding<>(target, finder, source);
  }
}
