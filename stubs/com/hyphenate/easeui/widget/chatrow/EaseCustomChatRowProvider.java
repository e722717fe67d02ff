package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 替身：环信 EaseUI 的 com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider：页面自选消息行。
 */
public interface EaseCustomChatRowProvider {
    /** 返回 null 时用默认的行 */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
