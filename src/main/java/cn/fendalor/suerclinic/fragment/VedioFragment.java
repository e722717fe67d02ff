/*
 * Displays a list screen from the fragment_live layout. Its refresh layout, recycler view, buttons
 * and title spinner are injected by @BindView.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.view.SwipeLoadRefreshLayout;

public class VedioFragment extends BaseFragment {
    @BindView(R.id.sl)
    SwipeLoadRefreshLayout sl;
    @BindView(R.id.live_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_live)
    ImageButton btn_live;
    @BindView(R.id.btn_search)
    ImageButton btn_search;

    /**
     * Bound as a Spinner although the id is tv_title; the layout must use a Spinner there or
     * binding fails.
     */
    @BindView(R.id.tv_title)
    Spinner title;

    @Override
    public void initView(View view) {
        // The live button is hidden and takes no space in the layout.
        btn_live.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void onClick(View v) {

    }
}
