package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

/**
 * 替身：环信 EaseUI 的文字消息行 com.hyphenate.easeui.widget.chatrow.EaseChatRowText。
 * 默认在代码里建一个 TextView 显示文字；子类改写 onInflatView 时用自己的布局。
 */
public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        contentView = new TextView(getContext());
        addView(contentView);
    }

    @Override
    protected void onSetUpView() {
        if (contentView != null) {
            // This shows plain text, while EaseUI also turns emoji codes into images.
            contentView.setText(message.getBody().getMessage());
        }
    }
}
