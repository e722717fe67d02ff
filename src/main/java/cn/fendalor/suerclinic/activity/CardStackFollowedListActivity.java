/*
 * Hosts a card-stack fragment in a single frame container. The base class binds the container,
 * then initView adds the fragment under its tag.
 */
package cn.fendalor.suerclinic.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.fragment.DoctorCardStackFragment;

/**
 * 关注医生卡片页面
 */
public class CardStackFollowedListActivity extends BaseActivity {

    @BindView(R.id.activity_card_stack_followed_list_container)
    FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_stack_followed_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // No from fragment is given, so jumpFragment hides nothing and only adds the new fragment
        // to the container.
        jumpFragment(null, new DoctorCardStackFragment(), R.id.activity_card_stack_followed_list_container, "DoctorCardStackFragment");
    }

    @Override
    public void onClick(View v) {

    }
}
