/*
 * Fragment base that inflates the subclass layout without attaching it, binds views to it, runs
 * initData and then initView(view), and returns the view.
 */
package cn.fendalor.suerclinic.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager; attaching here too would add the view
        // twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData();
        initView(view);
        return view;
    }

    public abstract void initView(View view);

    public abstract void initData();

    public abstract int getLayoutId();
}
