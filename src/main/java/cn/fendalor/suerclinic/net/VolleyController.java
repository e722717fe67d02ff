/*
 * Lazily creates a single process-wide Volley request queue. Every request added through this
 * class shares that queue.
 */
package cn.fendalor.suerclinic.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的 Volley 请求队列
 */
public class VolleyController {

    private static VolleyController instance;
    private final RequestQueue requestQueue;

    private VolleyController(Context context) {
        // Uses the application context so the queue never holds an activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so two first calls cannot build two queues. Any context passed after the first
     * call is ignored.
     */
    public static synchronized VolleyController getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyController(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
