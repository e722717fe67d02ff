/*
 * Binds HomeFragment's fifteen tab views by writing them straight into the target's
 * package-visible fields, then clears them again on unbind. The constructor looks up each view by
 * id in the given source through ButterKnife's Finder. findRequiredViewAsType fails with an
 * exception when a view is absent or has the wrong type, naming the field in its message. This
 * means a layout missing any tab view stops binding at that field. unbind sets every bound field
 * and the stored target to null. A second unbind therefore finds no target and throws
 * IllegalStateException rather than clearing twice.
 */
package cn.fendalor.suerclinic.fragment;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvInquiry = finder.findRequiredViewAsType(source, R.id.tv_inquiry, "field 'tvInquiry'", TextView.class);
    target.tvLive = finder.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvMe = finder.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    target.tab1Btn = finder.findRequiredViewAsType(source, R.id.tab1_btn, "field 'tab1Btn'", ImageButton.class);
    target.tab1Ll = finder.findRequiredViewAsType(source, R.id.tab1_ll, "field 'tab1Ll'", LinearLayout.class);
    target.tab2Btn = finder.findRequiredViewAsType(source, R.id.tab2_btn, "field 'tab2Btn'", ImageButton.class);
    target.tab2Ll = finder.findRequiredViewAsType(source, R.id.tab2_ll, "field 'tab2Ll'", LinearLayout.class);
    target.tab3Btn = finder.findRequiredViewAsType(source, R.id.tab3_btn, "field 'tab3Btn'", ImageButton.class);
    target.tab3Ll = finder.findRequiredViewAsType(source, R.id.tab3_ll, "field 'tab3Ll'", LinearLayout.class);
    target.tab4Btn = finder.findRequiredViewAsType(source, R.id.tab4_btn, "field 'tab4Btn'", ImageButton.class);
    target.tab4Ll = finder.findRequiredViewAsType(source, R.id.tab4_ll, "field 'tab4Ll'", LinearLayout.class);
    // The view id is tv_vedio while the field is tvVideo, so the layout must keep that id spelling
    // for this lookup to succeed.
    target.tvVideo = finder.findRequiredViewAsType(source, R.id.tv_vedio, "field 'tvVideo'", TextView.class);
    target.tab5Btn = finder.findRequiredViewAsType(source, R.id.tab5_btn, "field 'tab5Btn'", ImageButton.class);
    target.tab5Ll = finder.findRequiredViewAsType(source, R.id.tab5_ll, "field 'tab5Ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInquiry = null;
    target.tvLive = null;
    target.tvFollow = null;
    target.tvMe = null;
    target.tab1Btn = null;
    target.tab1Ll = null;
    target.tab2Btn = null;
    target.tab2Ll = null;
    target.tab3Btn = null;
    target.tab3Ll = null;
    target.tab4Btn = null;
    target.tab4Ll = null;
    target.tvVideo = null;
    target.tab5Btn = null;
    target.tab5Ll = null;

    // Dropping the target reference is what makes a repeated unbind hit the already-cleared check
    // above.
    this.target = null;
  }
}
