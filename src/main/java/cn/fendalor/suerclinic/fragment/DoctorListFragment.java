/*
 * Shows doctors in two swipeable tabs, online and followed. Each tab is a DoctorListChildFragment
 * created with its tab position. The header's back button finishes the host activity, and the
 * search button opens SearchActivity.
 */
package cn.fendalor.suerclinic.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.SearchActivity;
import cn.fendalor.suerclinic.base.BaseFragment;

/**
 * 医生列表：在线医生（0）与关注医生（1）两个标签
 */
public class DoctorListFragment extends BaseFragment {
    private static final String[] TITLES = {"在线医生", "关注医生"};

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.fragment_doctor_list_back)
    RelativeLayout back;
    @BindView(R.id.fragment_doctor_list_search)
    RelativeLayout search;

    @Override
    public void initView(View view) {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        // Uses the child fragment manager because the pages live inside this fragment, which ties
        // them to this fragment's lifecycle rather than the activity's.
        container.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 lists online doctors and position 1 lists followed ones, matching
                // TITLES. DoctorListFollowedActivity uses 1 on its own.
                return new DoctorListChildFragment(position);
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
        // Must follow setAdapter so the tabs take their labels from getPageTitle.
        tabs.setupWithViewPager(container);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_doctor_list_back:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.fragment_doctor_list_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }
}
