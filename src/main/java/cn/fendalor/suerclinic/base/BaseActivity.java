/*
 * Base for the app's activities. onCreate sets the subclass layout, binds annotated views, then
 * calls initData and initView in that order. Views therefore exist before either hook runs, and
 * intent data is read before the views are filled. Subclasses also act as click listeners and swap
 * fragments through jumpFragment.
 */
package cn.fendalor.suerclinic.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, otherwise the view lookups find nothing.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public ProgressDialog showWaitDialog() {
        return null;
    }

    public ProgressDialog showWaitDialog(int resid) {
        return null;
    }

    public ProgressDialog showWaitDialog(String text) {
        return null;
    }

    public void hideWaitDialog() {
    }

    /**
     * 切换 Fragment：隐藏 from，显示 to（第一次时加入容器）
     */
    public void jumpFragment(Fragment from, Fragment to, int containerId, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        // A fragment that is already added is only shown again, so repeated calls keep one
        // instance and its state. The tag is used only on the first add.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to, tag);
        }
        transaction.commit();
    }
}
