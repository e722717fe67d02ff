/*
 * Looks up six views of DoctorListFragment, covering the tab strip, app bar, pager, coordinator
 * and the back and search buttons, and assigns them to its fields. unbind nulls all six, so the
 * fragment holds no stale views afterwards. Construct the binder only after the layout holding
 * these ids exists; a missing id fails inside the constructor.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class DoctorListFragment_ViewBinding<T extends DoctorListFragment> implements Unbinder {
  protected T target;

  public DoctorListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.back = finder.findRequiredViewAsType(source, R.id.fragment_doctor_list_back, "field 'back'", RelativeLayout.class);
    target.search = finder.findRequiredViewAsType(source, R.id.fragment_doctor_list_search, "field 'search'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.appbar = null;
    target.container = null;
    target.mainContent = null;
    target.back = null;
    target.search = null;

    // After this the binder cannot be used again.
    this.target = null;
  }
}
