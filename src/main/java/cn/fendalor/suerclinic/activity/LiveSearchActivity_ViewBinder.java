/*
 * Binds a LiveSearchActivity by constructing its LiveSearchActivity_ViewBinding, which finds the
 * views and is returned as the Unbinder.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LiveSearchActivity_ViewBinder implements ViewBinder<LiveSearchActivity> {
  @Override public Unbinder bind(Finder finder, LiveSearchActivity target, Object source) {
    return new LiveSearchActivity_ViewBinding<>(target, finder, source);
  }
}
