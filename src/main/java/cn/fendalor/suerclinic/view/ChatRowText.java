/*
 * Draws a text message with sender name and rounded avatar, inflating the received or sent layout
 * by direction. onSetUpView fills the views only when user_type is "1", which is also the default
 * when the attribute is missing; other types leave them as inflated. Received messages read
 * user_name and user_headImgUrl, falling back to the sender id and UserParm.avatar. Sent messages
 * use UserParm's name and avatar. Avatars load through the shared ImageLoader with memory and disk
 * caching, a loading placeholder, a fallback image on failure and a 100 ms fade-in.
 */
package cn.fendalor.suerclinic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.entity.UserParm;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ChatRowText extends EaseChatRowText {
	TextView content,username;
	RoundedImageView header;

	public ChatRowText(Context context, EMMessage message, int position,
			BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		View vi = inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_message : R.layout.chat_row_sent_message, this);
		// Both layouts must define these three ids, since the fields are used without null checks.
		content = (TextView) vi.findViewById(R.id.room_tv_content);
		username = (TextView) vi.findViewById(R.id.room_tv_username);
		header = (RoundedImageView) vi.findViewById(R.id.room_iv_header);

	}

	@Override
	public void onSetUpView() {
		super.onSetUpView();
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		String s = message.getStringAttribute("user_type","1");
		if (s.equals("1")){
			// The content falls back to the body text when user_content is absent.
			content.setText(message.getStringAttribute("user_content",txtBody.getMessage()));
			if (message.direct() == EMMessage.Direct.RECEIVE){
				username.setText(message.getStringAttribute("user_name",message.getFrom()));
				// RGB_565 drops alpha and stores two bytes per pixel, half the memory of
				// ARGB_8888.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.image_loading_1_1)
						.showImageOnFail(R.drawable.boss)
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(100))
						.build();
				// When user_headImgUrl is absent, a received row shows the local user's avatar.
				ImageLoader.getInstance().displayImage(message.getStringAttribute("user_headImgUrl",UserParm.avatar), header,options);
			}else{
				username.setText(UserParm.name);
				// Same options as the received branch; only the image source differs.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.image_loading_1_1)
						.showImageOnFail(R.drawable.boss)
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(100))
						.build();
				ImageLoader.getInstance().displayImage(UserParm.avatar, header,options);
			}
		}

	}

}
