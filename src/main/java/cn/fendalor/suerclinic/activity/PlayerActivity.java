/*
 * Plays a live stream and shows its chat room. initData copies the title, stream address, room id
 * and raw join-room response from the extras. initView then fills in the title and viewer count,
 * starts the video and adds the room chat fragment below it.
 */
package cn.fendalor.suerclinic.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.fragment.ChatLiveRoomFragment;

import com.hyphenate.easeui.EaseConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看直播页面：播放直播地址，下方显示直播间聊天
 */
public class PlayerActivity extends BaseActivity {

    @BindView(R.id.lv_back)
    ImageView back;
    @BindView(R.id.lv_users_body)
    LinearLayout body;
    @BindView(R.id.lv_inlinecount)
    TextView inLineCount;

    private String title;
    private String uri;
    private String chartRoomId;
    private String addLiveRoomResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initData() {
        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with them.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("TITLE");
        uri = bundle.getString("URI");
        chartRoomId = bundle.getString("chartRoomId");
        addLiveRoomResponse = bundle.getString("addLiveRoomResponse");
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.player_title)).setText(title);
        try {
            //在线人数
            inLineCount.setText(new JSONObject(addLiveRoomResponse).getJSONArray("data").getJSONObject(0).getString("looker_count"));
        } catch (JSONException e) {
            // A malformed response is only logged. The count view keeps its layout text and the
            // rest of the screen still loads.
            Log.e("直播间人数", e.getMessage());
        }

        VideoView videoView = (VideoView) findViewById(R.id.player_video);
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();

        //直播间聊天
        ChatLiveRoomFragment chatFragment = new ChatLiveRoomFragment();
        Bundle args = new Bundle();
        // Uses the same argument pair as the camera screen: the room id is passed as the user id,
        // with the chat-room type.
        args.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_CHATROOM);
        args.putString(EaseConstant.EXTRA_USER_ID, chartRoomId);
        chatFragment.setArguments(args);
        // Added through jumpFragment with no fragment to hide.
        jumpFragment(null, chatFragment, R.id.player_chat, "chatRoom");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_back:
                finish();
                break;
        }
    }
}
