/*
 * Lets ButterKnife bind a PostFragment: bind builds a PostFragment_ViewBinding for the target and
 * source and returns it as the Unbinder.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostFragment_ViewBinder implements ViewBinder<PostFragment> {
  @Override
  public Unbinder bind(Finder finder, PostFragment target, Object source) {
    return new PostFragment_ViewBinding<>(target, finder, source);
  }
}
