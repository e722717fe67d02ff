/*
 * Binds a PersonallyFragment by constructing a PersonallyFragment_ViewBinding from the given
 * target, finder and source and returning it as its Unbinder.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonallyFragment_ViewBinder implements ViewBinder<PersonallyFragment> {
  @Override
  public Unbinder bind(final Finder finder, final PersonallyFragment target, Object source) {
    return new PersonallyFragment_ViewBinding<>(target, finder, source);
  }
}
