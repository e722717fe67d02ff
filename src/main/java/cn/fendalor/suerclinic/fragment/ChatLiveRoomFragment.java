/*
 * Reuses the chat-room screen, hiding the input menu so users cannot type.
 */
package cn.fendalor.suerclinic.fragment;

import android.view.View;

public class ChatLiveRoomFragment extends ChatRoomFragment {



    @Override
    protected void initView() {
        super.initView();
        inputMenu.setVisibility(View.GONE);
    }


}
