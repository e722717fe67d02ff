/*
 * Drives the chat, conversation-list, call and live-room screens through the chat client
 * (EMClient). One process plays both ends: chatAs switches which account the client is logged in
 * as. Users come from AccountTest.register. Some are also logged into the app through its login
 * screen, while others only get a chat login. Messages carry user_name, user_content and user_type
 * attributes, which the screens read to fill their rows. A call is expected to ring only once the
 * callee's account is logged in, and ringsAt and incoming build on that.
 */
package cn.fendalor.suerclinic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMCallManager.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.fendalor.suerclinic.activity.*;
import cn.fendalor.suerclinic.util.TextUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTest {

    /** Registers a user and logs in as them through the login screen. */
    static String[] loggedIn(boolean doctor) throws Exception {
        // Registers, then logs in through the login screen so UserParm holds this user, and
        // returns {id, name}.
        String mobile = mobile(), name = unique("u"), id = AccountTest.register(mobile, name, "pw1234", doctor);
        waitFor(AccountTest.login(mobile, "pw1234")::isFinishing);
        return new String[]{id, name};
    }

    /** Logs the chat service in as another user, as on that user's phone. */
    static String[] other() throws Exception {
        // Gives the chat client this user's login but leaves the app's own login untouched.
        String name = unique("o"), id = AccountTest.register(mobile(), name, "pw1234", false);
        chatAs(id);
        return new String[]{id, name};
    }

    static void chatAs(String id) {
        // The MD5 of "pw1234" matches the chat password that register creates for every test user.
        EMClient.getInstance().login(id, TextUtils.getMD5("pw1234"), DONE);
    }

    /** Sends a text as the app's screens do (ChatFragment, LiveListAdapter, LiveFragment). */
    static void message(String to, String type, String content, String name, boolean room) {
        EMMessage m = EMMessage.createTxtSendMessage(content, to);
        // Without the ChatRoom type the message goes to a one-to-one conversation with that id.
        if (room) m.setChatType(EMMessage.ChatType.ChatRoom);
        m.setAttribute("user_name", name);
        m.setAttribute("user_content", content);
        // In the room test, type "0" shows as an aside, "1" as a name with content, and "2" as the
        // host's notice.
        m.setAttribute("user_type", type);
        EMClient.getInstance().chatManager().sendMessage(m);
    }

    /**
     * Depth-first, checking the view itself before its children. Returns the first match, or null
     * if none is found.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        // The instanceof test sits in the loop condition, so a leaf view never enters the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(android.content.ContextWrapper a) {
        // A start can follow an asynchronous reply, so wait for it. getNextStartedActivity also
        // removes it from the queue, so the next call sees the one after.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Assumes the input menu's first child is the text box and its second the send button.
     */
    static void send(Activity a, String text) {
        EaseChatInputMenu menu = find(root(a), EaseChatInputMenu.class);
        ((EditText) menu.getChildAt(0)).setText(text);
        menu.getChildAt(1).performClick();
    }

    /**
     * Builds the row fresh from the adapter at index i, whether or not it is on screen.
     */
    static View row(Activity a, int i) {
        ListView list = find(root(a), ListView.class);
        return list.getAdapter().getView(i, null, list);
    }

    static CallState state() {
        return EMClient.getInstance().callManager().getCallState();
    }

    static void noIncomingCall() {
        // Settling first lets pending deliveries land, so an incoming-call screen they would open
        // is already in the queue.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** The caller's phone opens no incoming-call screen; the callee's rings once they log in to chat on it. */
    static Intent ringsAt(String callee) {
        // Checks first that the caller's side opened nothing, then switches to the callee and
        // waits for their call screen.
        noIncomingCall();
        chatAs(callee);
        return next(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chatShowsTheNameAndSendsTheUsersDetails() throws Exception {
        // The doctor is never registered; a unique id and name are enough for the chat screen.
        String[] me = loggedIn(false), doctor = {unique("d0"), unique("doc")};
        ChatActivity chat = open(ChatActivity.class, new Intent()
                .putExtra("userId", doctor[0]).putExtra("username", doctor[1]));
        assertEquals(doctor[1], ((TextView) find(root(chat), EaseTitleBar.class).getChildAt(0)).getText().toString());

        send(chat, "hello doctor");
        EMMessage sent = EMClient.getInstance().chatManager()
                .getConversation(doctor[0], EMConversation.EMConversationType.Chat).getLastMessage();
        assertEquals(me[1], sent.getStringAttribute("user_name", null));
        assertEquals("hello doctor", sent.getStringAttribute("user_content", null));
        // The patient sends user_type "1", and with no head image the attribute is an empty
        // string.
        assertEquals("1", sent.getStringAttribute("user_type", null));
        assertEquals("", sent.getStringAttribute("user_headImgUrl", null));
        assertEquals("hello doctor", text(row(chat, 0), R.id.room_tv_content));
        assertEquals(me[1], text(row(chat, 0), R.id.room_tv_username));
    }

    @Test
    public void myMessagesListsConversationsAndOpensTheChat() throws Exception {
        String[] friend = other();
        String mobile = mobile(), id = AccountTest.register(mobile, unique("me"), "pw1234", false);
        // The friend's message is sent before this user logs in, so the list shows it as an
        // existing conversation.
        message(id, "1", "are you there", friend[1], false);
        waitFor(AccountTest.login(mobile, "pw1234")::isFinishing);

        ConversationListActivity list = Robolectric.setupActivity(ConversationListActivity.class);
        ListView lv = find(root(list), ListView.class);
        assertEquals(1, lv.getAdapter().getCount());
        View item = lv.getAdapter().getView(0, null, lv);
        // text1 shows the other side's id and text2 the last message.
        assertEquals(friend[0], text(item, android.R.id.text1));
        assertEquals("are you there", text(item, android.R.id.text2));
        lv.performItemClick(item, 0, 0);
        Intent chat = next(list);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opened from the list gets the name taken from the message, not the id.
        assertEquals(friend[1], chat.getStringExtra("username"));
        assertEquals(friend[1], text(row(open(ChatActivity.class, chat), 0), R.id.room_tv_username));

        EMClient.getInstance().logout(true, DONE);
        // Once the chat client is logged out, the list screen finishes itself and opens login.
        ConversationListActivity out = Robolectric.setupActivity(ConversationListActivity.class);
        assertTrue(out.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
    }

    @Test
    public void quickInquiryAndTheDoctorCardCallTheDoctorAndHangUp() throws Exception {
        // The doctor logs in first, so the later patient login is the one held in UserParm.
        String[] doctor = loggedIn(true), me = loggedIn(false);
        // get_doctor's reply is the doctor that quick inquiry is expected to call.
        JSONObject online = new JSONObject(act("act=get_doctor")).getJSONObject("data");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The button exists only once the home screen has filled in.
        waitFor(() -> home.findViewById(R.id.bt_quickInquiry) != null);
        click(root(home), R.id.bt_quickInquiry);
        Intent intent = next(home);
        assertEquals(VideoCallActivity.class.getName(), intent.getComponent().getClassName());
        VideoCallActivity call = open(VideoCallActivity.class, intent);
        assertEquals(online.getString("user_name"), text(root(call), R.id.tv_nick));
        assertEquals("正在呼叫对方", text(root(call), R.id.tv_call_state));
        // RINGING on the caller's side. noIncomingCall below checks that this phone does not also
        // show an incoming screen.
        assertEquals(CallState.RINGING, state());
        assertEquals(online.getString("id"), intent.getStringExtra("userId"));
        noIncomingCall();
        click(root(call), R.id.btn_hangup_call);
        // Hanging up moves the call to DISCONNECTED and closes the screen.
        assertEquals(CallState.DISCONNECTED, state());
        assertTrue(call.isFinishing());

        DoctorDetailActivity detail = open(DoctorDetailActivity.class, new Intent()
                .putExtra("userId", doctor[0]).putExtra("isOnline", true));
        waitFor(() -> doctor[1].equals(text(root(detail), R.id.tv_doctor_name)));
        click(root(detail), R.id.btn_call);
        assertEquals(doctor[1], text(root(open(VideoCallActivity.class, next(detail))), R.id.tv_nick));
        // The doctor's phone shows the caller's name, which is this patient's.
        assertEquals(me[1], ringsAt(doctor[0]).getStringExtra("username"));
    }

    /** The caller calls on their phone; the call rings on the callee's when they log in to chat there. */
    static Intent incoming(String caller, String callee, boolean video) {
        chatAs(caller);
        // The call kind decides which screen rings: video opens VideoCallActivity and voice opens
        // VoiceCallActivity.
        if (video) EMClient.getInstance().callManager().makeVideoCall(callee);
        else EMClient.getInstance().callManager().makeVoiceCall(callee);
        return ringsAt(callee);
    }

    @Test
    public void incomingCallsOpenTheCallScreenForTheLoggedInUser() throws Exception {
        String[] caller = other(), me = loggedIn(false);
        Intent intent = incoming(caller[0], me[0], true);
        assertEquals(VideoCallActivity.class.getName(), intent.getComponent().getClassName());
        View root = root(open(VideoCallActivity.class, intent));
        assertEquals(caller[1], text(root, R.id.tv_nick));
        // The incoming screen says "来电" until it is answered, then "通话中" with the call ACCEPTED.
        assertEquals("来电", text(root, R.id.tv_call_state));
        click(root, R.id.btn_answer_call);
        assertEquals(CallState.ACCEPTED, state());
        assertEquals("通话中", text(root, R.id.tv_call_state));

        intent = incoming(caller[0], me[0], false);
        assertEquals(VoiceCallActivity.class.getName(), intent.getComponent().getClassName());
        VoiceCallActivity voice = open(VoiceCallActivity.class, intent);
        // Refusing sets the call to REJECTED and closes the screen.
        click(root(voice), R.id.btn_refuse_call);
        assertEquals(CallState.REJECTED, state());
        assertTrue(voice.isFinishing());

        chatAs(caller[0]);
        EMClient.getInstance().callManager().makeVideoCall(me[0]);
        chatAs(me[0]);
        // The callee logs out before the call reaches them, so nothing rings.
        EMClient.getInstance().logout(true, DONE);
        noIncomingCall();
        chatAs(caller[0]);
        EMClient.getInstance().callManager().makeVideoCall(me[0]);
        // The caller hangs up before the callee logs in, so nothing rings then either.
        EMClient.getInstance().callManager().endCall();
        chatAs(me[0]);
        noIncomingCall();

        chatAs(caller[0]);
        EMClient.getInstance().callManager().makeVideoCall(me[0]);
        // With the server unreachable, the incoming screen falls back to the caller's id as its
        // username.
        offline(() -> chatAs(me[0])); // the caller's name can't be had: the call shows under their account
        assertEquals(caller[0], next(RuntimeEnvironment.getApplication()).getStringExtra("username"));
    }

    @Test
    public void roomRowsShowByUserTypeAndTheLiveRoomHidesTheInput() throws Exception {
        String room = unique("room");
        String[] viewer = other();
        // The viewer's two messages and the host's notice below are in the room before the camera
        // screen opens, and they fill rows 0 to 2 in send order.
        message(room, "0", "welcome aside", viewer[1], true);
        message(room, "1", "nice show", viewer[1], true);
        String[] host = loggedIn(true);
        message(room, "2", "host notice", host[1], true);

        LiveCameraActivity camera = open(LiveCameraActivity.class, new Intent().putExtra("chartRoomId", room));
        send(camera, "thanks all");
        // The host's own message, sent from the camera screen, comes last at row 3.
        View aside = row(camera, 0), text = row(camera, 1), notice = row(camera, 2), mine = row(camera, 3);
        // An aside hides the message block and shows only the aside text.
        assertEquals(View.GONE, aside.findViewById(R.id.chatroom_message).getVisibility());
        assertEquals("welcome aside", text(aside, R.id.chatroom_aside));
        assertEquals(viewer[1], text(text, R.id.chatroom_username));
        assertEquals("nice show", text(text, R.id.chatroom_content));
        // A host notice hides the aside and shows its text in the live notice field.
        assertEquals(View.GONE, notice.findViewById(R.id.chatroom_aside).getVisibility());
        assertEquals("host notice", text(notice, R.id.chatroom_liverct));
        assertEquals(host[1], text(mine, R.id.chatroom_username));
        assertEquals("thanks all", text(mine, R.id.chatroom_content));

        PlayerActivity player = open(PlayerActivity.class, new Intent().putExtra("URI", "rtmp://x/y")
                .putExtra("chartRoomId", room).putExtra("addLiveRoomResponse", "{}"));
        // The player screen has the same room history but no input menu showing.
        assertEquals(View.GONE, find(root(player), EaseChatInputMenu.class).getVisibility());
        assertEquals("thanks all", text(row(player, 3), R.id.chatroom_content));
    }
}
