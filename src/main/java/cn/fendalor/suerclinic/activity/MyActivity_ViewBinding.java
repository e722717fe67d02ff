/*
 * Looks up the back-button layout and the list view of a MyActivity by resource id and assigns
 * them to its fields; unbind nulls both fields and the target.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class MyActivity_ViewBinding<T extends MyActivity> implements Unbinder {
  protected T target;

  public MyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.back = finder.findRequiredViewAsType(source, R.id.activity_follow_back, "field 'back'", RelativeLayout.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.my_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.listView = null;

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
