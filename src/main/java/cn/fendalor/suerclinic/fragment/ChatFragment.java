/*
 * Shows a one-to-one chat screen on top of EaseChatFragment. onCreateView reads the peer's display
 * name from the hosting ChatActivity. setUpView installs a custom text row renderer and puts that
 * name in the title bar. sendTextMessage tags each outgoing text with the sender's profile. The
 * title relies on username already being set in onCreateView.
 */
package cn.fendalor.suerclinic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.ChatActivity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.view.ChatRowText;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class ChatFragment extends EaseChatFragment {

    String username;

    /**
     * 获取聊天的界面，并且取得标题要显示的用户名
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is a ChatActivity; any other host throws ClassCastException
        // here.
        ChatActivity chatActivity = (ChatActivity) this.getActivity();
        username = chatActivity.sureUsername;
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    /**
     * 发送消息的时候，在属性中加入用户信息
     */
    @Override
    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content,toChatUsername);
        // The sender's name, the text again, a type flag of "1" and the avatar are read from the
        // static UserParm fields at the moment of sending.
        message.setAttribute("user_name", UserParm.name);
        message.setAttribute("user_content",content);
        message.setAttribute("user_type","1");
        message.setAttribute("user_headImgUrl",UserParm.avatar);
        sendMessage(message);
    }

    @Override
    protected void setUpView() {
        // The provider returns a ChatRowText for whatever message, position and adapter it is
        // asked about.
        customRowProvider = (message, position, adapter) -> new ChatRowText(getActivity(), message, position, adapter);
        super.setUpView();
        // Uses the name captured in onCreateView.
        titleBar.setTitle(username);
    }



}
