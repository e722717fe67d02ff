package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 替身：环信 EaseUI 的输入栏 com.hyphenate.easeui.widget.EaseChatInputMenu：一个输入框和发送按钮（在代码里建）。
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EditText editText;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the box's text even when it is empty; EaseUI shows its send button only
                // once text has been typed.
                String content = editText.getText().toString();
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        addView(sendButton);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }
}
