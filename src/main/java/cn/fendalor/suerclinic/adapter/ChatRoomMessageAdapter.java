/*
 * Picks the row view for each chat message. A custom provider's row is used when the provider
 * supplies one. Otherwise every message type, text or not, gets a ChatRoomRowText.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ListView;

import cn.fendalor.suerclinic.view.ChatRoomRowText;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRoomMessageAdapter extends EaseMessageAdapter {
    public ChatRoomMessageAdapter(Context context, String username, int chatType, ListView listView) {
        super(context, username, chatType, listView);
    }

    @Override
    protected EaseChatRow createChatRow(Context context, EMMessage message, int position) {
        EaseChatRow row = null;
        // The provider is asked twice, once to test for a row and once to use it. So
        // getCustomChatRow runs two times for a row it handles, and both calls must give the same
        // answer.
        if(customRowProvider != null && customRowProvider.getCustomChatRow(message, position, this) != null){
            Log.e("USER", "OK");
            row = customRowProvider.getCustomChatRow(message, position, this);
        } else {
            // every message type is shown as a text row
            switch (message.getType()) {
                case TXT:
                default:
                    row = new ChatRoomRowText(context, message, position, this);
                    break;
            }
        }

        return row;
    }
}
