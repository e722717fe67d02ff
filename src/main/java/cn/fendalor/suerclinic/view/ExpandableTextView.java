/*
 * Shows a TextView clipped to four lines with a trailing ellipsis. Each tap toggles between that
 * and an unlimited line count.
 */
package cn.fendalor.suerclinic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的TextView：默认最多显示几行，点击展开/收起全文
 */

public class ExpandableTextView extends TextView implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(MAX_COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // Because the view registers itself as its own click listener, a later setOnClickListener
        // call replaces the expand and collapse toggle.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        // Integer.MAX_VALUE lifts the line limit. The END ellipsis only shows while the limit
        // actually cuts text.
        setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
