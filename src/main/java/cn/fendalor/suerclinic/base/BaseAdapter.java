/*
 * Holds the item list for a RecyclerView adapter and passes each item, its position and the shared
 * click listener to the holder. Subclasses only supply the view holder.
 */
package cn.fendalor.suerclinic.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类
 */

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mValueList = new ArrayList<>();

    private OnItemClickListener<T> mOnItemClickListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The listener is null if setOnClickListener was never called.
        holder.bindData(mValueList.get(position), position, mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mValueList.size();
    }

    /**
     * 刷新列表数据，传入null时清空列表
     */
    public void refreshData(List<T> valueList) {
        if (valueList == null) {
            mValueList.clear();
        } else {
            // The caller's list is kept by reference, so a later null refresh clears that same
            // list.
            mValueList = valueList;
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    protected abstract BaseViewHolder createViewHolder(Context context, ViewGroup parent);
}
