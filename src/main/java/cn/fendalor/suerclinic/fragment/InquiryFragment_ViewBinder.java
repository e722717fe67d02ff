/*
 * Gives ButterKnife the binder for InquiryFragment; each bind call returns a fresh
 * InquiryFragment_ViewBinding that can later unbind that fragment's views.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryFragment_ViewBinder implements ViewBinder<InquiryFragment> {
  @Override public Unbinder bind(Finder finder, InquiryFragment target, Object source) {
    return new InquiryFragment_ViewBinding<>(target, finder, source);
  }
}
