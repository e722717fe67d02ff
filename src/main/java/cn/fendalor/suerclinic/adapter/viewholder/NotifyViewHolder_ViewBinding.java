/*
 * Fills a NotifyViewHolder's avatar, name, title, notify icon and click-area fields by id when
 * constructed, and nulls them on unbind. Only the first unbind succeeds, because it clears target
 * and a second call throws IllegalStateException.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class NotifyViewHolder_ViewBinding<T extends NotifyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotifyViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: the quoted field name appears in the error raised when an id is absent or
    // the view has the wrong class.
    target.header = finder.findRequiredViewAsType(source, R.id.img_header, "field 'header'", RoundedImageView.class);
    target.username = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'username'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.room_name, "field 'name'", TextView.class);
    target.notify = finder.findRequiredViewAsType(source, R.id.notify, "field 'notify'", ImageView.class);
    // The click area is fetched as a plain View with no type check, since the holder only attaches
    // a click listener to it.
    target.change = finder.findRequiredView(source, R.id.click, "field 'change'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.username = null;
    target.name = null;
    target.notify = null;
    target.change = null;

    this.target = null;
  }
}
