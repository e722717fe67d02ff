/*
 * Gives Butter Knife a factory for LiveListViewHolder: bind returns a
 * LiveListViewHolder_ViewBinding, which fills the holder's view fields from source straight away.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LiveListViewHolder_ViewBinder implements ViewBinder<LiveListViewHolder> {
  @Override public Unbinder bind(Finder finder, LiveListViewHolder target, Object source) {
    return new LiveListViewHolder_ViewBinding<>(target, finder, source);
  }
}
