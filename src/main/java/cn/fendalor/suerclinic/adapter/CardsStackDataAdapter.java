/*
 * Makes this adapter the click handler for the call and message buttons on each card row. A click
 * opens either a video call screen or a chat screen. Both screens get the same fixed user id, so
 * the row's position and item never change who is contacted.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.ChatActivity;
import cn.fendalor.suerclinic.activity.VideoCallActivity;

public class CardsStackDataAdapter extends ArrayAdapter<String> implements View.OnClickListener {
    /**
     * The only user id ever sent, used as the userId extra by both buttons.
     */
    private String toChatUsername="64";

    public CardsStackDataAdapter(Context context) {
        super(context, R.layout.item_cardstack_doctor);
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        contentView.findViewById(R.id.btn_call).setOnClickListener(this);
        contentView.findViewById(R.id.btn_message).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Chooses the action from the clicked view's id. Any other id does nothing.
        switch (v.getId()){
            case R.id.btn_call:
                getContext().startActivity(new Intent(getContext(), VideoCallActivity.class).putExtra("userId",toChatUsername).putExtra("isComingCall",false));
                break;
            case R.id.btn_message:
                Intent intent =  new Intent(getContext(), ChatActivity.class);
                intent.putExtra("userId",toChatUsername);
                getContext().startActivity(intent);
        }
    }

}
