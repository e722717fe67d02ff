package com.hyphenate.easeui;

/**
 * 替身：环信 EaseUI 的 com.hyphenate.easeui.EaseConstant，聊天页面参数的键和会话类型。
 */
public class EaseConstant {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_CHATROOM = 3;
}
