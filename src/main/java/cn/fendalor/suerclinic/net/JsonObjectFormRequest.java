/*
 * Sends a form-encoded POST body with Volley and parses the reply into a JSONObject. Decoding or
 * JSON errors come back as a ParseError.
 */
package cn.fendalor.suerclinic.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 以表单方式 POST 参数（Const.appendParameter 拼出的 url 后面部分），返回 JSONObject
 */
public class JsonObjectFormRequest extends JsonRequest<JSONObject> {

    public JsonObjectFormRequest(String url, String params, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        // When params begins with the url, that prefix is cut off and only the rest becomes the
        // body. For example, url "api/list" with params "api/list?a=1" sends "?a=1".
        super(Method.POST, url, params.startsWith(url) ? params.substring(url.length()) : params, listener, errorListener);
        // 表单请求都发往同一个 url，不缓存，也不让 Volley 把它们排在同一个缓存键后面
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        // Replaces Volley's JSON content type so the server reads the body as a form. The charset
        // matches the params encoding used to build the body bytes.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the Content-Type header, or utf-8 when the header
            // gives none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
