/*
 * Shows a list of doctors as cards in a RecyclerView. onCreateViewHolder inflates the card layout
 * and records the parent's context, and the ViewHolder fills its view fields through ButterKnife.
 * onBindViewHolder writes each doctor's name and title, loads the avatar through the Universal
 * Image Loader singleton, and wires the more button to open ChatActivity for that doctor. The
 * click handler depends on the context field, which is set when a holder is created, and a holder
 * is always created before it is bound.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.ChatActivity;
import cn.fendalor.suerclinic.entity.DoctorListEntity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class DoctorListSortAdapter extends RecyclerView.Adapter<DoctorListSortAdapter.ViewHolder> {

    /**
     * Kept by reference, so the item count and the rows follow whatever the caller's list holds
     * when each row is bound.
     */
    private List<DoctorListEntity> doctorListEntityList;
    /**
     * Taken from the parent in onCreateViewHolder; the chat click handler starts its activity with
     * it.
     */
    private Context context;
    private View view;

    public DoctorListSortAdapter(List<DoctorListEntity> doctorListEntityList) {
        this.doctorListEntityList = doctorListEntityList;
    }

    @Override
    public DoctorListSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the card itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_sort_card, parent, false);
        context = parent.getContext();
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDoctorName.setText(doctorListEntityList.get(position).getName() + "医生");
        holder.tvDoctorJobTitle.setText(doctorListEntityList.get(position).getTitle());
        // A new listener replaces the old one on every bind, so a recycled card opens chat for the
        // doctor it now shows, whose id goes out as the userId extra.
        holder.itemMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ChatActivity.class);
                intent.putExtra("userId",doctorListEntityList.get(position).getId());
                context.startActivity(intent);
            }
        });
        // img_unload covers both loading and failure; RGB_565 stores 2 bytes per pixel instead of
        // the 4 of ARGB_8888, and the fade-in lasts 100 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_unload)
                .showImageOnFail(R.drawable.img_unload)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
        ImageLoader.getInstance().displayImage(doctorListEntityList.get(position).getHeaderURL(), holder.ivHeaderIcon, options);


    }

    @Override
    public int getItemCount() {
        return doctorListEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header_icon)
        RoundedImageView ivHeaderIcon;
        @BindView(R.id.tv_doctorName)
        TextView tvDoctorName;
        @BindView(R.id.tv_doctor_jobTitle)
        TextView tvDoctorJobTitle;
        @BindView(R.id.item_more)
        ImageButton itemMore;
        @BindView(R.id.cardView)
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills each @BindView field by looking up its id inside the inflated card.
            ButterKnife.bind(this, itemView);
        }

    }
}
