package com.alibaba.livecloud.live;

import android.view.Surface;

import java.util.Map;

/**
 * 替身：阿里云直播推流 SDK（com.alibaba.livecloud）的推流器 AlivcMediaRecorder。
 * 真实 SDK 采集摄像头画面并推到 RTMP 服务器，这里没有摄像头和推流服务器，只在内存中保存
 * 预览画面、推流参数和正在推流的地址，只含 LiveCameraActivity 调用的方法。
 */
public class AlivcMediaRecorder {
    Surface surface;
    Map<String, Object> params;
    String pushUrl;

    /** 准备预览：记下预览画面和推流参数 */
    public void prepare(Map<String, Object> params, Surface surface) {
        this.params = params;
        this.surface = surface;
    }

    /** 开始推流到 url */
    public void startRecord(String url) {
        pushUrl = url;
    }

    /** 停止推流 */
    public void stopRecord() {
        pushUrl = null;
    }

    /** 释放推流器 */
    public void release() {
        pushUrl = null;
        surface = null;
        params = null;
    }
}
