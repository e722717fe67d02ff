/*
 * Drives HomeActivity's Me tab and the screens it opens (LoginActivity, SetActivity, MyActivity,
 * ChangeActivity, BindActivity) under Robolectric, against the test server from AppTest. The
 * helpers are used in a fixed order. loggedIn registers an account and logs it in. meTab or
 * profile then sets up a screen and waits for its content. clickItem, change and confirm act on
 * that screen. The tests check views, toasts, started intents, the "username" SharedPreferences,
 * the static UserParm fields and the server's user records. Results of started activities are not
 * delivered on their own, so tests pass them back with receiveResult, and for MyActivity they do
 * it between pause and resume.
 */
package cn.fendalor.suerclinic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.fendalor.suerclinic.activity.BindActivity;
import cn.fendalor.suerclinic.activity.ChangeActivity;
import cn.fendalor.suerclinic.activity.HomeActivity;
import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.activity.MyActivity;
import cn.fendalor.suerclinic.activity.SetActivity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.fragment.MeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

    @Before
    public void chatLoggedOut() {
        // Every test starts with the chat session logged out, so EMClient state from an earlier
        // test does not show up in the login checks.
        chatLogout();
    }

    /**
     * Registers an account under mobile with password secret1 and the doctor flag. It then gives
     * waitFor the isFinishing check of the activity that AccountTest.login returns, which these
     * tests take as a completed login. It returns the unique name made here so callers can compare
     * the displayed name with it.
     */
    static String loggedIn(String mobile, boolean doctor) throws Exception {
        String name = unique("me");
        AccountTest.register(mobile, name, "secret1", doctor);
        waitFor(AccountTest.login(mobile, "secret1")::isFinishing);
        return name;
    }

    static ActivityController<HomeActivity> meTab() {
        // Returns the controller, not just the activity, so tests can pause and resume the tab to
        // make it read the account again.
        var home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The tab click is made only after a fragment is in the content frame. The second wait
        // then requires that frame to hold a MeFragment.
        waitFor(() -> StartTest.shown(home.get()) != null);
        click(home.get().getWindow().getDecorView(), R.id.tab4_ll);
        waitFor(() -> StartTest.shown(home.get()) instanceof MeFragment);
        return home;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns. A second call therefore sees the
        // next started activity, and with none left this throws NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static void clickItem(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        // Builds the row through the adapter and passes the adapter's item id, so the item-click
        // listener runs with the same arguments a real tap would give, even for a row not laid
        // out.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file gets exactly size zero bytes, so write(f, 3000) makes a 3000-byte file the
            // settings screen can measure.
            out.write(new byte[size]);
        }
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted to the main thread before the
        // caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String row(MyActivity my, int position) {
        ListView list = (ListView) my.findViewById(R.id.my_listview);
        // Builds the row fresh from the adapter, so it reflects the adapter's current data rather
        // than a view already on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.my_message)).getText().toString();
    }

    static ActivityController<MyActivity> profile() {
        var my = Robolectric.buildActivity(MyActivity.class).setup();
        // An adapter on my_listview is the sign the profile request has finished. The offline case
        // in profileShowsTheUserAndSavesAnEditedName gets an adapter with no rows.
        waitFor(() -> ((ListView) my.get().findViewById(R.id.my_listview)).getAdapter() != null);
        return my;
    }

    static ChangeActivity change(MyActivity my, int position) {
        clickItem(my, R.id.my_listview, position);
        // Builds ChangeActivity from the exact intent MyActivity started, so it gets whatever
        // extras the clicked row put in. The tests use rows 0, 1 and 2 for the name, password and
        // mobile screens.
        return Robolectric.buildActivity(ChangeActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
    }

    @Test
    public void meTabShowsTheAccountStateAndAsksForALogin() throws Exception {
        var home = meTab();
        HomeActivity a = home.get();
        assertEquals("请登录/注册", text(a, R.id.tv_user_name));
        assertEquals("点击登录", text(a, R.id.btn_logout));
        click(a.getWindow().getDecorView(), R.id.btn_logout);
        assertEquals(LoginActivity.class.getName(), started(a));
        // Rows 0, 1 and 4 must each give the same toast. The toast record is reset before each
        // click so a toast left by the previous row cannot pass the check.
        for (int item : new int[]{0, 1, 4}) {
            ShadowToast.reset();
            clickItem(a, R.id.listView, item);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }

        String name = loggedIn(mobile(), false);
        // The same HomeActivity only shows the new account after the pause and resume.
        home.pause().resume();
        assertEquals(name, text(a, R.id.tv_user_name));
        assertEquals("点击注销", text(a, R.id.btn_logout));
    }

    @Test
    public void logoutAfterConfirmationSetsADoctorOffline() throws Exception {
        String name = loggedIn(mobile(), true);
        HomeActivity a = meTab().get();
        offline(() -> { // a logout the server never confirmed leaves the user logged in
            click(a.getWindow().getDecorView(), R.id.btn_logout);
            confirm();
        });
        assertEquals("网络错误，请确保连接到服务器！", ShadowToast.getTextOfLatestToast());
        // The failed logout must leave the stored name and UserParm.name unchanged.
        assertEquals(name, a.getSharedPreferences("username", Context.MODE_PRIVATE).getString("name", null));
        assertEquals(name, UserParm.name);
        // The same logout repeated online, with the dialog confirmed, must now go through.
        click(a.getWindow().getDecorView(), R.id.btn_logout);
        confirm();
        waitForToast("注销成功");
        assertEquals("点击登录", text(a, R.id.btn_logout));
        // A confirmed logout clears the chat login, UserParm.id and the stored id. It also sets
        // the server's is_status for this doctor to "0".
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertNull(UserParm.id);
        assertNull(a.getSharedPreferences("username", Context.MODE_PRIVATE).getString("id", null));
        assertEquals("0", server.userByName(name).get("is_status"));
    }

    @Test
    public void customerServiceCallsTheNumber() {
        HomeActivity a = meTab().get();
        // Row 3 opens a dialog whose message is the number. Confirming it starts ACTION_CALL with
        // the same number as a tel: URI.
        clickItem(a, R.id.listView, 3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("13800000000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
    }

    @Test
    public void settingsShowAndClearTheCachesAndOpenTheProfile() throws Exception {
        HomeActivity home = meTab().get();
        clickItem(home, R.id.listView, 5);
        Intent toSet = shadowOf(home).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), toSet.getComponent().getClassName());
        // Seeds 5000 bytes in the cache dir, 3000 in the files dir and 300 one-byte files in a
        // cache subfolder. The 300 files make a descriptor leak during measuring show in the count
        // below.
        write(new File(home.getCacheDir(), "img.jpg"), 5000);
        write(new File(home.getFilesDir(), "other"), 3000);
        File many = new File(home.getCacheDir(), "many");
        many.mkdir();
        for (int i = 0; i < 300; i++) write(new File(many, "f" + i), 1);
        // Counts this process's open descriptors in /proc/self/fd. That folder exists on Linux
        // hosts; elsewhere list() returns null and this throws NullPointerException. Keeping 300
        // files open would go past the bound of 100 new descriptors.
        int open = new File("/proc/self/fd").list().length;
        SetActivity set = Robolectric.buildActivity(SetActivity.class, toSet).setup().get();
        assertTrue(new File("/proc/self/fd").list().length < open + 100); // each file measured is closed again
        // The image-cache figure is only checked to be non-zero. The other-cache figure must equal
        // 3000 bytes exactly as Formatter formats it for this context.
        assertNotEquals("0 B", text(set, R.id.img_cache));
        assertEquals(Formatter.formatFileSize(set, 3000), text(set, R.id.other_cache));
        // Clearing the other cache takes effect on the click alone, while the image cache stays
        // until its dialog is confirmed.
        click(set.getWindow().getDecorView(), R.id.activity_set_cache_other);
        assertEquals("0 B", text(set, R.id.other_cache));
        click(set.getWindow().getDecorView(), R.id.activity_set_cache_img);
        assertNotEquals("0 B", text(set, R.id.img_cache));
        confirm();
        assertEquals("0 B", text(set, R.id.img_cache));

        click(set.getWindow().getDecorView(), R.id.activity_set_myset);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login happens while SetActivity stays open, so the second click must see the new
        // login state.
        loggedIn(mobile(), false);
        click(set.getWindow().getDecorView(), R.id.activity_set_myset);
        assertEquals(MyActivity.class.getName(), started(set));
    }

    @Test
    public void profileShowsTheUserAndSavesAnEditedName() throws Exception {
        String mobile = mobile(), name = loggedIn(mobile, false);
        var controller = profile();
        MyActivity my = controller.get();
        // Rows 0 to 3 hold the name, a masked password, the mobile and, in row 3, the unfilled
        // text.
        assertEquals(name, row(my, 0));
        assertEquals("***", row(my, 1));
        assertEquals(mobile, row(my, 2));
        assertEquals("未填写", row(my, 3));

        ChangeActivity change = change(my, 0);
        // Confirming with the field still empty must give the input-error toast.
        click(change.getWindow().getDecorView(), R.id.activity_change_sure);
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());
        String renamed = unique("new");
        type(change.getWindow().getDecorView(), R.id.et_l, renamed);
        click(change.getWindow().getDecorView(), R.id.activity_change_sure);
        // ChangeActivity finishes at once, but the stored name and UserParm.name change later, so
        // the preferences are given to waitFor.
        assertTrue(change.isFinishing());
        waitFor(() -> renamed.equals(my.getSharedPreferences("username", Context.MODE_PRIVATE).getString("name", null)));
        assertEquals(renamed, UserParm.name);

        controller.pause();
        // Hands ChangeActivity's result code to MyActivity between pause and resume, after which
        // row 0 must show the new name.
        shadowOf(my).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), null);
        controller.resume();
        waitFor(() -> renamed.equals(row(my, 0)));
        // The server finds the account under the new name with the same mobile, so only the name
        // changed.
        assertEquals(mobile, server.userByName(renamed).get("mobile"));

        offline(() -> { // the profile can't be had: it says so, and shows no rows
            ListView list = (ListView) profile().get().findViewById(R.id.my_listview);
            assertEquals(0, list.getAdapter().getCount());
        });
        assertEquals("网络错误，请确保连接到服务器！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordChangeNeedsABoundMobileAndTheNewOneLogsIn() throws Exception {
        // An account registered under unique("nomobile") instead of mobile() gets the bind-first
        // toast on the password row.
        loggedIn(unique("nomobile"), false);
        clickItem(profile().get(), R.id.my_listview, 1);
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());

        String mobile = mobile();
        loggedIn(mobile, false);
        ChangeActivity change = change(profile().get(), 1);
        View root = change.getWindow().getDecorView();
        // The old password, then the new one twice.
        type(root, R.id.et_l, "secret1");
        type(root, R.id.et_2, "secret9");
        type(root, R.id.et_3, "secret9");
        click(root, R.id.activity_change_sure);
        waitForToast("修改成功");

        // After the change the old password is refused and the new one completes a login.
        AccountTest.login(mobile, "secret1");
        waitForToast("密码错误");
        waitFor(AccountTest.login(mobile, "secret9")::isFinishing);
    }

    @Test
    public void rebindingTakesTheCodeAndShowsTheNewNumber() throws Exception {
        String name = loggedIn(mobile(), false);
        ChangeActivity change = change(profile().get(), 2);
        // btn_next on the mobile row's ChangeActivity starts BindActivity, which is built from
        // that intent.
        click(change.getWindow().getDecorView(), R.id.btn_next);
        Intent toBind = shadowOf(change).getNextStartedActivity();
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, toBind).setup().get();
        View root = bind.getWindow().getDecorView();
        String mobile = mobile();
        type(root, R.id.et_l, mobile);
        click(root, R.id.get_code);
        waitForToast("已发送，请稍后");
        // Asking for a code does not finish BindActivity. The code the test server recorded for
        // the new number is typed next.
        assertFalse(bind.isFinishing());
        type(root, R.id.et_2, server.codeOf(mobile));
        click(root, R.id.btn_next);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals(mobile, server.userByName(name).get("mobile"));

        // BindActivity's result code and result intent go back to ChangeActivity, whose mobile
        // field must then show the new number.
        shadowOf(change).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals(mobile, text(change, R.id.mobile));
    }

    @Test
    public void aDoctorClosingTheAppGoesOffline() throws Exception {
        String name = loggedIn(mobile(), true);
        // A doctor's login sets is_status to "1". Destroying a HomeActivity, with no logout, must
        // bring it back to "0".
        assertEquals("1", server.userByName(name).get("is_status"));
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        waitFor(() -> "0".equals(server.userByName(name).get("is_status")));
    }
}
