package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的 com.hyphenate.chat.EMConversation，
 * 与一个用户（或一个聊天室）的会话；消息表由 EMChatManager 保管，双方共用。
 */
public class EMConversation {
    public enum EMConversationType {Chat, ChatRoom}

    private final String id;
    private final List<EMMessage> messages;

    EMConversation(String id, List<EMMessage> messages) {
        this.id = id;
        this.messages = messages;
    }

    public String getUserName() {
        return id;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public EMMessage getLastMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }
}
