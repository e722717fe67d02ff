/*
 * Adds load-more to pull-to-refresh by watching raw touches without consuming them. When an upward
 * swipe ends with the first RecyclerView or AbsListView child scrolled to its end, it sets
 * isLoading and calls the listener. The flag then blocks further loads until the caller clears it,
 * and a running refresh also blocks a load.
 */
package cn.fendalor.suerclinic.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新，列表到底后上拉加载更多
 */

public class SwipeLoadRefreshLayout extends SwipeRefreshLayout {

    /**
     * Public, so callers may write it directly as well as through setLoading.
     */
    public boolean isLoading;//正在加载更多

    private OnLoadListener mOnLoadListener;
    private int mTouchSlop;
    private float mDownY;

    public SwipeLoadRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The minimum upward travel, in pixels, before a release counts as a pull-up.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Calls super first, so children and the refresh gesture always get the event; the load
        // check only observes it, and the result of super is returned unchanged.
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where the gesture began. Move events are not tracked, so only the
                // start and end points count.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                //上拉且列表已到最后一项时加载更多，加载结束(setLoading(false))前不再触发
                if (mDownY - ev.getY() >= mTouchSlop && mOnLoadListener != null && !isLoading && !isRefreshing() && isBottom()) {
                    isLoading = true;
                    mOnLoadListener.onLoad();
                }
                break;
        }
        return handled;
    }

    /**
     * Checks only the first list-type child. It returns false when no such child exists or the
     * list shows no rows, so nothing loads then. canScrollVertically(1) being false means no
     * content remains below.
     */
    private boolean isBottom() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView || child instanceof AbsListView) {
                return ((ViewGroup) child).getChildCount() > 0 && !child.canScrollVertically(1);
            }
        }
        return false;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
