/*
 * Binds a SearchActivity's back button, refresh layout, result list and search box to views from
 * its layout, then detaches them. The constructor looks up each required view by id in the source
 * through the Finder and stores it, cast to its type, in the target. unbind nulls those same
 * fields, so it belongs after construction and may run only once.
 */
package cn.fendalor.suerclinic.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.SwipeLoadRefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.back = finder.findRequiredViewAsType(source, R.id.activity_search_back, "field 'back'", RelativeLayout.class);
    target.sl = finder.findRequiredViewAsType(source, R.id.activity_search_sl, "field 'sl'", SwipeLoadRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_search_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.et = finder.findRequiredViewAsType(source, R.id.activity_search_et, "field 'et'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.sl = null;
    target.mRecyclerView = null;
    target.et = null;

    // Dropping the reference releases the activity and arms the check above.
    this.target = null;
  }
}
