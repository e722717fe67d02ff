/*
 * Gives ButterKnife a factory that, for a CardStackFollowedListActivity and its view source,
 * returns a new binding object that does the field lookups.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardStackFollowedListActivity_ViewBinder implements ViewBinder<CardStackFollowedListActivity> {
  @Override public Unbinder bind(Finder finder, CardStackFollowedListActivity target, Object source) {
    return new CardStackFollowedListActivity_ViewBinding<>(target, finder, source);
  }
}
