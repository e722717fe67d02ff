/*
 * Lets ButterKnife bind a RgInputNameActivity: each bind call builds a new
 * RgInputNameActivity_ViewBinding over the source and returns it as the Unbinder.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RgInputNameActivity_ViewBinder implements ViewBinder<RgInputNameActivity> {
  @Override
  public Unbinder bind(Finder finder, RgInputNameActivity target, Object source) {
    return new RgInputNameActivity_ViewBinding<>(target, finder, source);
  }
}
