/*
 * Binds one live-list entry to a card row: it sets the title, shows the introduction unless its
 * text is the literal word "null", and sends card clicks to the supplied listener. It also starts
 * an asynchronous image load into the rounded image view. Views are injected through the annotated
 * fields from the item_live_card layout passed to the base holder.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseViewHolder;
import cn.fendalor.suerclinic.base.OnItemClickListener;
import cn.fendalor.suerclinic.entity.LiveListItemEntity;
import cn.fendalor.suerclinic.view.RoundAngleImageView;
import cn.fendalor.suerclinic.view.TextViewPlus;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class LiveListViewHolder extends BaseViewHolder<LiveListItemEntity> {

    @BindView(R.id.img_item)
    RoundAngleImageView imgItem;

    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;

    @BindView(R.id.tv_live_introduction)
    TextView tvLiveIntroduction;

    @BindView(R.id.tv_comment)
    TextViewPlus tvComment;

    @BindView(R.id.card_view)
    CardView cardView;




    public LiveListViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_live_card);
    }

    @Override
    protected void bindData(final LiveListItemEntity itemValue, final int position, final OnItemClickListener listener) {

        tvCardTitle.setText(itemValue.getTitle());
        tvCardTitle.setText(itemValue.getTitle());
        // The check compares against the four-letter text "null", not a null reference, so an
        // empty string still leaves the introduction visible.
        if(itemValue.getIntroduction().equals("null")){
            tvLiveIntroduction.setVisibility(View.GONE);
        }else{
            // Visibility is reset in both branches because a recycled holder may still be GONE
            // from an earlier item.
            tvLiveIntroduction.setVisibility(View.VISIBLE);
            tvLiveIntroduction.setText(itemValue.getIntroduction());
        }
        Log.d("liveListItemEntities",itemValue.getId());
        // A new listener is attached on every bind, so it captures this item and this position
        // rather than the row's previous contents.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The id passed is the card's own id, since the listener is only set on the
                    // card view.
                    listener.onItemClick(itemValue,v.getId(), position);
                }
            }
        });
        // The placeholder shows while loading and on failure, the bitmap is stretched to fill the
        // view, and RGB_565 uses 2 bytes per pixel instead of 4 with no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_unload)
                .showImageOnFail(R.drawable.img_unload)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
        // The ImageLoader singleton must have been initialised with a configuration before this
        // call, or displayImage throws.
        ImageLoader.getInstance().displayImage(itemValue.getImgUrl(), imgItem, options);
    }
}
