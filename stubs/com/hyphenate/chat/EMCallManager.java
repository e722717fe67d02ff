package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的音视频通话管理 com.hyphenate.chat.EMCallManager。
 * 整个进程一次一通电话；拨出时发来电广播（extras：from 主叫、to 被叫、type "video"/"voice"），
 * 收发双方在同一个进程里，由 Application 注册的 CallReceiver 接收。
 */
public class EMCallManager {
    public enum CallState {IDLE, RINGING, ACCEPTED, REJECTED, DISCONNECTED}

    private volatile CallState callState = CallState.IDLE;

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }

    public void makeVideoCall(String username) {
        makeCall(username, "video");
    }

    public void makeVoiceCall(String username) {
        makeCall(username, "voice");
    }

    private void makeCall(String username, String type) {
        callState = CallState.RINGING;
        Context context = EMClient.getInstance().getContext();
        context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(context.getPackageName())
                .putExtra("from", EMClient.getInstance().getCurrentUser())
                .putExtra("to", username)
                .putExtra("type", type));
    }

    public void answerCall() {
        callState = CallState.ACCEPTED;
    }

    public void rejectCall() {
        callState = CallState.REJECTED;
    }

    public void endCall() {
        callState = CallState.DISCONNECTED;
    }

    public CallState getCallState() {
        return callState;
    }
}
