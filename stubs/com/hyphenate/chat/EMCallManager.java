package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的音视频通话管理 com.hyphenate.chat.EMCallManager。
 * 整个进程一次一通电话，新的拨出顶替旧的；挂断、拒绝或被顶替的电话不再响铃。
 * 来电广播（extras：from 主叫、to 被叫、type "video"/"voice"）只在登录的环信用户是被叫时发出，
 * 由 Application 注册的 CallReceiver 接收：主叫的手机收不到自己的来电。
 * 同一个进程也可以扮演被叫的手机：电话还在响铃时被叫登录，就在那时发出广播（EMClient.login 调 ring）。
 */
public class EMCallManager {
    public enum CallState {IDLE, RINGING, ACCEPTED, REJECTED, DISCONNECTED}

    private volatile CallState callState = CallState.IDLE;
    /** 当前这通电话的主叫、被叫和类型 */
    private String from, to, type;

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }

    public void makeVideoCall(String username) {
        makeCall(username, "video");
    }

    public void makeVoiceCall(String username) {
        makeCall(username, "voice");
    }

    /**
     * Unlike the SDK, which connects the call through its server, no audio or video session starts
     * here: ring is the only effect, and answer, reject and end only change callState.
     */
    private synchronized void makeCall(String username, String type) {
        from = EMClient.getInstance().getCurrentUser();
        to = username;
        this.type = type;
        callState = CallState.RINGING;
        ring();
    }

    /** 还在响铃、且登录的用户是被叫时，发来电广播 */
    synchronized void ring() {
        if (callState != CallState.RINGING || to == null || !to.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        Context context = EMClient.getInstance().getContext();
        context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(context.getPackageName())
                .putExtra("from", from)
                .putExtra("to", to)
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
