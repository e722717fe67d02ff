/*
 * Hosts a five-tab bottom bar and swaps the matching child fragment into the ly_content container
 * whenever a tab row is tapped. initView creates one instance of each child fragment and routes
 * every tab row's clicks to onClick. It then simulates a tap on the first tab so the inquiry page
 * is shown and highlighted. onClick uses the manager stored by initData, so that manager must be
 * assigned before any tab click runs. fresh passes a refresh request through to the follow tab's
 * fragment.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseFragment;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_inquiry)
    TextView tvInquiry;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.tab1_btn)
    ImageButton tab1Btn;
    @BindView(R.id.tab1_ll)
    LinearLayout tab1Ll;
    @BindView(R.id.tab2_btn)
    ImageButton tab2Btn;
    @BindView(R.id.tab2_ll)
    LinearLayout tab2Ll;
    @BindView(R.id.tab3_btn)
    ImageButton tab3Btn;
    @BindView(R.id.tab3_ll)
    LinearLayout tab3Ll;
    @BindView(R.id.tab4_btn)
    ImageButton tab4Btn;
    @BindView(R.id.tab4_ll)
    LinearLayout tab4Ll;
    @BindView(R.id.tv_vedio)
    TextView tvVideo;
    @BindView(R.id.tab5_btn)
    ImageButton tab5Btn;
    @BindView(R.id.tab5_ll)
    LinearLayout tab5Ll;

    /**
     * Each child fragment is built once in initView, and the same instance is swapped back in
     * whenever its tab is chosen again.
     */
    private InquiryFragment fg1;
    private LiveFragment fg2;
    private FollowFragment fg3;
    private MeFragment fg4;
    private VedioFragment fg5;
    /**
     * Comes from getFragmentManager(), which is the manager this fragment itself belongs to, not a
     * child manager.
     */
    FragmentManager fragmentManager;




    @Override
    public void initView(View view) {
        fg1 = new InquiryFragment();
        fg2 = new LiveFragment();
        fg3 = new FollowFragment();
        fg4 = new MeFragment();
        fg5 = new VedioFragment();

        // The tab rows, not the image buttons or labels, receive the clicks, and the ids of these
        // rows are what onClick switches on.
        tab1Ll.setOnClickListener(this);
        tab2Ll.setOnClickListener(this);
        tab3Ll.setOnClickListener(this);
        tab4Ll.setOnClickListener(this);
        tab5Ll.setOnClickListener(this);

        // Runs onClick synchronously, so the first tab is highlighted and its fragment placed
        // before initView returns.
        tab1Ll.performClick();
    }

    @Override
    public void initData() {
        fragmentManager = getFragmentManager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }



    /**
     * Clears the selected state of all fifteen tab views (label, button and row for each of the
     * five tabs), so exactly one tab can be marked after a click sets its own three views.
     */
    private void setSelected(){
        tvInquiry.setSelected(false);
        tab1Btn.setSelected(false);
        tab1Ll.setSelected(false);

        tvLive.setSelected(false);
        tab2Btn.setSelected(false);
        tab2Ll.setSelected(false);

        tvFollow.setSelected(false);
        tab3Btn.setSelected(false);
        tab3Ll.setSelected(false);

        tvMe.setSelected(false);
        tab4Btn.setSelected(false);
        tab4Ll.setSelected(false);

        tvVideo.setSelected(false);
        tab5Btn.setSelected(false);
        tab5Ll.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // A new transaction is opened on every click, and it is committed even when the id matches
        // no case, which commits an empty transaction.
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        switch (v.getId()){

            case R.id.tab1_ll:
                setSelected();
                tvInquiry.setSelected(true);
                tab1Btn.setSelected(true);
                tab1Ll.setSelected(true);
                // replace removes whatever fragment is in ly_content, so at most one tab's page is
                // attached at a time.
                fTransaction.replace(R.id.ly_content,fg1);
                break;

            case R.id.tab2_ll:
                setSelected();
                tvLive.setSelected(true);
                tab2Btn.setSelected(true);
                tab2Ll.setSelected(true);
                fTransaction.replace(R.id.ly_content,fg2);
                break;

            case R.id.tab5_ll:
                setSelected();
                tvVideo.setSelected(true);
                tab5Btn.setSelected(true);
                tab5Ll.setSelected(true);
                fTransaction.replace(R.id.ly_content,fg5);
                break;

            case R.id.tab3_ll:
                setSelected();
                tvFollow.setSelected(true);
                tab3Btn.setSelected(true);
                tab3Ll.setSelected(true);
                fTransaction.replace(R.id.ly_content,fg3);
                break;

            case R.id.tab4_ll:
                setSelected();
                tvMe.setSelected(true);
                tab4Btn.setSelected(true);
                tab4Ll.setSelected(true);
                fTransaction.replace(R.id.ly_content,fg4);
                break;
        }
        fTransaction.commit();
    }

    /**
     * Only works after initView has created fg3; the refresh goes to that instance whether or not
     * it is the tab on screen.
     */
    public void fresh() {
        fg3.fresh();
    }
}
