/*
 * ButterKnife calls bind with a FollowWBViewHolder and a view source, and gets back a new binding
 * whose unbind clears the holder's views.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowWBViewHolder_ViewBinder implements ViewBinder<FollowWBViewHolder> {
  @Override public Unbinder bind(Finder finder, FollowWBViewHolder target, Object source) {
    return new FollowWBViewHolder_ViewBinding<>(target, finder, source);
  }
}
