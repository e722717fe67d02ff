/*
 * Shows only the followed-doctors list by hosting a single child list fragment, without the tab
 * bar.
 */
package cn.fendalor.suerclinic.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.fragment.DoctorListChildFragment;

/**
 * 关注医生列表页面
 */
public class DoctorListFollowedActivity extends BaseActivity {

    @BindView(R.id.activity_doctor_list_followed_container)
    FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_list_followed;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Passing 1 selects the same list as the second tab of DoctorListFragment, which passes
        // each tab position as this argument.
        jumpFragment(null, new DoctorListChildFragment(1), R.id.activity_doctor_list_followed_container, "DoctorListChildFragment");
    }

    @Override
    public void onClick(View v) {

    }
}
