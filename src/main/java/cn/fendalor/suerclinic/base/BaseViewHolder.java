/*
 * Inflates a row layout into a new holder, keeps the context and binds annotated views. Subclasses
 * fill the row in bindData.
 */
package cn.fendalor.suerclinic.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * ViewHolder基类
 */

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private Context mContext;

    public BaseViewHolder(Context context, ViewGroup root, int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, root, false));
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * BaseAdapter calls this on every bind and passes its listener, which can be null.
     */
    protected abstract void bindData(T itemValue, int position, OnItemClickListener listener);
}
