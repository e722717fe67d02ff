/*
 * Gives ButterKnife the binder for InquiryHomeFragment; each bind call builds an
 * InquiryHomeFragment_ViewBinding for the supplied target and source.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryHomeFragment_ViewBinder implements ViewBinder<InquiryHomeFragment> {
  @Override public Unbinder bind(Finder finder, InquiryHomeFragment target, Object source) {
    return new InquiryHomeFragment_ViewBinding<>(target, finder, source);
  }
}
