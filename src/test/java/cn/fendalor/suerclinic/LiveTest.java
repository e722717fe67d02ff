/*
 * Robolectric tests for live streaming: the live tab's paged list with its refresh and followed
 * filter, live search, watching a live, a doctor going live, and the Me tab's follows and reminder
 * screens. lives seeds doctors with a live each and records their ids in the per-test ids list,
 * which follow and later steps use. tab opens the home screen once and keeps it in home, which
 * started reads intents from, so tab must run before started. rows binds every adapter position
 * into a new view holder, so texts sees every item without scrolling.
 */
package cn.fendalor.suerclinic;

import android.app.*;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.alibaba.livecloud.live.AlivcMediaRecorder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

import cn.fendalor.suerclinic.activity.*;
import cn.fendalor.suerclinic.adapter.DoctorListChildAdapter;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.fragment.*;
import cn.fendalor.suerclinic.net.Const;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends AppTest {

    /**
     * Filled by lives in creation order, so index 11 is the twelfth doctor created in a test.
     */
    final List<String> ids = new ArrayList<>();

    /** n doctors with a live each (their ids into ids); returns the titles, newest first. */
    List<String> lives(String tag, int n) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String id = AccountTest.register(mobile(), tag + "d" + i, "pw1234", true);
            act("act=add_video&userId=" + id + "&title=" + tag + "t" + i + "&description=d&videoUrl=rtmp://x/" + id);
            // Each title is put at the front, so n = 3 gives t2, t1, t0.
            titles.add(0, tag + "t" + i);
            ids.add(id);
        }
        return titles;
    }

    static String logIn(boolean doctor) throws Exception {
        String mobile = mobile(), name = unique("u");
        AccountTest.register(mobile, name, "pw1234", doctor);
        waitFor(AccountTest.login(mobile, "pw1234")::isFinishing);
        return name;
    }

    /** A new patient logs in and follows these doctors. */
    static void follow(List<String> ids) throws Exception {
        logIn(false);
        // UserParm.id is read after logIn, so it names the new patient as the follower.
        for (String id : ids) act("act=focus&userId=" + UserParm.id + "&fid=" + id);
    }

    HomeActivity home;

    /** Opens the home screen (once), then the tab. */
    View tab(int tab, Class<?> screen) {
        // Later calls in the same test reuse this HomeActivity, so all intents are read from one
        // activity.
        if (home == null) home = Robolectric.setupActivity(HomeActivity.class);
        click(home.getWindow().getDecorView(), tab);
        waitFor(() -> screen.isInstance(StartTest.shown(home)));
        return StartTest.shown(home).getView();
    }

    Intent started(Class<?> to) {
        // Peeks without consuming until an intent exists, then consumes it and checks its target
        // class.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(to.getName(), i.getComponent().getClassName());
        return i;
    }

    static List<View> rows(RecyclerView list) {
        List<View> l = new ArrayList<>();
        RecyclerView.Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            // A new holder is created and bound per position, so rows are detached views that do
            // not depend on scroll or layout. A null adapter gives an empty list.
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            l.add(h.itemView);
        }
        return l;
    }

    static List<String> texts(RecyclerView list, int id) {
        return rows(list).stream().map(r -> ((TextView) r.findViewById(id)).getText().toString()).toList();
    }

    /** The text of view id in the last row of the room chat in container. */
    static String lastChat(View container, int id) {
        // The ListView is taken as the first child of the container's first child. The last row is
        // built through the adapter's getView without a recycled view, so it exists even when not
        // laid out.
        ListView lv = (ListView) ((ViewGroup) ((ViewGroup) container).getChildAt(0)).getChildAt(0);
        return ((TextView) lv.getAdapter().getView(lv.getCount() - 1, null, lv).findViewById(id)).getText().toString();
    }

    /** Scrolls to the end, pulls up. */
    static void pullUp(View root) {
        RecyclerView list = root.findViewById(R.id.live_recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // DoctorTest.drag sends a down, five moves and an up on the refresh layout.
        DoctorTest.drag(root.findViewById(R.id.sl), 400, 100); // moving: no card takes it as a tap
        settle();
    }

    static Object field(Class<?> c, String name, Object of) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // The field is private, so it is made accessible before it is read.
        return f.get(of);
    }

    /** Pull-down refresh: the spinner's animation, whose end calls the listener, is never drawn here. */
    static void pullDown(View root) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener", root.findViewById(R.id.sl))).onRefresh();
        settle();
    }

    @Test
    public void liveListPagesRefreshesAndShowsFollowedOnes() throws Exception {
        String tag = unique("lv");
        List<String> titles = lives(tag, 11);
        View root = tab(R.id.tab2_ll, LiveFragment.class);
        RecyclerView list = root.findViewById(R.id.live_recyclerView);
        // The first page holds exactly Const.pageNum rows.
        waitFor(() -> rows(list).size() == Const.pageNum);
        assertEquals(titles.subList(0, Const.pageNum), texts(list, R.id.tv_card_title));
        // Nobody is logged in, so tapping a card leads to login.
        rows(list).get(0).performClick();
        started(LoginActivity.class); // watching asks to log in first
        offline(() -> pullUp(root)); // a lost connection says so; the next pull asks for the same page
        assertEquals("网络错误，请确保连接到服务器！", ShadowToast.getTextOfLatestToast());
        pullUp(root);
        // Only the first 11 titles are compared, because lives left by earlier tests may follow
        // them.
        assertEquals(titles, texts(list, R.id.tv_card_title).subList(0, 11));
        // At most 20 more pulls are made while waiting for the end toast.
        for (int i = 0; i < 20 && !"没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()); i++) pullUp(root);
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset(); // the end does not stop a later pull
        pullUp(root);
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());

        String newer = lives(tag + "n", 1).get(0);
        // ids.get(11) is the doctor that lives just added for tag + "n". His second live, with a
        // null description, becomes the newest.
        act("act=add_video&userId=" + ids.get(11) + "&title=" + newer + "&description=null"); // without introduction
        pullDown(root);
        assertEquals(newer, texts(list, R.id.tv_card_title).get(0));
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        // Binding position 0 and then position 1 into one holder checks that a recycled card shows
        // the introduction again.
        for (int i : new int[]{0, 1}) list.getAdapter().bindViewHolder(card, i); // a card reused for a live with one
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.tv_live_introduction).getVisibility());

        Spinner type = root.findViewById(R.id.tv_title);
        // Picking the followed filter while logged out only asks the user to log in.
        type.setSelection(1);
        waitForToast("请先登录");
        follow(ids.subList(3, 4));
        // After the patient follows the doctor of t3, the same filter shows just that live.
        type.setSelection(1);
        waitFor(() -> texts(list, R.id.tv_card_title).equals(Arrays.asList(tag + "t3")));
    }

    @Test
    public void searchListsMatchingLives() throws Exception {
        String tag = unique("se");
        List<String> titles = lives(tag, 2);
        click(tab(R.id.tab2_ll, LiveFragment.class), R.id.btn_search);
        Activity search = Robolectric.buildActivity(LiveSearchActivity.class, started(LiveSearchActivity.class)).setup().get();
        type(search.getWindow().getDecorView(), R.id.activity_search_et, tag);
        RecyclerView list = search.findViewById(R.id.activity_search_recycler);
        // Search results come newest first, matching lives' order.
        waitFor(() -> texts(list, R.id.tv_card_title).equals(titles));
        DoctorTest.pullsEnd(list, "没有更多的数据了");
    }

    @Test
    public void watchingJoinsTheLiveAndItsChatThenPlaysIt() throws Exception {
        String tag = unique("wa"), title = lives(tag, 1).get(0), name = logIn(false);
        View root = tab(R.id.tab2_ll, LiveFragment.class);
        assertEquals(View.GONE, root.findViewById(R.id.btn_live).getVisibility()); // none for patients
        RecyclerView list = root.findViewById(R.id.live_recyclerView);
        waitFor(() -> texts(list, R.id.tv_card_title).contains(title));
        rows(list).get(0).performClick();
        Intent play = started(PlayerActivity.class);
        // The URI extra is the video_url of the first room the server holds.
        assertEquals(server.rooms().get(0).get("video_url"), play.getStringExtra("URI"));

        Activity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The viewer is counted in the room, so the online count reads 1. The welcome line names
        // the viewer and the doctor tag + "d0".
        assertEquals("1", ((TextView) player.findViewById(R.id.lv_inlinecount)).getText().toString());
        assertEquals("欢迎\t" + name + "\t来到\t" + tag + "d0\t直播间", lastChat(player.findViewById(R.id.player_chat), R.id.chatroom_aside));
    }

    @Test
    public void aDoctorGoesLiveCreatingTheRoomOnceThenFindingIt() throws Exception {
        String name = logIn(true), room = unique("room");
        View root = tab(R.id.tab2_ll, LiveFragment.class);
        click(root, R.id.btn_live);
        // The go-live button opens a dialog that asks for the room title.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.et_room_num, room);
        dialog.findViewById(R.id.btn_room_num_dialog_confirm).performClick();
        waitForToast("开通直播");
        Intent camera = started(LiveCameraActivity.class);
        // The room is created at the server with the typed title.
        assertEquals(room, server.rooms().get(0).get("title"));

        Activity live = Robolectric.buildActivity(LiveCameraActivity.class, camera).setup().get();
        var holder = shadowOf((SurfaceView) live.findViewById(R.id.live_camera_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder); // never made here
        // The push URL ends with the logged-in doctor's UserParm.id, read through two private
        // fields.
        assertEquals("rtmp://video-center.alivecdn.com/AppName/" + UserParm.id + "?vhost=live.clinicstream.example",
                field(AlivcMediaRecorder.class, "pushUrl", field(LiveCameraActivity.class, "mMediaRecorder", live)));
        assertEquals(name + "\t来到直播间", lastChat(live.findViewById(R.id.live_camera_chat), R.id.chatroom_liverct));

        click(root, R.id.btn_live); // now with a room
        // A second tap, with the room now existing, starts the camera with the same chat room id.
        assertEquals(camera.getStringExtra("chartRoomId"), started(LiveCameraActivity.class).getStringExtra("chartRoomId"));
    }

    @Test
    public void videoTabHidesTheLiveButton() throws Exception {
        logIn(true);
        assertEquals(View.GONE, tab(R.id.tab5_ll, VedioFragment.class).findViewById(R.id.btn_live).getVisibility());
    }

    /** Taps item of the Me tab's menu; the screen it opens. */
    ActivityController<? extends Activity> me(int item, Class<? extends Activity> opens) {
        // The row view at item is clicked; item also serves as the position and the id.
        ListView menu = tab(R.id.tab4_ll, MeFragment.class).findViewById(R.id.listView);
        menu.performItemClick(menu.getChildAt(item), item, item);
        return Robolectric.buildActivity(opens, started(opens)).setup();
    }

    @Test
    public void myFollowsListFollowedLivesAndDoctors() throws Exception {
        String tag = unique("fo");
        List<String> titles = lives(tag, 11), doctors = new ArrayList<>();
        // The new patient follows all eleven doctors.
        follow(ids);
        // A live from a doctor nobody followed must stay out of the follows list.
        lives(unique("nf"), 1);
        View root = me(0, FollowActivity.class).get().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.live_recyclerView);
        waitFor(() -> rows(list).size() == Const.pageNum);
        assertEquals(titles.subList(0, Const.pageNum), texts(list, R.id.tv_card_title));
        offline(() -> pullUp(root));
        assertEquals("网络错误，请确保连接到服务器！", ShadowToast.getTextOfLatestToast());
        pullUp(root);
        assertEquals(titles, texts(list, R.id.tv_card_title));
        for (int i = 0; i < 2; i++) { // the end, and again
            ShadowToast.reset();
            pullUp(root);
            assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
        }

        ((Spinner) root.findViewById(R.id.tv_title)).setSelection(1);
        // The second spinner entry switches to followed doctors, listed in creation order with 医生
        // appended.
        for (int i = 0; i < 11; i++) doctors.add(tag + "d" + i + "医生");
        waitFor(() -> list.getAdapter() instanceof DoctorListChildAdapter
                && texts(list, R.id.tv_doctorName).equals(doctors.subList(0, Const.pageNum)));
        offline(() -> pullUp(root));
        assertEquals("网络错误，请确保连接到服务器！", ShadowToast.getTextOfLatestToast());
        pullUp(root);
        assertEquals(doctors, texts(list, R.id.tv_doctorName));
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            pullUp(root);
            assertEquals("已经到底了！", ShadowToast.getTextOfLatestToast());
        }
        // A pull-down refresh reloads from the first page only.
        pullDown(root);
        assertEquals(doctors.subList(0, Const.pageNum), texts(list, R.id.tv_doctorName));

        follow(Collections.emptyList()); // one who follows nobody: a pulled refresh that finds nothing stops spinning
        ViewGroup sl = me(0, FollowActivity.class).get().findViewById(R.id.sl);
        // The drag-and-animation pull from DoctorTest is used here, rather than calling the
        // listener, so the test checks that the spinner stops.
        DoctorTest.pullDown(sl);
        settle();
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) sl).isRefreshing());
    }

    @Test
    public void liveRemindersAreSavedOnLeavingAndShownOnReturn() throws Exception {
        String tag = unique("no");
        List<String> titles = lives(tag, 2);
        follow(ids);
        // The expected state of the second reminder on each visit: on at first, then off after the
        // first toggle, then on again. The first reminder stays on throughout.
        for (boolean second : new boolean[]{true, false, true}) {
            var screen = me(4, NotifyActivity.class);
            Activity notify = screen.get();
            RecyclerView list = notify.findViewById(R.id.live_recyclerView);
            waitFor(() -> rows(list).size() == 2);
            assertEquals(titles, texts(list, R.id.room_name));
            assertEquals(Arrays.asList(true, second),
                    rows(list).stream().map(r -> r.findViewById(R.id.notify).isSelected()).toList());
            rows(list).get(1).findViewById(R.id.click).performClick(); // switch the second
            click(notify.getWindow().getDecorView(), R.id.activity_follow_back);
            // Each visit is torn down before the next opens a new NotifyActivity, so the next
            // visit sees only state that outlived the activity.
            screen.pause().stop().destroy();
        }
    }
}
