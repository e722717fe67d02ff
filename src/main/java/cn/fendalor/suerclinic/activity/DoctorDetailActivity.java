/*
 * Shows a doctor's details as two swipeable tabs, profile and posts. Intent extras are copied into
 * public fields in initData. The base class runs initData before initView builds the pager, so the
 * fields are set before the pager exists. The back button finishes the activity.
 */
package cn.fendalor.suerclinic.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.fragment.PersonallyFragment;
import cn.fendalor.suerclinic.fragment.PostFragment;

/**
 * 医生详情页面：个人资料与帖子两个标签
 */
public class DoctorDetailActivity extends BaseActivity {
    private static final String[] TITLES = {"个人资料", "帖子"};

    @BindView(R.id.activity_doctor_detail_rl_back)
    RelativeLayout back;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.container)
    ViewPager container;

    /**
     * Read from the userId extra. isOnline and focus default to false when their extras are
     * missing.
     */
    public String doctorID;
    public boolean isOnline;
    public boolean focus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    public void initData() {
        doctorID = getIntent().getStringExtra("userId");
        isOnline = getIntent().getBooleanExtra("isOnline", false);
        focus = getIntent().getBooleanExtra("focus", false);
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        // Position 0 gives the profile fragment and any other position gives the posts fragment.
        // The count comes from TITLES, so there are two pages.
        container.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new PersonallyFragment() : new PostFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Tab labels come from getPageTitle, so the adapter must be set before this call.
        tabs.setupWithViewPager(container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_doctor_detail_rl_back:
                finish();
                break;
        }
    }
}
