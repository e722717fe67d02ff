/*
 * Chat-room variant of EaseChatFragment: it inflates the chat-room layout, lists messages through
 * ChatRoomMessageAdapter, and tags outgoing texts with the same sender attributes as ChatFragment.
 * Because the room-change listener hook is overridden empty, the base implementation of that hook
 * never runs for this class or its subclasses.
 */
package cn.fendalor.suerclinic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.ChatRoomMessageAdapter;
import cn.fendalor.suerclinic.entity.UserParm;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class ChatRoomFragment extends EaseChatFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat_room, container, false);
    }


    @Override
    protected EaseMessageAdapter createMessageAdapter() {
        // The adapter is built from the base fragment's conversation id, chat type and list view.
        return new ChatRoomMessageAdapter(getActivity(), toChatUsername, chatType, listView);
    }

    /**
     * Empty on purpose of the override: the base class's room listener setup is skipped entirely.
     */
    @Override
    protected void addChatRoomChangeListenr() {

    }

    /**
     * 发送消息的时候，在属性中加入用户信息
     */
    @Override
    protected void sendTextMessage(String content) {
        // Builds the same attribute set as ChatFragment, so receivers get identical fields from
        // either screen.
        EMMessage message = EMMessage.createTxtSendMessage(content,toChatUsername);
        message.setAttribute("user_name", UserParm.name);
        message.setAttribute("user_content",content);
        message.setAttribute("user_type","1");
        message.setAttribute("user_headImgUrl",UserParm.avatar);
        sendMessage(message);
    }

}
