/*
 * Tells a registered listener when this scroll view reaches the bottom while scrolling down. For
 * example, an 800 px view over a 2000 px child fires once t reaches 1200.
 */
package cn.fendalor.suerclinic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnLoadRefreshListener onLoadListener;
    public MyScrollView(Context context, AttributeSet attrs) {//必须要有一个AttributeSet参数
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadRefreshListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Needs at least one child, because getChildAt(0) is read directly. Upward scrolls (t <=
        // oldt) never fire.
        if (onLoadListener != null && t > oldt && t + getHeight() >= getChildAt(0).getHeight()) {//滚动到底部
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadRefreshListener {
        void onLoad();
    }
}
