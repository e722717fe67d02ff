/*
 * Fills six view fields of a FollowDetailActivity by looking up each id in the source through the
 * Finder, then sets them back to null on unbind. The constructor binds and unbind clears, and
 * unbind can succeed only once.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

// Generated code from Butter Knife. Do not modify!
public class FollowDetailActivity_ViewBinding<T extends FollowDetailActivity> implements Unbinder {
  /**
   * Stays set until unbind; a null here is how a second unbind is detected.
   */
  protected T target;

  public FollowDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type stops the binding, and the
    // quoted field name goes into the error message.
    target.comment = finder.findRequiredViewAsType(source, R.id.rl_comment, "field 'comment'", RelativeLayout.class);
    target.follow = finder.findRequiredViewAsType(source, R.id.rl_follow, "field 'follow'", RelativeLayout.class);
    target.ii = finder.findRequiredViewAsType(source, R.id.ii, "field 'ii'", LinearLayout.class);
    target.imgfollow = finder.findRequiredViewAsType(source, R.id.img_follow, "field 'imgfollow'", ImageView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.activity_follow_detail_back, "field 'back'", RelativeLayout.class);
    target.followNum = finder.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'followNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.comment = null;
    target.follow = null;
    target.ii = null;
    target.imgfollow = null;
    target.back = null;
    target.followNum = null;

    this.target = null;
  }
}
