/*
 * Gives ButterKnife a binder for PlayerActivity that returns a new PlayerActivity_ViewBinding
 * built from the target, finder and source.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerActivity_ViewBinder implements ViewBinder<PlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, PlayerActivity target, Object source) {
    return new PlayerActivity_ViewBinding<>(target, finder, source);
  }
}
