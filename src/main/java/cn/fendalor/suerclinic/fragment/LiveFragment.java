/*
 * Shows a paged list of live videos fetched from the server, and lets a doctor start or reopen
 * their own broadcast. Pull-to-refresh, load-more and the spinner filter all go through
 * getLiveListItems. That method posts a form request on the shared Volley queue. Its handlers use
 * the action flag, set just before each request, to either replace the list or append to it, while
 * pageIndex_Load tracks the next page. The broadcast button either fetches the user's existing
 * room or creates one through a dialog. Both paths end in initEase, which joins the chat room and
 * opens LiveCameraActivity with the pushUrl built in initData.
 */
package cn.fendalor.suerclinic.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera.CameraInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.LiveCameraActivity;
import cn.fendalor.suerclinic.activity.LiveSearchActivity;
import cn.fendalor.suerclinic.adapter.LiveListAdapter;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.entity.LiveListItemEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.LiveListResponse;
import cn.fendalor.suerclinic.view.FullyLinearLayoutManager;
import cn.fendalor.suerclinic.view.SwipeLoadRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveFragment extends BaseFragment {
    @BindView(R.id.live_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_live)
    ImageButton btn_live;
    @BindView(R.id.btn_search)
    ImageButton btn_search;

    /**
     * True means the next list response replaces the list (refresh); false means it is appended
     * (load-more). Only the response and error handlers read it, so setIsRefresh or setIsLoad must
     * run before each request.
     */
    private boolean action = true;
    @BindView(R.id.sl)
    SwipeLoadRefreshLayout sl;
    @BindView(R.id.tv_title)
    Spinner title;
    LiveListAdapter adapter;
    List<LiveListItemEntity> liveListItemEntities = new ArrayList<>();
    /**
     * Next page number for load-more. Page 1 comes from a refresh, so this restarts at 2. The
     * handlers step it back after a failed or empty load-more, so the same page is asked for
     * again.
     */
    private int pageIndex_Load = 2;

    /**
     * Static and filled in initData from the user id; both broadcast paths hand it to
     * LiveCameraActivity.
     */
    private static String pushUrl;
    /**
     * Sent as the videoType parameter; the spinner switches it between "all" and "onfocus".
     */
    private String videoType = "all";

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView(View rootView) {

        // A refresh resets paging: replace mode, the layout's loading flag cleared, the next
        // load-more page set back to 2, then page 1 is fetched.
        sl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setIsRefresh();
                sl.isLoading = false;
                pageIndex_Load = 2;
                getLiveListItems(1);
            }
        });

        sl.setOnLoadListener(new SwipeLoadRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Append mode. The current page is requested, then the counter moves on; for
                // example, page 2 is sent and pageIndex_Load becomes 3.
                setIsLoad();
                sl.setLoading(true);
                getLiveListItems(pageIndex_Load++);
            }
        });

        // The broadcast button appears only for a doctor whose name is non-empty; everyone else
        // gets GONE.
        if (UserParm.isDoctor && !"".equals(UserParm.name))
            btn_live.setVisibility(View.VISIBLE);
        else btn_live.setVisibility(View.GONE);

        btn_live.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Converts 35dp to pixels for the screen density so the dropdown opens below the spinner;
        // at density 2.0 this gives 70, and the cast drops any fraction.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35, getResources().getDisplayMetrics());
        title.setDropDownVerticalOffset(px);
    }

    /**
     * Builds one list entity per server item, in order; an empty input gives an empty list. The
     * image URL is the same literal for every item and the boolean is always false. Comment and
     * viewer counts arrive as strings and are parsed with Integer.valueOf.
     */
    private List<LiveListItemEntity> toLiveListItemEntities(List<LiveListResponse.DataBean> dataBeanList) {
        List<LiveListItemEntity> liveListItemEntityList = new ArrayList<>();

        for (LiveListResponse.DataBean dataBean : dataBeanList) {
            LiveListItemEntity liveListItemEntity = new LiveListItemEntity(
                    dataBean.getId(),
                    dataBean.getTitle(),
                    "http://chuantu.biz/t5/37/1475996768x993538400.jpg",
                    dataBean.getDescription(),
                    Integer.valueOf(dataBean.getComment_count()),
                    Integer.valueOf(dataBean.getLooker_count()),
                    false, dataBean.getVideo_url(), dataBean.getHxRoomId());
            liveListItemEntityList.add(liveListItemEntity);
        }

        return liveListItemEntityList;
    }

    /**
     * Sends act, pageIndex, pageSize, videoType and userId, encoded by Const.appendParameter, and
     * returns at once. All list and indicator updates happen later in the callbacks.
     */
    private void getLiveListItems(int pageIndex) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_videoList");
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(Const.pageNum));
        map.put("videoType", videoType);
        map.put("userId", UserParm.id);
        String params = Const.appendParameter(url, map);
        final Gson gson = new Gson();

        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // "0" carries data and "1" means no more data; any other code falls
                            // through both branches.
                            if (response.getString("error").equals("0")) {
                                LiveListResponse liveListResponse = gson.fromJson(response.toString(), LiveListResponse.class);


                                // On refresh the field is pointed at a fresh list that is handed
                                // to the adapter through refreshData. On load-more the new items
                                // are appended to the current list, followed by
                                // notifyDataSetChanged.
                                if (action) {
                                    liveListItemEntities.clear();
                                    liveListItemEntities = toLiveListItemEntities(liveListResponse.getData());

                                    Log.d("刷新直播列表", String.valueOf(liveListItemEntities.size()));
                                    adapter.refreshData(liveListItemEntities);
                                    sl.setRefreshing(false);
                                } else {
                                    liveListItemEntities.addAll(toLiveListItemEntities(liveListResponse.getData()));
                                    Log.d("加载更多直播列表", String.valueOf(liveListItemEntities.size()));
                                    adapter.notifyDataSetChanged();
                                    sl.setLoading(false);
                                }

                            } else if (response.getString("error").equals("1")) {
                                Toast.makeText(getContext(), "没有更多的数据了", Toast.LENGTH_LONG).show();
                                // Undoes the post-increment from onLoad so the empty page is
                                // requested again next time; for example, a load-more of page 3
                                // leaves the counter at 4, and this puts it back to 3. A refresh
                                // never moves the counter.
                                if (!action) pageIndex_Load--;
                                sl.setRefreshing(false);
                                sl.setLoading(false);
                            }
                        } catch (JSONException e) {
                            Log.e("解析错误：", e.getMessage());
                            Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(getContext(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                // Same page rollback as for the "no more data" case, so a network failure does not
                // skip a page.
                if (!action) pageIndex_Load--;
                sl.setRefreshing(false);
                sl.setLoading(false);
            }
        });

        // The request goes on the app-wide queue from VolleyController, which runs the callbacks
        // above.
        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Returns the default display height in pixels. It uses getSize from API 13 (HONEYCOMB_MR2)
     * onward and Display.getHeight on older releases.
     */
    private int getScreenHeight(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int y;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            wm.getDefaultDisplay().getSize(size);
            y = size.y;
        } else {
            Display d = wm.getDefaultDisplay();
            y = d.getHeight();
        }
        return y;
    }

    /**
     * pushUrl depends on UserParm.id at the time this runs, so it must run before either broadcast
     * path starts.
     */
    @Override
    public void initData() {
        pushUrl = "rtmp://video-center.alivecdn.com/AppName/" + UserParm.id + "?vhost=live.clinicstream.example";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    /**
     * Search opens LiveSearchActivity. For the broadcast button, an is_video value other than "0"
     * means the user already has a room, so it is fetched; "0" asks for a room name first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                Intent intent = new Intent(getActivity(), LiveSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_live:
                if (!UserParm.is_video.equals("0")) {
                    getLiveRoom();
                } else {
                    makeStartLiveDialog();
                }
                break;
        }
    }

    /**
     * Shows an input dialog that has a transparent background and no title. requestWindowFeature
     * is called before show, and the content view is set after show.
     */
    private void makeStartLiveDialog() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_room_num, null);
        final EditText etRoomNum = (EditText) view.findViewById(R.id.et_room_num);
        final Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        WindowManager windowManager = getActivity().getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setContentView(view);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_room_num_dialog__cancel:
                        dialog.dismiss();
                        break;
                    // createLiveRoom sets is_video to "1" on success, so after that confirm
                    // fetches the existing room instead of creating another. An empty field still
                    // passes, because getText is only checked for null.
                    case R.id.btn_room_num_dialog_confirm:
                        if (!UserParm.is_video.equals("0")) {
                            getLiveRoom();
                        } else {
                            if (etRoomNum.getText() != null) {
                                dialog.dismiss();
                                // The typed text becomes the room title; the description is a
                                // fixed string.
                                createLiveRoom(etRoomNum.getText().toString(), "直播");
                            }
                        }
                        break;
                }
            }

        };

        view.findViewById(R.id.btn_room_num_dialog__cancel).setOnClickListener(listener);
        view.findViewById(R.id.btn_room_num_dialog_confirm).setOnClickListener(listener);
    }

    /**
     * Posts add_video with the title, the description and a video URL built from the user id. On
     * success it marks the user as having a room and joins it, using hxRoomId and id from the
     * first element of "data". The catch covers any exception, including a missing or empty data
     * array. A network error is only logged.
     */
    private void createLiveRoom(String title, String description) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "add_video");
        map.put("userId", UserParm.id);
        map.put("title", title);
        map.put("description", description);
        map.put("videoUrl", "rtmp://live.clinicstream.example/AppName/" + UserParm.id);
        String params = Const.appendParameter(url, map);
        Log.e("URL", params);
        final Gson gson = new Gson();

        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            if (response.getString("error").equals("0")) {
                                UserParm.is_video = "1";
                                Toast.makeText(getActivity(), "开通直播", Toast.LENGTH_SHORT).show();
                                initEase(getActivity(), pushUrl, 0, false, CameraInfo.CAMERA_FACING_FRONT, response.getJSONArray("data").getJSONObject(0).getString("hxRoomId"), response.getJSONArray("data").getJSONObject(0).getString("id"));
                            } else if (response.getString("error").equals("1")) {
                                Log.e("NAME", response.toString());
                                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
            }
        });

        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Asks for the user's existing room with get_videoRoom, then joins it through initEase using
     * the first element of "data", the same way createLiveRoom does. A network error is only
     * logged.
     */
    private void getLiveRoom() {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_videoRoom");
        map.put("userId", UserParm.id);
        String params = Const.appendParameter(url, map);
        final Gson gson = new Gson();

        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("error").equals("0")) {
                                Log.e("live", response.getJSONArray("data").getJSONObject(0).getString("id"));
                                initEase(getActivity(), pushUrl, 0, false, CameraInfo.CAMERA_FACING_FRONT, response.getJSONArray("data").getJSONObject(0).getString("hxRoomId"), response.getJSONArray("data").getJSONObject(0).getString("id"));
                            } else if (response.getString("error").equals("1")) {
                                Log.e("NAME", response.toString());
                                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
            }
        });

        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Puts the next list response into replace mode; must be called before getLiveListItems.
     */
    public void setIsRefresh() {
        action = true;
    }

    /**
     * Puts the next list response into append mode.
     */
    public void setIsLoad() {
        action = false;
    }

    /**
     * Joins the chat room asynchronously. Only on success does it send a text message announcing
     * the user, with name, content, user_type "2" and avatar attributes, and then start
     * LiveCameraActivity with the stream and room ids. On failure it only logs, so the camera
     * screen does not open. Both callers pass resolution 0, orientation false and the front
     * camera.
     */
    private void initEase(final Context context, final String rtmpUrl, final int videoResolution, final boolean screenOrientation, final int cameraFacingFront, final String chartRoomId, final String videoRoomId) {
        EMClient.getInstance().chatroomManager().joinChatRoom(chartRoomId, new EMValueCallBack<EMChatRoom>() {


            @Override
            public void onSuccess(EMChatRoom value) {
                Log.e("JOIN", "success");

                EMMessage message = EMMessage.createTxtSendMessage(UserParm.name + "\t来到直播间", chartRoomId);
                message.setChatType(EMMessage.ChatType.ChatRoom);
                message.setAttribute("user_name", UserParm.name);
                message.setAttribute("user_content", UserParm.name + "\t来到直播间");
                message.setAttribute("user_type", "2");
                message.setAttribute("user_headImgUrl", UserParm.avatar);

                EMClient.getInstance().chatManager().sendMessage(message);
                LiveCameraActivity.startActivity(context, rtmpUrl, videoResolution, screenOrientation, cameraFacingFront, chartRoomId, videoRoomId);
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e("JOIN", errorMsg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is set again on every resume. Spinner also reports its current selection
        // after layout, so the first list load starts here.
        title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows all videos. Position 1 needs a logged-in name; without one,
                // videoType stays unchanged and the spinner is moved back to 0, but the reload
                // below still runs.
                switch (position) {
                    case 0:
                        LiveFragment.this.videoType = "all";
                        liveListItemEntities.clear();
                        break;
                    case 1:
                        if (UserParm.name == null || UserParm.name.equals("")) {
                            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                            title.setSelection(0);
                        } else {
                            LiveFragment.this.videoType = "onfocus";
                            liveListItemEntities.clear();
                        }
                        break;
                }
                // doInBackground resets paging the same way a refresh does, builds a new adapter
                // around the current list and requests page 1. onPostExecute then attaches the
                // adapter on the main thread. The list response is delivered through Volley's
                // callback.
                new AsyncTask<Void, Void, Void>() {

                    protected Void doInBackground(Void... params) {
                        setIsRefresh();
                        sl.isLoading = false;
                        pageIndex_Load = 2;
                        adapter = new LiveListAdapter(liveListItemEntities);
                        getLiveListItems(1);
                        return null;
                    }

                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        mRecyclerView.setAdapter(adapter);
                    }

                }.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
