/*
 * Adapter for followed-list entries that builds a FollowWBViewHolder for each row.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.fendalor.suerclinic.adapter.viewholder.FollowWBViewHolder;
import cn.fendalor.suerclinic.base.BaseAdapter;
import cn.fendalor.suerclinic.base.BaseViewHolder;
import cn.fendalor.suerclinic.entity.FollowListItemEntity;

import java.util.List;

public class FollowedWBAdapter extends BaseAdapter<FollowListItemEntity> {

    public FollowedWBAdapter(List<FollowListItemEntity> itemEntities) {
        // Keeps a reference to the caller's list instead of loading it through refreshData. Later
        // changes to that list reach the adapter.
        mValueList = itemEntities;
    }
    @Override
    protected BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new FollowWBViewHolder(context, parent);
    }

}
