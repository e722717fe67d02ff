package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：环信 EaseUI 的消息列表 adapter com.hyphenate.easeui.adapter.EaseMessageAdapter。
 * 显示当前用户与 username（用户或聊天室）会话里的消息；refresh() 时取一次消息。
 */
public class EaseMessageAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    private final EMConversation conversation;
    private List<EMMessage> messages = new ArrayList<>();
    protected EaseCustomChatRowProvider customRowProvider;

    public EaseMessageAdapter(Context context, String username, int chatType, ListView listView) {
        this.context = context;
        this.listView = listView;
        conversation = EMClient.getInstance().chatManager().getConversation(username, chatType == EaseConstant.CHATTYPE_CHATROOM
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat);
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider rowProvider) {
        customRowProvider = rowProvider;
    }

    /** 重新取会话的消息，并滚到最后一条（在主线程调用） */
    public void refresh() {
        messages = conversation.getAllMessages();
        notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected EaseChatRow createChatRow(Context context, EMMessage message, int position) {
        EaseChatRow row = customRowProvider == null ? null : customRowProvider.getCustomChatRow(message, position, this);
        return row != null ? row : new EaseChatRowText(context, message, position, this);
    }

    /**
     * Ignores convertView and builds a new row on every call, whereas EaseUI's adapter reuses
     * recycled rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EaseChatRow row = createChatRow(context, getItem(position), position);
        row.setUpView();
        return row;
    }
}
