/*
 * Shows doctor entries as card view holders and turns taps into navigation. One view id opens the
 * doctor's detail screen and another opens a chat with that doctor. The list is loaded through
 * refreshData when the adapter is built. Each call to createViewHolder sets the adapter's click
 * listener again, bound to that call's context.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.ChatActivity;
import cn.fendalor.suerclinic.activity.DoctorDetailActivity;
import cn.fendalor.suerclinic.activity.DoctorListActivity;
import cn.fendalor.suerclinic.adapter.viewholder.DoctorItemCardViewHolder;
import cn.fendalor.suerclinic.base.BaseAdapter;
import cn.fendalor.suerclinic.base.BaseViewHolder;
import cn.fendalor.suerclinic.base.OnItemClickListener;
import cn.fendalor.suerclinic.entity.DoctorListEntity;

import java.util.List;

public class DoctorListChildAdapter extends BaseAdapter<DoctorListEntity> {
    public DoctorListChildAdapter(List<DoctorListEntity> doctorListEntityList) {
        refreshData(doctorListEntityList);
    }

    @Override
    protected BaseViewHolder createViewHolder(final Context context, ViewGroup parent) {
        DoctorItemCardViewHolder doctorItemCardViewHolder = new DoctorItemCardViewHolder(context, parent);
        setOnClickListener(new OnItemClickListener<DoctorListEntity>() {

            @Override
            public void onItemClick(DoctorListEntity itemValue, int viewID, int position) {
                // Ids other than these two are ignored.
                switch (viewID) {
                    case R.id.ll_zhong:
                        Intent intent = new Intent(context, DoctorDetailActivity.class);
                        // The detail screen gets the doctor's id plus the followed and online
                        // flags taken from the tapped entry.
                        intent.putExtra("userId", itemValue.getId());
                        intent.putExtra("focus", itemValue.isFollowed());
                        intent.putExtra("isOnline", itemValue.isOnline());
                        // Inside DoctorListActivity, the detail screen is started for a result
                        // with request code 1, so that activity hears when it returns. Any other
                        // context starts it plainly and gets no result.
                        if (context instanceof DoctorListActivity){
                            ((DoctorListActivity)context).startActivityForResult(intent, 1);
                        }
                        else
                            context.startActivity(intent);
                        break;
                    case R.id.btn_next:
                        Intent intent1 =  new Intent(context, ChatActivity.class);
                        // The chat screen gets the doctor's id and display name.
                        intent1.putExtra("userId",itemValue.getId());
                        intent1.putExtra("username",itemValue.getName());
                        context.startActivity(intent1);
                        break;
                }
            }
        });
        return doctorItemCardViewHolder;
    }

}
