/*
 * Holds the server addresses and the page size, and builds request URLs. The address fields are
 * static and mutable, so they can be changed at run time.
 */
package cn.fendalor.suerclinic.net;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import cn.fendalor.suerclinic.entity.UserParm;

public class Const {

    /**
     * 服务器地址（设置）：指向本机的替身服务器
     */
    public static String host = "http://127.0.0.1:8380/";
    /**
     * Computed once from host; changing host afterwards leaves url pointing at the old host unless
     * url is also reassigned.
     */
    public static String url = host + "api.php?";
    /**
     * OSS 上传地址（设置）：同一台替身服务器
     */
    public static String ossEndpoint = host;

    /**
     * 每页条数
     */
    public static final int pageNum = 10;

    /**
     * 在地址后拼接参数
     */
    public static String appendParameter(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Adds '&' only once something follows the base, so "base?" with a=1 and b=null gives
            // "base?a=1&b=". Keys and values are URL-encoded, and the order follows the map's
            // iteration.
            if (sb.length() > url.length()) {
                sb.append('&');
            }
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return sb.toString();
    }

    public static String getLogOutUpdateStateURL(Context context) {
        return url + "act=logout&userId=" + UserParm.id;
    }
}
