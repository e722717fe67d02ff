/*
 * Provides a lowercase MD5 hex digest of a string. It also sends a fire-and-forget GET through the
 * shared Volley queue that reports the logged-in user's online status.
 */
package cn.fendalor.suerclinic.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.VolleyController;

public class TextUtils {

    /**
     * 32 位小写 MD5
     */
    public static String getMD5(String text) {
        try {
            // getBytes() uses the platform default charset, so non-ASCII text hashes according to
            // that encoding.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // Signum 1 makes the digest read as a positive number. %032x left-pads with zeros, so
            // a digest whose first byte is 0x0a still yields 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 修改医生在线状态（"1" 在线，"0" 离线）
     */
    public static void changeStatus(Context context, String status) {
        // status is appended as is, so it must already be URL-safe, such as "1" or "0".
        // UserParm.id is read at call time.
        String url = Const.url + "act=change_status&userId=" + UserParm.id + "&status=" + status;
        // The success listener ignores the reply and the error listener is null, so a failed
        // request gives no feedback to the caller.
        VolleyController.getInstance(context).addToRequestQueue(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, null));
    }
}
