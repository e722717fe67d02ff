/*
 * Butter Knife binder for FollowDetailFragment. bind hands the target, finder and source to a new
 * FollowDetailFragment_ViewBinding and returns it as the Unbinder.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowDetailFragment_ViewBinder implements ViewBinder<FollowDetailFragment> {
    @Override
    public Unbinder bind(Finder finder, FollowDetailFragment target, Object source) {
        return new FollowDetailFragment_ViewBinding<>(target, finder, source);
    }
}
