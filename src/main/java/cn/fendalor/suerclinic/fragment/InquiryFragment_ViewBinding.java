/*
 * Binds InquiryFragment's tempFragment frame to the view with id temp_fragment and clears that
 * field on unbind.
 */
package cn.fendalor.suerclinic.fragment;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class InquiryFragment_ViewBinding<T extends InquiryFragment> implements Unbinder {
  protected T target;

  public InquiryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tempFragment = finder.findRequiredViewAsType(source, R.id.temp_fragment, "field 'tempFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tempFragment = null;

    this.target = null;
  }
}
