/*
 * Streams the camera to a push address and shows the live room's chat below the preview.
 * startActivity packs the options into intent extras, and onCreate turns them into a parameter map
 * for the recorder. The preview surface's callbacks drive the recorder: it prepares and starts
 * pushing when the surface exists, and stops when the surface goes away. The chat fragment opens
 * on the given chat room id, and the recorder is released when the activity is destroyed.
 */
package cn.fendalor.suerclinic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.fragment.ChatRoomFragment;

import com.alibaba.livecloud.live.AlivcMediaRecorder;
import com.hyphenate.easeui.EaseConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播推流页面：摄像头画面推到推流地址，下方显示直播间聊天
 */
public class LiveCameraActivity extends AppCompatActivity {
    private AlivcMediaRecorder mMediaRecorder;

    /**
     * Builds the intent that this activity reads back in onCreate. The extra keys here must match
     * the ones read there.
     */
    public static void startActivity(Context context, String rtmpUrl, int videoResolution, boolean screenOrientation, int cameraFacingFront, String chartRoomId, String videoRoomId) {
        Intent intent = new Intent(context, LiveCameraActivity.class);
        intent.putExtra("url", rtmpUrl);
        intent.putExtra("video_resolution", videoResolution);
        intent.putExtra("screen_orientation", screenOrientation);
        intent.putExtra("camera_facing", cameraFacingFront);
        intent.putExtra("chartRoomId", chartRoomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_camera);
        final Intent intent = getIntent();
        // Missing extras fall back to 0 or false, and the recorder receives those values as its
        // settings.
        final Map<String, Object> params = new HashMap<>();
        params.put("video_resolution", intent.getIntExtra("video_resolution", 0));
        params.put("screen_orientation", intent.getBooleanExtra("screen_orientation", false));
        params.put("camera_facing", intent.getIntExtra("camera_facing", 0));

        mMediaRecorder = new AlivcMediaRecorder();
        ((SurfaceView) findViewById(R.id.live_camera_preview)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The recorder needs a surface to render into, so it can only be prepared here.
                // prepare must run before startRecord.
                mMediaRecorder.prepare(params, holder.getSurface());
                mMediaRecorder.startRecord(intent.getStringExtra("url"));
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops pushing when the preview surface is torn down. The recorder itself is
                // released later, in onDestroy.
                mMediaRecorder.stopRecord();
            }
        });
        findViewById(R.id.live_camera_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //直播间聊天
        ChatRoomFragment chatFragment = new ChatRoomFragment();
        Bundle args = new Bundle();
        // The chat room id is passed as the user id together with the chat-room type, so the
        // fragment treats it as a room rather than a one-to-one chat.
        args.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_CHATROOM);
        args.putString(EaseConstant.EXTRA_USER_ID, intent.getStringExtra("chartRoomId"));
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.live_camera_chat, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder before the base class tears the activity down.
        mMediaRecorder.release();
        super.onDestroy();
    }
}
