/*
 * Drives the login, registration, password-reset and user-name screens under Robolectric against
 * the server at Const.url. It checks toasts, UserParm, the "username" preferences, the chat
 * client's current user and the next screen started. register sets up accounts directly through
 * server acts, and login fills in the real login screen. Replies arrive on the main looper, so
 * tests wait with waitFor or waitForToast before asserting. Mobiles and names come from mobile()
 * and unique(), so accounts left by earlier runs never clash.
 */
package cn.fendalor.suerclinic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.hyphenate.chat.EMClient;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.activity.RgInputMailActivity;
import cn.fendalor.suerclinic.activity.RgInputNameActivity;
import cn.fendalor.suerclinic.activity.RgInputPSActivity;
import cn.fendalor.suerclinic.activity.RgInputTelActivity;
import cn.fendalor.suerclinic.activity.RgSelectUserTypeActivity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.util.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /** Registers a user through the server's acts and the chat service, as the register screen does. */
    static String register(String mobile, String name, String password, boolean doctor) throws Exception {
        // The code has to be requested first so the server holds one that codeOf can return for
        // this mobile.
        act("act=send_mobileCode&type=0&mobile=" + mobile);
        // The password is sent as its MD5 digest, the same form the login screen is expected to
        // send.
        JSONObject reply = new JSONObject(act("act=quick_register&mobile=" + mobile + "&userName=" + name
                + "&userPwd=" + TextUtils.getMD5(password) + "&code=" + server.codeOf(mobile)
                + "&isDoctor=" + (doctor ? 1 : 0)));
        // The new user's id is read from the first object of the reply's data array.
        String id = reply.getJSONArray("data").getJSONObject(0).getString("id");
        // The chat account uses the server id as its user name and the same MD5 as its password.
        // ChatTest.chatAs depends on this pairing.
        EMClient.getInstance().createAccount(id, TextUtils.getMD5(password));
        return id;
    }

    /**
     * Returns right after the click, without waiting; callers wait for the screen to finish or for
     * a toast.
     */
    static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_id, account);
        type(root, R.id.et_ps, password);
        click(root, R.id.btn_next);
        return login;
    }

    @Test
    public void loginKeepsTheProfileAndAWrongPasswordShowsTheServersMessage() throws Exception {
        String mobile = mobile(), name = unique("li");
        String id = register(mobile, name, "secret1", true);

        // The server rejects the wrong password and its message is shown as a toast.
        login(mobile, "wrong1");
        waitForToast("密码错误");

        // Records every request that finishes during the successful login. The listener is removed
        // afterwards so it does not collect requests from later steps.
        List<Request<?>> sent = new ArrayList<>();
        RequestQueue.RequestFinishedListener<Object> listener = sent::add;
        queue().addRequestFinishedListener(listener);
        LoginActivity login = login(mobile, "secret1");
        waitFor(login::isFinishing);
        queue().removeRequestFinishedListener(listener);
        // the password goes in the form, never in the url
        assertEquals(Const.url + "act=login", sent.get(0).getUrl());
        assertTrue(new String(sent.get(0).getBody()).contains("userPwd=" + TextUtils.getMD5("secret1")));
        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(name, UserParm.name);
        assertEquals(id, UserParm.id);
        assertTrue(UserParm.isDoctor);
        // Login stores name and id in the "username" preferences file.
        SharedPreferences sp = login.getSharedPreferences("username", Context.MODE_PRIVATE);
        assertEquals(name, sp.getString("name", null));
        assertEquals(id, sp.getString("id", null));
        // The chat client is logged in under the server id, not under the mobile.
        assertEquals(id, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void registerAsDoctorThenLogIn() throws Exception {
        String mobile = mobile(), name = unique("wang");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The register button opens a dialog to choose the user type. Choosing doctor sets
        // UserParm.isDoctor and opens the register form.
        click(login.getWindow().getDecorView(), R.id.btn_rs);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_doctor).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RgInputMailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserParm.isDoctor);

        RgInputMailActivity mail = Robolectric.buildActivity(RgInputMailActivity.class, next).setup().get();
        View root = mail.getWindow().getDecorView();
        type(root, R.id.et_uername, name);
        type(root, R.id.et_password, "secret2");
        // Registering with no mobile or code fails at once with an "Error" toast, so no wait is
        // needed.
        click(root, R.id.btn_rs);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());

        type(root, R.id.et_mobile, mobile);
        // Requests the SMS code; its confirmation toast comes only after the server replies.
        click(root, R.id.btn_next);
        waitForToast("已发送，请稍后");
        type(root, R.id.et_code, server.codeOf(mobile));
        click(root, R.id.btn_rs);
        waitFor(mail::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // The server's record keeps the chosen type as "1".
        assertEquals("1", server.userByName(name).get("is_doctor"));

        RgInputMailActivity again = Robolectric.setupActivity(RgInputMailActivity.class);
        type(again.getWindow().getDecorView(), R.id.et_mobile, mobile);
        // A new form asking for a code for the same mobile gets the already-registered message.
        click(again.getWindow().getDecorView(), R.id.btn_next);
        waitForToast("该手机号已被注册");

        waitFor(login(mobile, "secret2")::isFinishing);
        assertEquals(name, UserParm.name);
    }

    @Test
    public void selectUserTypeScreenOpensTheRegisterForm() {
        RgSelectUserTypeActivity select = Robolectric.setupActivity(RgSelectUserTypeActivity.class);
        click(select.getWindow().getDecorView(), R.id.bt_doctor);
        assertTrue(UserParm.isDoctor);
        click(select.getWindow().getDecorView(), R.id.bt_patient);
        assertFalse(UserParm.isDoctor);
        assertEquals(RgInputMailActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        String mobile = mobile(), name = unique("zhao");
        register(mobile, name, "oldpass", false);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login.getWindow().getDecorView(), R.id.et_id, mobile);
        // Only the login screen has the mobile typed in. The reset screen requests the code
        // without one being typed, so the mobile is carried over in the intent.
        click(login.getWindow().getDecorView(), R.id.reset_password);
        Intent toTel = shadowOf(login).getNextStartedActivity();
        RgInputTelActivity tel = Robolectric.buildActivity(RgInputTelActivity.class, toTel).setup().get();
        View root = tel.getWindow().getDecorView();
        click(root, R.id.btn_getcode);
        waitForToast("已发送，请稍后");
        type(root, R.id.et_code, server.codeOf(mobile));
        click(root, R.id.btn_next);
        waitFor(tel::isFinishing);

        Intent toPs = shadowOf(tel).getNextStartedActivity();
        RgInputPSActivity ps = Robolectric.buildActivity(RgInputPSActivity.class, toPs).setup().get();
        root = ps.getWindow().getDecorView();
        type(root, R.id.et_tel, "newpass");
        type(root, R.id.et_second, "other12");
        click(root, R.id.btn_next);
        // A mismatch is caught on the screen itself, so the toast is there without waiting.
        assertEquals("前后密码不一", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_second, "newpass");
        click(root, R.id.btn_next);
        waitFor(ps::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        // After the reset the old password is refused and the new one logs in.
        login(mobile, "oldpass");
        waitForToast("密码错误");
        waitFor(login(mobile, "newpass")::isFinishing);
        assertEquals(name, UserParm.name);
    }

    @Test
    public void userNameCheck() throws Exception {
        String taken = unique("chen");
        register(mobile(), taken, "secret3", false);

        // The mobile and ukey extras stand in for what the reset flow would pass to this screen.
        Intent reset = new Intent().putExtra("mobile", "13900000000").putExtra("ukey", "k1");
        RgInputNameActivity screen = Robolectric.buildActivity(RgInputNameActivity.class, reset).setup().get();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.et_tel, taken);
        click(root, R.id.btn_next);
        // A name already registered is refused with a toast.
        waitForToast("用户名已存在");

        type(root, R.id.et_tel, unique("free"));
        click(root, R.id.btn_next);
        // The next screen starts only after the server's reply, so the test waits until it has
        // been queued.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RgInputPSActivity.class.getName(), next.getComponent().getClassName());
        // The mobile and ukey from the incoming intent are passed on unchanged.
        assertEquals(Arrays.asList("13900000000", "k1"), Arrays.asList(next.getStringExtra("mobile"), next.getStringExtra("ukey")));
    }
}
