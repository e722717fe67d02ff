package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的 com.hyphenate.chat.EMChatManager。
 * 消息都在内存里：单聊的消息表同时记在双方名下，聊天室一个房间一张表。
 * 收发双方在同一个进程里，所以每条发出的消息都通知所有的 EMMessageListener。
 */
public class EMChatManager {
    /** 用户 -> (对方 -> 两人共用的消息表) */
    private final Map<String, Map<String, List<EMMessage>>> chats = new HashMap<>();
    /** 聊天室 id -> 消息表 */
    private final Map<String, List<EMMessage>> rooms = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    /** 会话就在内存里，没有本地数据库要载入 */
    public void loadAllConversations() {
    }

    /**
     * Calls every listener synchronously on the sender's thread, including the sender's own chat
     * screen. The SDK instead sends through its server and fires onMessageReceived only for
     * incoming messages.
     */
    public void sendMessage(EMMessage message) {
        messages(message.getChatType() == EMMessage.ChatType.ChatRoom, message.getFrom(), message.getTo()).add(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    /** 当前用户与 id（用户或聊天室）的会话，没有就建一个空的 */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return new EMConversation(id, messages(type == EMConversation.EMConversationType.ChatRoom,
                EMClient.getInstance().getCurrentUser(), id));
    }

    /** 当前用户的全部单聊会话，键是对方的用户名 */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = new HashMap<>();
        Map<String, List<EMMessage>> mine = chats.get(EMClient.getInstance().getCurrentUser());
        if (mine != null) {
            for (Map.Entry<String, List<EMMessage>> entry : mine.entrySet()) {
                conversations.put(entry.getKey(), new EMConversation(entry.getKey(), entry.getValue()));
            }
        }
        return conversations;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<EMMessage> messages(boolean room, String user, String id) {
        List<EMMessage> list = room ? rooms.get(id) : chatsOf(user).get(id);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<EMMessage>());
            if (room) {
                rooms.put(id, list);
            } else {
                chatsOf(user).put(id, list);
                chatsOf(id).put(user, list);
            }
        }
        return list;
    }

    private Map<String, List<EMMessage>> chatsOf(String user) {
        Map<String, List<EMMessage>> map = chats.get(user);
        if (map == null) {
            map = new HashMap<>();
            chats.put(user, map);
        }
        return map;
    }
}
