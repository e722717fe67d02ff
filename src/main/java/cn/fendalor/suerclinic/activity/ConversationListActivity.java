/*
 * Shows the chat client's conversation list. When a conversation is tapped, it asks the app server
 * for the other user's name before opening the chat screen. onCreate builds the list fragment and
 * routes its item clicks to getUserById. That method posts a form request on the shared Volley
 * queue, and its response callback starts ChatActivity with both the conversation id and the
 * looked-up name. onResume sends the user to the login screen when the chat SDK reports no earlier
 * login. A static field holds the live instance from onCreate until onDestroy.
 */
package cn.fendalor.suerclinic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.GetUserResponse;
import cn.fendalor.suerclinic.runtimepermissions.PermissionsManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConversationListActivity extends EaseBaseActivity {
    /**
     * Points at the most recently created instance; set in onCreate and reset to null in
     * onDestroy, so it is null while no instance is alive.
     */
    public static ConversationListActivity activityInstance;
    private EaseConversationListFragment conversationListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;

        //初始化会话列表页面
        conversationListFragment = new EaseConversationListFragment();
        //联系人页面列表item点击事件
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                //启动聊天页面
                getUserById(conversation);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.container,conversationListFragment).commit();
    }

    /**
     * 查询用户信息
     */
    private void getUserById(final EMConversation conversation){
        String url = Const.url;
        Map<String,String> map = new HashMap<>();
        map.put("act","get_userById");
        // The conversation's user name is sent as the server-side user id, and the same value
        // later goes to ChatActivity as "userId".
        map.put("userId",conversation.getUserName());
        String params = Const.appendParameter(url,map);
        final Gson gson = new Gson();
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("查询用户信息：",response.toString());
                // A missing "error" key or malformed data throws here and is caught below, which
                // shows the parse-failure toast instead of opening the chat.
                try {
                    // "0" means success and "1" means the lookup failed; any other value falls
                    // through both branches and nothing happens.
                    if (response.getString("error").equals("0")){
                        GetUserResponse getUserResponse = gson.fromJson(response.toString(),GetUserResponse.class);
                        // Only the first entry of the returned data list is used; an empty list
                        // throws and ends in the parse-failure toast.
                        String username = getUserResponse.getData().get(0).getUser_name();
                        startActivity(new Intent(ConversationListActivity.this, ChatActivity.class).putExtra("userId",conversation.getUserName()).putExtra("username",username));
                    }else if (response.getString("error").equals("1")){
                        Toast.makeText(ConversationListActivity.this,"查询用户信息失败",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(ConversationListActivity.this,"数据解析失败",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null error message into the text "null" so the log call
                // still gets a string.
                Log.d("JsonTestERRO",String.valueOf(error.getMessage()));
                Toast.makeText(ConversationListActivity.this,"网络访问失败",Toast.LENGTH_LONG).show();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onResume() {
        // With no earlier chat login, this screen closes and the login screen opens;
        // super.onResume still runs in both cases.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            finish();
            startActivity(new Intent(ConversationListActivity.this, LoginActivity.class));
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the results to the shared PermissionsManager, which dispatches them to whatever is
        // waiting on those permissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
