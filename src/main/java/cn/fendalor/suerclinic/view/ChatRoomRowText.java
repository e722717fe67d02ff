/*
 * Draws one chat-room text message in the received or sent layout, showing one of three panels
 * picked by the message's user_type attribute. onInflatView chooses the layout by direction and
 * keeps its views in fields. onSetUpView first runs the base setup, then hides the timestamp and
 * calls setMessage. Every panel takes its text from the user_content attribute, falling back to
 * the message body text.
 */
package cn.fendalor.suerclinic.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.entity.UserParm;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

public class ChatRoomRowText extends EaseChatRowText {
	TextView username,ct,aside,mh,liverct;
	View zhuti,liver;

	public ChatRoomRowText(Context context, EMMessage message, int position,
			BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		// Both layouts must contain every id looked up below, or the matching field stays null and
		// setMessage fails.
		View vi = inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chatroom_received : R.layout.chatroom_sent, this);
				username = (TextView) vi.findViewById(R.id.chatroom_username);
				ct = (TextView) vi.findViewById(R.id.chatroom_content);
				aside = (TextView) vi.findViewById(R.id.chatroom_aside);
				zhuti = vi.findViewById(R.id.chatroom_message);
				mh = (TextView) vi.findViewById(R.id.chatroom_mh);
				liver = vi.findViewById(R.id.liver);
				liverct = (TextView) vi.findViewById(R.id.chatroom_liverct);
	}

	@Override
	public void onSetUpView() {
		super.onSetUpView();
		// Placed after super.onSetUpView so this hiding overrides whatever the base set for the
		// timestamp.
		timeStampView.setVisibility(View.GONE);
		setMessage();

	}

	public void setMessage() {
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		// A missing user_type counts as "1", the main panel. Values other than "0", "1" or "2"
		// match no case and leave the visibilities as they were.
		String s = message.getStringAttribute("user_type", "1");
		switch (s){
			// Each case sets all three panels explicitly, so only the chosen one is visible.
			case "0":
				aside.setVisibility(View.VISIBLE);
				zhuti.setVisibility(View.GONE);
				liver.setVisibility(View.GONE);
				aside.setText(message.getStringAttribute("user_content",txtBody.getMessage()));
				break;
			case "1":
				zhuti.setVisibility(View.VISIBLE);
				aside.setVisibility(View.GONE);
				liver.setVisibility(View.GONE);
				ct.setText(message.getStringAttribute("user_content",txtBody.getMessage()));
				// Received messages are white and take the name from user_name, falling back to
				// UserParm.name. Sent messages are yellow and always show UserParm.name.
				if (message.direct() == EMMessage.Direct.RECEIVE){
					username.setTextColor(Color.WHITE);
					ct.setTextColor(Color.WHITE);
					mh.setTextColor(Color.WHITE);
					username.setText(message.getStringAttribute("user_name", UserParm.name));
				}else{
					username.setTextColor(Color.YELLOW);
					ct.setTextColor(Color.YELLOW);
					mh.setTextColor(Color.YELLOW);
					username.setText(UserParm.name);
				}
				break;
			case "2":
				liver.setVisibility(View.VISIBLE);
				zhuti.setVisibility(View.GONE);
				aside.setVisibility(View.GONE);
				liverct.setText(message.getStringAttribute("user_content",txtBody.getMessage()));
				break;


		}

	}

}
