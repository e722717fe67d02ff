package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

/**
 * 替身：环信 EaseUI 的消息行 com.hyphenate.easeui.widget.chatrow.EaseChatRow。
 * 上面是时间（在代码里建），下面是子类在 onInflatView 里放进来的内容。
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected TextView timeStampView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        timeStampView = new TextView(context);
        timeStampView.setGravity(Gravity.CENTER);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onInflatView();
    }

    /** 显示消息：时间，再由子类填内容 */
    public void setUpView() {
        // The time is always shown, unlike EaseUI, which hides it when the message is close in
        // time to the one before.
        timeStampView.setText(DateUtils.formatDateTime(getContext(), message.getMsgTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        onSetUpView();
    }

    protected abstract void onInflatView();

    protected abstract void onSetUpView();
}
