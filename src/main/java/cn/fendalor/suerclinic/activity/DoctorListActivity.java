/*
 * Hosts the doctor list fragment, with its online and followed tabs, in one frame container.
 */
package cn.fendalor.suerclinic.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.fragment.DoctorListFragment;

/**
 * 医生列表页面（在线医生、关注医生两个标签）
 */
public class DoctorListActivity extends BaseActivity {

    @BindView(R.id.activity_doctor_list_container)
    FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // from is null, so nothing is hidden; the fragment is added under the tag doctorList.
        jumpFragment(null, new DoctorListFragment(), R.id.activity_doctor_list_container, "doctorList");
    }

    @Override
    public void onClick(View v) {

    }
}
