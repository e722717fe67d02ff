// Stand-in for StringCallback of the okhttputils library (com.lzy.okhttputils): the reply body as a String,
// delivered on the main thread.
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public abstract void onError(Call call, Response response, Exception e);
}
