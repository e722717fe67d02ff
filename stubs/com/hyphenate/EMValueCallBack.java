package com.hyphenate;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的 com.hyphenate.EMValueCallBack，带结果的回调。
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
