package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 替身：环信 EaseUI 的标题栏 com.hyphenate.easeui.widget.EaseTitleBar（替身没有资源，标题在代码里建）。
 */
public class EaseTitleBar extends FrameLayout {
    private final TextView titleView;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        // Unlike EaseUI's bar, attributes such as the XML title are ignored here, so only setTitle
        // shows text.
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
