/*
 * Looks up three required views in the source and stores them in the target activity's fields, and
 * clears them again on unbind. The constructor must run first, and unbind can succeed only once.
 */
package cn.fendalor.suerclinic.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;

public class WriteActivity_ViewBinding<T extends WriteActivity> implements Unbinder {
  protected T target;

  public WriteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife fails here if the id is absent, naming the field in the message.
    target.contentEt = finder.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.gridView1, "field 'mGridView'", GridView.class);
    target.sendBtn = finder.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a repeat call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEt = null;
    target.mGridView = null;
    target.sendBtn = null;

    this.target = null;
  }
}
