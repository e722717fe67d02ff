package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EMLog;

import java.util.List;

/**
 * 替身：环信 EaseUI 的聊天页面 com.hyphenate.easeui.ui.EaseChatFragment。
 * 参数 EaseConstant.EXTRA_USER_ID（对方或聊天室 id）、EXTRA_CHAT_TYPE。替身没有资源：子类在 onCreateView 里
 * 给出布局，这里按类在布局里找第一个 EaseTitleBar、ListView、EaseChatInputMenu（聊天室不用标题栏）。
 * 子类可设 customRowProvider 或改写 createMessageAdapter() 来选择消息行。
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    protected String toChatUsername;
    protected int chatType;
    protected EaseTitleBar titleBar;
    protected ListView listView;
    protected EaseChatInputMenu inputMenu;
    protected EaseCustomChatRowProvider customRowProvider;
    private EaseMessageAdapter messageAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = findView(getView(), EaseTitleBar.class);
        listView = findView(getView(), ListView.class);
        inputMenu = findView(getView(), EaseChatInputMenu.class);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
    }

    protected void setUpView() {
        if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom value) {
                    addChatRoomChangeListenr();
                }

                @Override
                public void onError(int error, String errorMsg) {
                    EMLog.d("EaseChatFragment", errorMsg);
                }
            });
        } else {
            titleBar.setTitle(toChatUsername);
        }
        messageAdapter = createMessageAdapter();
        messageAdapter.setCustomChatRowProvider(customRowProvider);
        listView.setAdapter(messageAdapter);
        messageAdapter.refresh();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    protected EaseMessageAdapter createMessageAdapter() {
        return new EaseMessageAdapter(getActivity(), toChatUsername, chatType, listView);
    }

    /** 加入聊天室后调用；替身没有聊天室的变化事件，默认什么也不做 */
    protected void addChatRoomChangeListenr() {
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /**
     * Only chat rooms get their chat type set here; EaseUI also marks group chat messages as
     * GroupChat.
     */
    protected void sendMessage(EMMessage message) {
        if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** 有新消息（包括自己发的）时刷新列表 */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageAdapter.refresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    private static <T> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
