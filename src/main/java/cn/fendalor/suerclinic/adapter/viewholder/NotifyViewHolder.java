/*
 * Shows one LiveEntity as a row with avatar, user name, room title and a selectable notify icon,
 * and lets a tap on the click area flip the entity's flags. NotifyViewHolder_ViewBinding fills the
 * view fields by id, and bindData then copies the entity's values into them. The icon's selected
 * state mirrors the entity's ok flag both on bind and after each tap.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseViewHolder;
import cn.fendalor.suerclinic.base.OnItemClickListener;
import cn.fendalor.suerclinic.entity.LiveEntity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class NotifyViewHolder extends BaseViewHolder<LiveEntity> {

    @BindView(R.id.room_name)
    TextView name;
    @BindView(R.id.tv_user_name)
    TextView username;
    @BindView(R.id.img_header)
    RoundedImageView header;
    @BindView(R.id.notify)
    ImageView notify;
    @BindView(R.id.click)
    View change;

    public NotifyViewHolder(Context context, ViewGroup root, int layoutRes) {
        super(context, root, layoutRes);
    }

    @Override
    protected void bindData(final LiveEntity itemValue, int position, OnItemClickListener listener) {
        // Options are rebuilt on every bind. Images are cached in memory and on disk, decoded as
        // RGB_565, stretched to the view and faded in over 100 ms, with one drawable shown while
        // loading and another on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading_1_1)
                .showImageOnFail(R.drawable.boss)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
        ImageLoader.getInstance().displayImage(itemValue.getAvatar(), header, options);
        username.setText(itemValue.getUsername());
        name.setText(itemValue.getTitle());
        notify.setSelected(itemValue.isOk());
        // Each bind replaces the previous listener, so a recycled row always acts on the entity it
        // was last bound to.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ok and change flip together, so two taps bring both back to their starting
                // values. The state lives in the entity, so it survives the row being rebound.
                itemValue.setOk(!itemValue.isOk());
                itemValue.setChange(!itemValue.isChange());
                notify.setSelected(itemValue.isOk());
            }
        });



    }
}
