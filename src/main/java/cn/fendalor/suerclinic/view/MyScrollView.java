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

    public interface OnLoadRefreshListener {
        void onLoad();
    }
}
