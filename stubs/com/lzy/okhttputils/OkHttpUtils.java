// Stand-in for OkHttpUtils of the okhttputils library (com.lzy.okhttputils), which is not served:
// the calls the app makes, handed on to the real OkHttp 3.
package com.lzy.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient okHttpClient = new OkHttpClient();
    private static Handler delivery = new Handler(Looper.getMainLooper());

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** 回调在主线程执行 */
    public static Handler getDelivery() {
        return delivery;
    }
}
