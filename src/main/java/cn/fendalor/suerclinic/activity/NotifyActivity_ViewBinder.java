/*
 * Gives ButterKnife a binder for NotifyActivity that returns a new NotifyActivity_ViewBinding
 * built from the target, finder and source.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifyActivity_ViewBinder implements ViewBinder<NotifyActivity> {
  @Override
  public Unbinder bind(Finder finder, NotifyActivity target, Object source) {
    return new NotifyActivity_ViewBinding<>(target, finder, source);
  }
}
