package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的 com.hyphenate.chat.EMMessage，一条文字消息及其扩展属性。
 * 收发双方共用同一条消息，方向按当前登录的用户算：自己发的是 SEND，别人发的是 RECEIVE。
 */
public class EMMessage {
    public enum Type {TXT}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, ChatRoom}

    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        String value = attributes.get(attribute);
        return value != null ? value : defaultValue;
    }

    public Type getType() {
        return Type.TXT;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /**
     * The SDK stores the direction on the message. This one recomputes it on every call, so the
     * same message reads as RECEIVE once a different user logs in.
     */
    public Direct direct() {
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }
}
