/*
 * Places a voice call instead of a video call; everything else comes from the video call screen.
 */
package cn.fendalor.suerclinic.activity;

import com.hyphenate.chat.EMClient;

/**
 * 语音通话：与视频通话同一个界面，拨出的是语音通话
 */
public class VoiceCallActivity extends VideoCallActivity {

    @Override
    protected void makeCall(String userId) {
        EMClient.getInstance().callManager().makeVoiceCall(userId);
    }
}
