/*
 * Butter Knife entry point that binds a LiveFragment by building a LiveFragment_ViewBinding and
 * returning it as the Unbinder.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveFragment_ViewBinder implements ViewBinder<LiveFragment> {
  @Override public Unbinder bind(Finder finder, LiveFragment target, Object source) {
    // The constructor takes target first, then finder and source, unlike bind's parameter order.
    return new LiveFragment_ViewBinding<>(target, finder, source);
  }
}
