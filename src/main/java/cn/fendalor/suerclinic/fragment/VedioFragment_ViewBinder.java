/*
 * Lets ButterKnife bind a VedioFragment: bind builds a VedioFragment_ViewBinding for the target
 * and source and returns it as the Unbinder.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VedioFragment_ViewBinder implements ViewBinder<VedioFragment> {
  @Override
  public Unbinder bind(Finder finder, VedioFragment target, Object source) {
    return new VedioFragment_ViewBinding<>(target, finder, source);
  }
}
