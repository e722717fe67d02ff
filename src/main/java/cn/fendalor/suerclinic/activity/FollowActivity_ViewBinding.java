/*
 * Looks up FollowActivity's back button row, title spinner, list and pull-to-refresh layout by id
 * and stores them on the activity, then nulls them in unbind.
 */
package cn.fendalor.suerclinic.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.SwipeLoadRefreshLayout;

public class FollowActivity_ViewBinding<T extends FollowActivity> implements Unbinder {
  protected T target;

  public FollowActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.back = finder.findRequiredViewAsType(source, R.id.activity_follow_back, "field 'back'", RelativeLayout.class);
    // The title view is bound as a Spinner, so the layout's tv_title must be a Spinner or binding
    // fails.
    target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", Spinner.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sl = finder.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SwipeLoadRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call already cleared target; the activity's four
    // view fields are null after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.mRecyclerView = null;
    target.sl = null;

    this.target = null;
  }
}
