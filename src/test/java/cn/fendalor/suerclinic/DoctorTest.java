/*
 * Robolectric tests for the doctor list, doctor search, doctor detail, sorted list and quick
 * inquiry screens, run against a server that each test seeds with act query strings. Static
 * helpers build what the tests need: accounts, the home screen, the screen that a screen started
 * next, the RecyclerView on a given pager page, the names that list holds, and synthetic touch
 * drags that page a list or pull it to refresh. A test seeds data first, then clicks and drags,
 * and checks the lists, toasts and started intents. The main Looper is idled after scrolls and
 * drags so that posted layout and binding run before views are read.
 */
package cn.fendalor.suerclinic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fendalor.suerclinic.activity.*;
import cn.fendalor.suerclinic.fragment.DoctorSortListFragment;
import cn.fendalor.suerclinic.util.TextUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DoctorTest extends AppTest {

    /** Registers a doctor and logs him in at the server, which makes him online; returns his id. */
    static String onlineDoctor(String name) throws Exception {
        // The account is registered with the doctor flag set, and the login act gets the MD5 of
        // the same password that register was given.
        String mobile = mobile(), id = AccountTest.register(mobile, name, "pw1234", true);
        act("act=login&userName=" + mobile + "&userPwd=" + TextUtils.getMD5("pw1234"));
        return id;
    }

    /**
     * Unlike onlineDoctor, this logs in through the app's own login screen and returns only once
     * that screen is finishing, so the app holds the session afterwards.
     */
    static String loggedIn(String name, boolean doctor) throws Exception {
        String mobile = mobile(), id = AccountTest.register(mobile, name, "pw1234", doctor);
        waitFor(AccountTest.login(mobile, "pw1234")::isFinishing);
        return id;
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The doctor-list entry is waited for rather than assumed, because the home page's content
        // may appear after setup returns.
        waitFor(() -> home.findViewById(R.id.tv_doctorList) != null);
        return home;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the intent that from started most recently, then creates, starts and resumes
        // the target screen with it.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static DoctorListActivity openList() {
        HomeActivity home = home();
        click(home.getWindow().getDecorView(), R.id.tv_doctorList);
        return next(home, DoctorListActivity.class);
    }

    /** The list on a ViewPager's page. */
    static RecyclerView page(FragmentManager pages, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so index 1
        // gives "android:switcher:<container>:1". Pages are created lazily, so the tag is waited
        // for.
        String tag = "android:switcher:" + R.id.container + ":" + index;
        waitFor(() -> pages.findFragmentByTag(tag) != null);
        return pages.findFragmentByTag(tag).getView().findViewById(R.id.d_l_c_recycler);
    }

    static RecyclerView tab(DoctorListActivity list, int index) {
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(index).select();
        // The pager sits inside the fragment tagged doctorList, so its pages live in that
        // fragment's child fragment manager, not the activity's.
        return page(list.getSupportFragmentManager().findFragmentByTag("doctorList").getChildFragmentManager(), index);
    }

    /**
     * Only laid-out rows exist as children, so each position is scrolled to and the looper idled
     * before the children are read. Names are kept in first-seen order without duplicates, so a
     * name shown twice is reported once.
     */
    static List<String> names(RecyclerView list) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                String name = text(list.getChildAt(c), R.id.tv_doctorName);
                if (!seen.contains(name)) seen.add(name);
            }
        }
        return seen;
    }

    static View card(RecyclerView list, String name) {
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Names appear with 医生 appended. names scrolls through the whole list, so the list is
        // scrolled back to the found position and idled before its view holder is asked for.
        int at = names(list).indexOf(name + "医生");
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /**
     * Sends seven events 20 ms apart at x 100: a down at fromY, five moves each a fifth of the
     * way, and an up. Because i is capped at 5, the up reuses the last y; for 400 to 100 the y
     * values are 400, 340, 280, 220, 160, 100, 100.
     */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) { // down, five moves, up
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 100, fromY + (toY - fromY) * Math.min(i, 5) / 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down past the refresh distance; its spinner's animation ends as drawing would end it. */
    static void pullDown(ViewGroup layout) throws Exception {
        drag(layout, 50, 600);
        // onAnimationEnd is protected on View, so it is reached by reflection; child 1 of the
        // layout is taken as the spinner view.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(layout.getChildAt(1));
    }

    /** Pulls up at the end of the list (with the server out of reach first); each pull ends with toast. */
    static void pullsEnd(RecyclerView list, String toast) {
        // Scrolling to the last row first makes the upward drag a load-more pull rather than an
        // ordinary scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The first pull runs offline and must show the network-error toast; the two pulls after
        // it must each show the end toast, so reaching the end does not silence later pulls.
        offline(() -> drag((View) list.getParent(), 400, 100));
        assertEquals("网络错误，请确保连接到服务器！", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            // Resetting lets the wait see a new toast instead of the previous pull's identical
            // one.
            ShadowToast.reset();
            drag((View) list.getParent(), 400, 100);
            waitForToast(toast);
        }
    }

    static void assertStarted(Activity from, Class<?> screen, String userId) {
        // Consumes the next started intent. A null userId checks that no userId extra was passed.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(userId, started.getStringExtra("userId"));
    }

    @Test
    public void listPagesOnlineDoctorsAndRefreshesFollowedOnes() throws Exception {
        // The logged-in user is himself a doctor, which lets the test check that he is left out of
        // his own online list.
        String myName = unique("zhou"), me = loggedIn(myName, true);
        List<String> mine = new ArrayList<>(), ids = new ArrayList<>();
        // Eleven online doctors are seeded, so the list needs more than one page. Only the first
        // of them is followed at first.
        for (int i = 0; i < 11; i++) {
            String name = unique("dr");
            ids.add(onlineDoctor(name));
            mine.add(name + "医生");
        }
        act("act=focus&userId=" + me + "&fid=" + ids.get(0));

        DoctorListActivity list = openList();
        RecyclerView online = tab(list, 0);
        waitFor(() -> online.getAdapter().getItemCount() > 0);
        ShadowToast.reset();
        // Pulls up until the end toast appears. Each round waits for either a longer list or any
        // toast, so every pull has either loaded a page or stopped; names scrolls through the rows
        // first.
        while (!"已经到底了！".equals(ShadowToast.getTextOfLatestToast())) {
            int before = online.getAdapter().getItemCount();
            names(online);
            drag((View) online.getParent(), 400, 100);
            waitFor(() -> online.getAdapter().getItemCount() > before || ShadowToast.shownToastCount() > 0);
        }
        pullsEnd(online, "已经到底了！");
        List<String> names = names(online);
        assertTrue(names.containsAll(mine));
        assertFalse(names.contains(myName + "医生"));

        RecyclerView followed = tab(list, 1);
        waitFor(() -> followed.getAdapter().getItemCount() == 1);
        assertEquals(mine.subList(0, 1), names(followed));
        // The second follow is made at the server after the tab has loaded, so it can only show
        // after a pull-down refresh. Followed names come out in follow order.
        act("act=focus&userId=" + me + "&fid=" + ids.get(1));
        pullDown((ViewGroup) followed.getParent());
        waitFor(() -> followed.getAdapter().getItemCount() == 2);
        assertEquals(mine.subList(0, 2), names(followed));
    }

    @Test
    public void followTogglesWhenLoggedInElseAsksForLogin() throws Exception {
        // The patient follows the doctor before the list opens, so the card starts as followed.
        String name = unique("wu"), id = onlineDoctor(name), me = loggedIn(unique("pt"), false);
        act("act=focus&userId=" + me + "&fid=" + id);
        DoctorListActivity list = openList();
        View card = card(tab(list, 1), name);
        assertEquals("已关注", text(card, R.id.btn_follow));
        click(card, R.id.btn_follow);
        waitFor(() -> text(card, R.id.btn_follow).equals("+关注"));
        // Each toggle is checked at the server too: its follower count goes from 1 to 0 and back
        // to 1.
        assertEquals(0, server.followerCount(id));
        click(card, R.id.btn_follow);
        waitFor(() -> text(card, R.id.btn_follow).equals("已关注"));
        assertEquals(1, server.followerCount(id));

        // Once logged out, the same follow button opens the login screen and passes no userId.
        chatLogout();
        click(card, R.id.btn_follow);
        assertStarted(list, LoginActivity.class, null);
    }

    @Test
    public void searchListsMatchesAndEmptiesWithoutOne() throws Exception {
        String name = unique("qian");
        List<String> all = new ArrayList<>();
        // Six doctors share a prefix, with the suffixes a to f; the first search page is expected
        // to hold five of them.
        for (char c = 'a'; c <= 'f'; c++) {
            AccountTest.register(mobile(), name + c, "pw1", true);
            all.add(name + c + "医生");
        }
        DoctorListActivity list = openList();
        click(list.getWindow().getDecorView(), R.id.fragment_doctor_list_search);
        SearchActivity search = next(list, SearchActivity.class);
        View root = search.getWindow().getDecorView();
        RecyclerView found = root.findViewById(R.id.activity_search_recycler);

        type(root, R.id.activity_search_et, name);
        waitFor(() -> found.getAdapter().getItemCount() == 5);
        names(found);
        offline(() -> drag((View) found.getParent(), 400, 100)); // the next page, once the server answers
        assertEquals("网络错误，请确保连接到服务器！", ShadowToast.getTextOfLatestToast());
        // The pull after the failed one asks for the same page again and brings the sixth doctor.
        drag((View) found.getParent(), 400, 100);
        waitFor(() -> found.getAdapter().getItemCount() == 6);
        assertEquals(all, names(found));
        pullsEnd(found, "已经到底了！");
        // A fresh unique name matches nobody, so the list must empty.
        type(root, R.id.activity_search_et, unique("nobody"));
        waitFor(() -> found.getAdapter().getItemCount() == 0);
        click(root, R.id.activity_search_back);
        assertTrue(search.isFinishing());
    }

    @Test
    public void detailShowsProfileAndPostsAndCallsOnlyWhenOnline() throws Exception {
        // The away doctor is registered but never logged in, so he is not online.
        String name = unique("zheng"), id = onlineDoctor(name), away = unique("feng");
        String awayId = AccountTest.register(mobile(), away, "pw1", true), brief = unique("brief");
        act("act=user_update&userId=" + id + "&position=chief&brief=" + brief);
        act("act=add_wb&userId=" + id + "&wbType=0&wbContent=first");
        act("act=add_wb&userId=" + id + "&wbType=0&wbContent=second");
        String me = loggedIn(unique("pt"), false);
        act("act=focus&userId=" + me + "&fid=" + id);
        act("act=focus&userId=" + me + "&fid=" + awayId);
        DoctorListActivity list = openList();
        RecyclerView followed = tab(list, 1);
        View card = card(followed, name);
        // btn_next on a followed card opens a chat with that doctor.
        click(card, R.id.btn_next);
        assertStarted(list, ChatActivity.class, id);

        click(card, R.id.ll_zhong);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        offline(() -> { // the profile never came: the call still goes to this doctor
            DoctorDetailActivity unloaded = Robolectric.buildActivity(DoctorDetailActivity.class, toDetail).setup().get();
            click(unloaded.getWindow().getDecorView(), R.id.btn_call);
            assertStarted(unloaded, VideoCallActivity.class, id);
        });

        click(card, R.id.ll_zhong);
        DoctorDetailActivity detail = next(list, DoctorDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_doctor_name).equals(name));
        // A fan count of 1 comes from the patient's follow made above.
        assertEquals(Arrays.asList("1", "0", "chief", brief, "已关注"), Arrays.asList(text(root, R.id.tv_fansNum),
                text(root, R.id.tv_content_num), text(root, R.id.tv_doctor_jobTitle), text(root, R.id.tv_doctor_jobExp),
                text(root, R.id.tv_doctor_fbn)));
        click(root, R.id.tv_doctor_fbn);
        waitFor(() -> text(root, R.id.tv_doctor_fbn).equals("+关注"));
        assertEquals(0, server.followerCount(id));
        click(root, R.id.btn_call);
        assertStarted(detail, VideoCallActivity.class, id);
        click(root, R.id.btn_message);
        assertStarted(detail, ChatActivity.class, id);

        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView posts = page(detail.getSupportFragmentManager(), 1);
        waitFor(() -> posts.getChildCount() == 2);
        // Posts are listed newest first, so "second" comes before "first".
        assertEquals("second first", text(posts.getChildAt(0), R.id.tv_content) + " " + text(posts.getChildAt(1), R.id.tv_content));
        pullsEnd(posts, "没有更多的数据了");

        // The away doctor's detail page loads his profile, but both call and message only toast
        // that he is offline.
        click(card(followed, away), R.id.ll_zhong);
        DoctorDetailActivity offline = next(list, DoctorDetailActivity.class);
        waitFor(() -> text(offline.getWindow().getDecorView(), R.id.tv_doctor_name).equals(away));
        for (int button : new int[]{R.id.btn_call, R.id.btn_message}) {
            ShadowToast.reset();
            click(offline.getWindow().getDecorView(), button);
            assertEquals("当前医生不在线", ShadowToast.getTextOfLatestToast());
        }
        // Neither button started a screen.
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void sortedListMessagesTheTappedDoctor() {
        // The fragment is hosted alone in a plain FragmentActivity. commitNow adds it at once, and
        // idling the looper lays out its rows with no server seeding.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DoctorSortListFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        click(((RecyclerView) host.findViewById(R.id.d_l_c_recycler)).getChildAt(0), R.id.item_more);
        assertStarted(host, ChatActivity.class, "123");
    }

    @Test
    public void quickInquiryCallsAnOnlineDoctorForAPatient() throws Exception {
        // Logged out, quick inquiry sends the user to login with no userId.
        chatLogout();
        HomeActivity home = home();
        View root = home.getWindow().getDecorView();
        click(root, R.id.bt_quickInquiry);
        assertStarted(home, LoginActivity.class, null);

        // A logged-in doctor only gets a toast.
        loggedIn(unique("ys"), true);
        click(root, R.id.bt_quickInquiry);
        assertEquals("医生不能快速问诊", ShadowToast.getTextOfLatestToast());

        loggedIn(unique("pt"), false);
        // The loop body is empty: it logs out user ids 1, 2, 3 and so on until the server answers
        // 用户不存在, which leaves no registered doctor online.
        for (int i = 1; !act("act=logout&userId=" + i).contains("用户不存在"); i++) ;
        click(root, R.id.bt_quickInquiry);
        waitForToast("问诊失败,暂无在线医生或医生忙");

        String id = onlineDoctor(unique("he"));
        click(root, R.id.bt_quickInquiry);
        // The call starts only after a server answer, so the intent is peeked, not consumed, until
        // it exists.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertStarted(home, VideoCallActivity.class, id);
    }
}
