/*
 * Inflates the card-stack layout and binds its CardStack view. The init and click hooks do
 * nothing.
 */
package cn.fendalor.suerclinic.fragment;

import android.view.View;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.view.cardstack.CardStack;

/**
 * 医生卡片堆
 */
public class DoctorCardStackFragment extends BaseFragment {
    /**
     * Bound to the view with id container in this fragment's layout.
     */
    @BindView(R.id.container)
    CardStack mCardStack;

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_card_stack;
    }

    @Override
    public void onClick(View v) {

    }
}
