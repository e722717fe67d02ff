/*
 * Gives Butter Knife a factory for NotifyViewHolder: bind returns a NotifyViewHolder_ViewBinding,
 * which fills the holder's five view fields from source at once.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NotifyViewHolder_ViewBinder implements ViewBinder<NotifyViewHolder> {
  @Override public Unbinder bind(Finder finder, NotifyViewHolder target, Object source) {
    return new NotifyViewHolder_ViewBinding<>(target, finder, source);
  }
}
