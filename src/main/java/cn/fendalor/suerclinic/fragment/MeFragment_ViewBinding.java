/*
 * Looks up four views of a MeFragment layout by id through the Finder and stores them in the
 * target's fields; unbind later nulls those same fields and drops the target reference.
 */
package cn.fendalor.suerclinic.fragment;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  public MeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the Finder gets the field description for its error when the id is
    // missing or the view has another type.
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_user_header_icon, "field 'ivHeader'", RoundedImageView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.btnLogout = finder.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Since the end of this method clears target, a second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.listView = null;
    target.btnLogout = null;
    target.tvUserName = null;

    this.target = null;
  }
}
