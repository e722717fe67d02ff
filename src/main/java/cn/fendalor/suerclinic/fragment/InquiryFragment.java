/*
 * Hosts a single frame that, once initData runs, is filled with an InquiryHomeFragment through the
 * child fragment manager, so the inquiry screens live nested inside this fragment.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseFragment;

public class InquiryFragment extends BaseFragment {
    InquiryHomeFragment inquiryHomeFragment;
    @BindView(R.id.temp_fragment)
    FrameLayout tempFragment;

    FragmentManager fragmentManager;

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // The child manager ties the nested fragment to this fragment's lifecycle; add places it
        // in temp_fragment, and commit schedules the change rather than applying it at once.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        inquiryHomeFragment = new InquiryHomeFragment();
        fTransaction.add(R.id.temp_fragment,inquiryHomeFragment);
        fTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inquiry;
    }

    @Override
    public void onClick(View v) {

    }
}
