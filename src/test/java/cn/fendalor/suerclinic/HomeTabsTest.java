/*
 * Checks that each bottom tab of the home screen shows what the server holds: a doctor's live
 * room, one of his posts, and the logged-out menu. It also checks that going back to the first tab
 * does not add a second inquiry home page. texts walks the view tree for shown texts, and
 * waitForTexts polls until all expected strings are present.
 */
package cn.fendalor.suerclinic;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fendalor.suerclinic.activity.HomeActivity;
import cn.fendalor.suerclinic.fragment.InquiryFragment;
import cn.fendalor.suerclinic.fragment.InquiryHomeFragment;

import static org.junit.Assert.assertEquals;

public class HomeTabsTest extends AppTest {

    /** Every text the view shows, its own and its children's. */
    static List<String> texts(View view) {
        List<String> l = new ArrayList<>();
        // isShown leaves out views that are hidden or inside a hidden parent, so texts on other
        // tabs' pages still in the tree do not count.
        if (view instanceof TextView && view.isShown()) l.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) l.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return l;
    }

    static void waitForTexts(View root, String... shown) {
        waitFor(() -> texts(root).containsAll(Arrays.asList(shown)));
    }

    @Test
    public void eachTabShowsWhatTheServerHolds() throws Exception {
        String doctor = AccountTest.register(mobile(), unique("sun"), "secret4", true);
        String room = unique("room"), post = unique("post");
        act("act=add_video&userId=" + doctor + "&title=" + room + "&description=d&videoUrl=rtmp://x/" + doctor);
        act("act=add_wb&userId=" + doctor + "&wbType=0&wbContent=" + post);
        // The tests run logged out, so the fourth tab shows the login prompt.
        chatLogout();

        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View root = home.getWindow().getDecorView();
        waitFor(() -> StartTest.shown(home) instanceof InquiryFragment);
        waitForTexts(root, "快速问诊", "医生列表");
        click(root, R.id.tab2_ll);
        waitForTexts(root, room);
        click(root, R.id.tab3_ll);
        waitForTexts(root, post);
        click(root, R.id.tab4_ll);
        waitForTexts(root, "请登录/注册", "我的关注", "我的消息", "管理视频", "客服电话", "开播提醒", "点击登录");
        assertEquals(6, ((ListView) root.findViewById(R.id.listView)).getCount()); // 设置选项 below the fold

        click(root, R.id.tab1_ll); // back on the first tab, its page is there once
        waitForTexts(root, "快速问诊");
        List<Fragment> all = new ArrayList<>(home.getSupportFragmentManager().getFragments());
        // Fragments at both the activity and the shown fragment's child level are counted, so a
        // duplicate at either level fails.
        all.addAll(StartTest.shown(home).getChildFragmentManager().getFragments());
        assertEquals(1, all.stream().filter(f -> f instanceof InquiryHomeFragment).count());
    }
}
