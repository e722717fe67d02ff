/*
 * Adapts a list of LiveEntity items for display. The given list is stored as the inherited value
 * list, and each row is built by NotifyViewHolder on the item_notify layout.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.viewholder.NotifyViewHolder;
import cn.fendalor.suerclinic.base.BaseAdapter;
import cn.fendalor.suerclinic.base.BaseViewHolder;
import cn.fendalor.suerclinic.entity.LiveEntity;

import java.util.List;

public class NotifyAdapter extends BaseAdapter<LiveEntity> {

    public NotifyAdapter(List<LiveEntity> list){
        // The caller's list is assigned directly, so later changes to that list are seen by the
        // adapter.
        mValueList=list;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new NotifyViewHolder(context,parent,R.layout.item_notify);
    }
}
