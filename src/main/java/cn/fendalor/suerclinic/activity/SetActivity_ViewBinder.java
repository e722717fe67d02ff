/*
 * Butter Knife entry point for SetActivity: bind passes the target, finder and source on to
 * SetActivity_ViewBinding, which binds the annotated views.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetActivity_ViewBinder implements ViewBinder<SetActivity> {
  @Override
  public Unbinder bind(Finder finder, SetActivity target, Object source) {
    return new SetActivity_ViewBinding<>(target, finder, source);
  }
}
