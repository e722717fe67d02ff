/*
 * Fills the five view fields of a LiveListViewHolder when constructed, by looking up ids in
 * source, and empties them again on unbind. The binding keeps the holder as its target, so unbind
 * works only once: a second call finds target null and throws IllegalStateException.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.RoundAngleImageView;
import cn.fendalor.suerclinic.view.TextViewPlus;

public class LiveListViewHolder_ViewBinding<T extends LiveListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveListViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed. The quoted field name goes into the error Butter Knife
    // raises when the id is missing or the view has another class.
    target.imgItem = finder.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", RoundAngleImageView.class);
    target.tvCardTitle = finder.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvLiveIntroduction = finder.findRequiredViewAsType(source, R.id.tv_live_introduction, "field 'tvLiveIntroduction'", TextView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextViewPlus.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgItem = null;
    target.tvCardTitle = null;
    target.tvLiveIntroduction = null;
    target.tvComment = null;
    target.cardView = null;

    // Clearing target also drops this binding's reference to the holder. A later unbind then hits
    // the guard above instead of nulling the fields again.
    this.target = null;
  }
}
