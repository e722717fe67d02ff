package com.hyphenate;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的 com.hyphenate.EMCallBack，登录、退出的回调。
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
