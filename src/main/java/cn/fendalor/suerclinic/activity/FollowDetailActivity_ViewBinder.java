/*
 * Binds a FollowDetailActivity by building a FollowDetailActivity_ViewBinding, which finds the
 * views at once and is returned as the Unbinder.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FollowDetailActivity_ViewBinder implements ViewBinder<FollowDetailActivity> {
  @Override public Unbinder bind(Finder finder, FollowDetailActivity target, Object source) {
    return new FollowDetailActivity_ViewBinding<>(target, finder, source);
  }
}
