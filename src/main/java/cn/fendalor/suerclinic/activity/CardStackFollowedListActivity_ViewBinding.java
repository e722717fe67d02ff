/*
 * Binds the container field of CardStackFollowedListActivity to its view and clears it again on
 * unbind.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class CardStackFollowedListActivity_ViewBinding<T extends CardStackFollowedListActivity> implements Unbinder {
  protected T target;

  public CardStackFollowedListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at lookup if the id is missing or the view is not a FrameLayout. The string names the
    // field in that error.
    target.container = finder.findRequiredViewAsType(source, R.id.activity_card_stack_followed_list_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;

    this.target = null;
  }
}
