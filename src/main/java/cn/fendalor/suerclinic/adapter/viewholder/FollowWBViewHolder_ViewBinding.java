/*
 * Connects eleven views of an item layout to a FollowWBViewHolder and later disconnects them. The
 * constructor resolves each id against source and writes the view into the holder. unbind nulls
 * each of those fields and then drops its own reference to the holder.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.ExpandableTextView;
import cn.fendalor.suerclinic.view.NoScrollGridView;

import com.makeramen.roundedimageview.RoundedImageView;

public class FollowWBViewHolder_ViewBinding<T extends FollowWBViewHolder> implements Unbinder {
  /**
   * This is set once in the constructor and cleared in unbind, so a null value marks the binding
   * as spent.
   */
  protected T target;

  public FollowWBViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the quoted field name
    // goes into the message. The lookups run in order, so a failure at img_gridView leaves
    // userHeader through tvContent already set.
    target.userHeader = finder.findRequiredViewAsType(source, R.id.img_header, "field 'userHeader'", RoundedImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvReleaseTime = finder.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.imgGridView = finder.findRequiredViewAsType(source, R.id.img_gridView, "field 'imgGridView'", NoScrollGridView.class);
    target.imgComment = finder.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.tvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rlComment = finder.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.imgFollow = finder.findRequiredViewAsType(source, R.id.img_follow, "field 'imgFollow'", ImageView.class);
    target.tvFollowNum = finder.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.rlFollow = finder.findRequiredViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeader = null;
    target.tvUserName = null;
    target.tvReleaseTime = null;
    target.tvContent = null;
    target.imgGridView = null;
    target.imgComment = null;
    target.tvCommentNum = null;
    target.rlComment = null;
    target.imgFollow = null;
    target.tvFollowNum = null;
    target.rlFollow = null;

    this.target = null;
  }
}
