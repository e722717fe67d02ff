/*
 * Lists live rooms and turns a tap on a room card into a chain of steps. A user with no name in
 * UserParm is sent to LoginActivity. Otherwise the app server is asked to join the video room,
 * then the Hyphenate chat room tied to it is joined, a welcome message is sent there, and
 * PlayerActivity opens with the room details. Each step starts only from the success callback of
 * the step before, and a failed request or a failed join ends the chain with a toast.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.activity.PlayerActivity;
import cn.fendalor.suerclinic.adapter.viewholder.LiveListViewHolder;
import cn.fendalor.suerclinic.base.BaseAdapter;
import cn.fendalor.suerclinic.base.BaseViewHolder;
import cn.fendalor.suerclinic.base.OnItemClickListener;
import cn.fendalor.suerclinic.entity.LiveListItemEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListAdapter extends BaseAdapter<LiveListItemEntity> {
    public LiveListAdapter(List<LiveListItemEntity> liveListItemEntities) {
        refreshData(liveListItemEntities);
    }

    @Override
    protected BaseViewHolder createViewHolder(final Context context, ViewGroup parent) {
        LiveListViewHolder liveListViewHolder = new LiveListViewHolder(context, parent);
        // Registers the item click listener each time a holder is created; the listener captures
        // the context passed in here and uses it to start activities.
        setOnClickListener(new OnItemClickListener<LiveListItemEntity>() {

            @Override
            public void onItemClick(final LiveListItemEntity itemValue, int viewID, int position) {
                switch (viewID) {
                    case R.id.card_view:
                        // A null or empty name counts as logged out; only taps on card_view are
                        // handled, and other view ids do nothing.
                        if(UserParm.name==null||UserParm.name.equals("")) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        else{
                            addLiveRoom(itemValue, context);
                        }
                        break;
                }
            }
        });
        return liveListViewHolder;
    }

    private void addLiveRoom(final LiveListItemEntity itemValue, final Context context) {
        // POSTs act=join_videoRoom with the room id and the current user's id to the app endpoint;
        // the raw response body is passed along unchanged.
        PostRequest request =  OkHttpUtils.post(Const.url).params("act", "join_videoRoom")
                .params("videoRoomId", itemValue.getId())
                .params("userId", UserParm.id);

        request.execute(new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("进入直播间：", s);
                // The chat room is joined only after the server has accepted the video-room join,
                // and the server's reply travels on to the player as addLiveRoomResponse.
                initEase(context, itemValue.getTitle(), itemValue.getJumpUrl(),itemValue.getId(),s,itemValue.getChartRoomId());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(context, "访问服务器错误",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Packs the room details into extras under the fixed keys TITLE, URI, videoRoomId, chartRoomId
     * and addLiveRoomResponse, plus decode_type 1.
     */
    public void startPlayer(Context context, String title, String URI, String videoRoomId, String addLiveRoomResponse, String chartRoomId) {
        Intent intent = new Intent(context, PlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("URI", URI);
        bundle.putString("videoRoomId", videoRoomId);
        bundle.putString("chartRoomId", chartRoomId);
        bundle.putString("addLiveRoomResponse", addLiveRoomResponse);
        bundle.putInt("decode_type", 1);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    private void initEase( final Context context, final String title, final String URI, final String videoRoomId, final String addLiveRoomResponse, final String chartRoomId){
        EMClient.getInstance().chatroomManager().joinChatRoom(chartRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                Log.e("JOIN", "success");
                try {
                    // Expects a reply such as {"data":[{"user_name":"host"}]}. data[0] is turned
                    // back into a string and parsed as an object, and its user_name, here host,
                    // names the room in the welcome text.
                    String temp = new JSONObject(addLiveRoomResponse).getJSONArray("data").get(0).toString();
                    String room_name = new JSONObject(temp).getString("user_name");
                    String resource = "欢迎\t"+ UserParm.name+ "\t来到\t"+room_name+"\t直播间";
                    // The message is addressed to the chat room id and marked as a chat-room
                    // message. The attributes repeat the sender's name, the text, user type 0 and
                    // the avatar alongside the body.
                    EMMessage tempMsg = EMMessage.createTxtSendMessage(resource, chartRoomId);
                    tempMsg.setChatType(EMMessage.ChatType.ChatRoom);
                    tempMsg.setAttribute("user_name", UserParm.name);
                    tempMsg.setAttribute("user_content", resource);
                    tempMsg.setAttribute("user_type", "0");
                    tempMsg.setAttribute("user_headImgUrl", UserParm.avatar);
                    EMClient.getInstance().chatManager().sendMessage(tempMsg);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                startPlayer(context,title, URI, videoRoomId, addLiveRoomResponse, chartRoomId);    //进入播放页面
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e("JOIN", errorMsg);
                // Posted to the main looper because this callback can arrive off the UI thread,
                // and showing a Toast there needs a Looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "进入直播间失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
