/*
 * Lets ButterKnife bind a RgInputMailActivity: each bind call builds a new
 * RgInputMailActivity_ViewBinding over the source and returns it as the Unbinder.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RgInputMailActivity_ViewBinder implements ViewBinder<RgInputMailActivity> {
  @Override
  public Unbinder bind(Finder finder, RgInputMailActivity target, Object source) {
    return new RgInputMailActivity_ViewBinding<>(target, finder, source);
  }
}
