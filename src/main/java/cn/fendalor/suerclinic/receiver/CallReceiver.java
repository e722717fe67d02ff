/*
 * Handles an incoming-call broadcast by looking up the caller's user name on the server and then
 * opening the video or voice call screen. It does nothing unless the chat client has logged in
 * before. The lookup runs asynchronously through Volley, so the call screen is started from the
 * response or error callback, not from onReceive. Each screen gets the caller id, an incoming-call
 * flag and a display name.
 */
package cn.fendalor.suerclinic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.fendalor.suerclinic.activity.VideoCallActivity;
import cn.fendalor.suerclinic.activity.VoiceCallActivity;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.GetUserResponse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 来电广播接收者
 * 
 */
public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing earlier login drops the broadcast entirely, so no lookup or call screen
		// follows.
		if (!EMClient.getInstance().isLoggedInBefore()) {
			return;
		}
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		// Returns at once; the call screen opens only when the server request finishes.
		getUserById(context,from,type);
		EMLog.d("CallReceiver", "app received a incoming call");
	}

	private void getUserById(final Context context, final String from, final String type) {
		String servicesUrl = Const.url;
		Map<String, String> params = new HashMap<>();
		params.put("act", "get_userById");
		params.put("userId", from);
		String urlAddress = Const.appendParameter(servicesUrl, params);

		final Gson gson = new Gson();
		JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(servicesUrl, urlAddress,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d("查询用户信息：",response.toString());
						try {
							// Only "0" opens a screen here; "1" shows a toast with no call screen,
							// and any other value does nothing at all.
							if(response.getString("error").equals("0")){
								GetUserResponse getUserResponse = gson.fromJson(response.toString(),GetUserResponse.class);
								// Takes the first entry of data; an empty list throws, which falls
								// into the catch below.
								String username = getUserResponse.getData().get(0).getUser_name();
								// Any type other than "video", including null, opens the voice
								// screen.
								if("video".equals(type)){
									context.startActivity(new Intent(context, VideoCallActivity.class).putExtra("userId", from)
											.putExtra("isComingCall", true).putExtra("username",username).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
								}else{
									context.startActivity(new Intent(context, VoiceCallActivity.class).putExtra("userId", from)
											.putExtra("isComingCall", true).putExtra("username",username).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
								}
							}else if(response.getString("error").equals("1")) {
								Toast.makeText(context,"用户信息获取失败",Toast.LENGTH_LONG).show();
							}
						}catch (Exception e){
							Toast.makeText(context,"数据解析失败",Toast.LENGTH_LONG).show();
							// Any parse failure still opens the call screen, using the caller id
							// as the display name.
							context.startActivity(new Intent(context, "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class).putExtra("userId", from)
									.putExtra("isComingCall", true).putExtra("username", from).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d("JsonTestERRO",String.valueOf(error.getMessage()));
						// 查不到名字也要接通话，名字处显示对方的账号
						context.startActivity(new Intent(context, "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class).putExtra("userId", from)
								.putExtra("isComingCall", true).putExtra("username", from).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				});
		// Enqueued without waiting, so the callbacks run after onReceive has returned.
		VolleyController.getInstance(context).addToRequestQueue(jsonObjectRequest);
	}

}
