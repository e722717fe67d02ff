/*
 * Wires the views of a FollowDetailFragment layout into the fragment's fields and later clears
 * them. The constructor looks up each view by id in the given source through the Finder and stores
 * it, cast to its type, on the target. unbind nulls the same fields and drops the target, so it
 * can succeed only once per binding.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.ExpandableTextView;
import cn.fendalor.suerclinic.view.MyScrollView;
import cn.fendalor.suerclinic.view.NoScrollGridView;

import com.makeramen.roundedimageview.RoundedImageView;

public class FollowDetailFragment_ViewBinding<T extends FollowDetailFragment> implements Unbinder {
  protected T target;

  public FollowDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description is what the Finder reports if the id is absent or the view has
    // another type.
    target.userHeader = finder.findRequiredViewAsType(source, R.id.img_header, "field 'userHeader'", RoundedImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvReleaseTime = finder.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.sl = finder.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SwipeRefreshLayout.class);
    target.imgGridView = finder.findRequiredViewAsType(source, R.id.img_gridView, "field 'imgGridView'", NoScrollGridView.class);
    target.body = finder.findRequiredViewAsType(source, R.id.scroll_body, "field 'body'", LinearLayout.class);
    target.myScrollView = finder.findRequiredViewAsType(source, R.id.myscroll, "field 'myScrollView'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeader = null;
    target.tvUserName = null;
    target.tvReleaseTime = null;
    target.tvContent = null;
    target.sl = null;
    target.imgGridView = null;
    target.body = null;
    target.myScrollView = null;

    // Dropping the fragment reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
