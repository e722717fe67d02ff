package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的 com.hyphenate.EMMessageListener，新消息的通知。
 */
public interface EMMessageListener {
    /**
     * EaseUI's listener also declares callbacks for command messages, read and delivery receipts
     * and changed messages, but this one has only this method.
     */
    void onMessageReceived(List<EMMessage> messages);
}
