/*
 * ButterKnife calls this to bind a MyActivity; the MyActivity_ViewBinding it returns serves as the
 * Unbinder that later releases the views.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyActivity_ViewBinder implements ViewBinder<MyActivity> {
  @Override
  public Unbinder bind(Finder finder, MyActivity target, Object source) {
    return new MyActivity_ViewBinding<>(target, finder, source);
  }
}
