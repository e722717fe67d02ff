/*
 * Shows a pull-to-refresh, load-more list whose contents a spinner switches between the user's
 * followed live videos and followed doctors. Selecting a spinner item builds the matching adapter,
 * requests page 1, and attaches that adapter on the UI thread. Swiping down re-requests page 1,
 * and reaching the end requests the next page. Both request methods post form parameters through
 * Volley and then replace or append to their list according to the shared action flag.
 * pageIndex_Load holds the next page to fetch and is rolled back when a load fails or the server
 * reports no more data.
 */
package cn.fendalor.suerclinic.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.DoctorListChildAdapter;
import cn.fendalor.suerclinic.adapter.LiveListAdapter;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.DoctorListEntity;
import cn.fendalor.suerclinic.entity.LiveListItemEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.DoctorListResponse;
import cn.fendalor.suerclinic.net.response.LiveListResponse;
import cn.fendalor.suerclinic.view.FullyLinearLayoutManager;
import cn.fendalor.suerclinic.view.SwipeLoadRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowActivity extends BaseActivity {

    /**
     * Mode flag shared by both lists: true means the next successful response replaces the list,
     * false means it is appended. It is read when the response arrives, so it reflects whichever
     * of setIsRefresh or setIsLoad ran last.
     */
    private boolean action = true;
    @BindView(R.id.activity_follow_back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    Spinner title;
    @BindView(R.id.live_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Recreated each time spinner item 0 is chosen; getLiveListItems' response handler refreshes
     * or notifies this instance.
     */
    LiveListAdapter liveListAdapter;
    private DoctorListChildAdapter doctorListAdapter;
    @BindView(R.id.sl)
    SwipeLoadRefreshLayout sl;
    List<LiveListItemEntity> liveListItemEntities = new ArrayList<>();
    /**
     * Next page for load-more. It starts at 2 because a refresh always fetches page 1. After a
     * refresh, the first load requests page 2 and leaves this at 3.
     */
    private int pageIndex_Load = 2;

    private List<DoctorListEntity> doctorListEntityList = new ArrayList<>();

    @Override
    public void initData() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Not fixed size, since item count and height change with every refresh and load.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        //设置spinner弹出框的位置
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        // Converts 35dp to pixels for the current screen (on a density-2.0 display this gives
        // 70px), so the dropdown opens below the title instead of over it.
        title.setDropDownVerticalOffset(px);
        title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The adapter is created and the request queued in the background step; the
                // adapter is attached to the RecyclerView only in onPostExecute, which runs on the
                // UI thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        switch (position) {
                            case 0://直播列表
                                setIsRefresh();
                                sl.isLoading = false;
                                pageIndex_Load = 2;
                                // The adapter must exist before getLiveListItems queues its
                                // request, because the response handler calls refreshData on it.
                                liveListAdapter = new LiveListAdapter(liveListItemEntities);
                                getLiveListItems(1);
                                break;
                            case 1://关注医生列表
                                setIsRefresh();
                                sl.isLoading = false;
                                // Unlike case 0, this does not reset pageIndex_Load here;
                                // getDoctorList resets it to 2 when a refresh response succeeds.
                                doctorListAdapter = new DoctorListChildAdapter(doctorListEntityList);
                                getDoctorList("onFocus", 1);
                                break;
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        switch (position) {
                            case 0://直播列表
                                mRecyclerView.setAdapter(liveListAdapter);
                                break;
                            case 1://关注医生列表
                                mRecyclerView.setAdapter(doctorListAdapter);
                                break;
                        }
                    }
                }.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A pull-down always reloads page 1 of whichever list the spinner currently shows, in
        // replace mode.
        sl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setIsRefresh();
                sl.isLoading = false;
                pageIndex_Load = 2;
                if (title.getSelectedItemPosition() == 0){
                    getLiveListItems(1);
                }else {
                    getDoctorList("onFocus",1);
                }

            }
        });

        // Load-more switches to append mode and requests pageIndex_Load, post-incrementing it.
        // From 2 this fetches page 2 and leaves 3; a failed or empty reply rolls it back to 2 so
        // the same page is retried.
        sl.setOnLoadListener(new SwipeLoadRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                setIsLoad();
                sl.setLoading(true);
                if (title.getSelectedItemPosition() == 0){
                    getLiveListItems(pageIndex_Load++);
                }else {
                    getDoctorList("onFocus",pageIndex_Load++);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    /**
     * No wait dialog is used on this screen; all three variants return null and hideWaitDialog
     * does nothing.
     */
    @Override
    public ProgressDialog showWaitDialog() {
        return null;
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return null;
    }

    @Override
    public ProgressDialog showWaitDialog(String text) {
        return null;
    }

    @Override
    public void hideWaitDialog() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 查询关注的直播
     */
    private void getLiveListItems(int pageIndex) {
        // Requests one page of the user's followed live videos. Page size comes from Const.pageNum
        // and the user from UserParm.id.
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_videoList");
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(Const.pageNum));
        map.put("videoType", "onfocus");
        map.put("userId", UserParm.id);
        // The parameter map is flattened into a form body and posted together with the URL.
        String params = Const.appendParameter(url, map);
        final Gson gson = new Gson();
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("直播列表：", response.toString());
                try {
                    // "0" means data was returned and "1" means no more data. Any other value
                    // matches neither branch, so the refresh and load indicators are left
                    // unchanged.
                    if (response.getString("error").equals("0")) {
                        LiveListResponse liveListResponse = gson.fromJson(response.toString(), LiveListResponse.class);
                        if (action) {
                            liveListItemEntities.clear();
                            // The list field is replaced by a new list, and refreshData hands that
                            // new list to the adapter; later appends go to this new list.
                            liveListItemEntities = toLiveListItemEntities(liveListResponse.getData());
                            liveListAdapter.refreshData(liveListItemEntities);
                            sl.setRefreshing(false);
                        } else {

                            // Append mode adds the new page to the current list and lets the
                            // adapter redraw it in place.
                            liveListItemEntities.addAll(toLiveListItemEntities(liveListResponse.getData()));
                            liveListAdapter.notifyDataSetChanged();
                            sl.setLoading(false);
                        }
                    } else if (response.getString("error").equals("1")) {
                        Toast.makeText(FollowActivity.this, "没有更多的数据了", Toast.LENGTH_LONG).show();
                        // Only in load mode is the page counter rolled back, so the next load-more
                        // asks for the same page again.
                        if (!action) pageIndex_Load--;
                        sl.setRefreshing(false);
                        sl.setLoading(false);
                    }
                } catch (JSONException e) {
                    Log.e("解析错误：", e.getMessage());
                    Toast.makeText(FollowActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(FollowActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                // Network failures roll back the page counter in the same way as the "no more
                // data" reply, and clear both indicators.
                if (!action) pageIndex_Load--;
                sl.setRefreshing(false);
                sl.setLoading(false);
            }
        });
        // Volley delivers the response to the listeners above on the main thread, which is why
        // they can touch views and adapters directly.
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * 将json数据转换成实体类对象
     *
     * @param dataBeanList 待转换的json集合
     * @return 实体类对象list集合
     */
    private List<LiveListItemEntity> toLiveListItemEntities(List<LiveListResponse.DataBean> dataBeanList) {
        // Maps each server item to a LiveListItemEntity in response order. Comment and viewer
        // counts are parsed from strings with Integer.valueOf, while the cover image and the hot
        // flag are the same fixed values for every item.
        List<LiveListItemEntity> liveListItemEntityList = new ArrayList<>();
        //解析json数组
        for (LiveListResponse.DataBean dataBean : dataBeanList) {
            LiveListItemEntity liveListItemEntity = new LiveListItemEntity(dataBean.getId(), //直播ID
                    dataBean.getTitle(), //直播标题
                    "http://chuantu.biz/t5/37/1475996768x993538400.jpg",//直播起始图片
                    dataBean.getDescription(),//描述
                    Integer.valueOf(dataBean.getComment_count()),//评论数量
                    Integer.valueOf(dataBean.getLooker_count()),//观看数量
                    false,//今日热点
                    dataBean.getVideo_url(),//视频状态及地址
                    dataBean.getHxRoomId());//环信聊天室ID
            liveListItemEntityList.add(liveListItemEntity);
        }
        return liveListItemEntityList;
    }


    /**
     * 设置是否是刷新时获取的数据
     */
    public void setIsRefresh() {
        // Marks the next response as a refresh, so it replaces the list.
        action = true;
    }

    /**
     * 设置加载更多时获取的数据
     */
    public void setIsLoad() {
        // Marks the next response as a load-more page, so it is appended.
        action = false;
    }

    /**
     * 将json数据转换成实体类对象
     *
     * @param data 待转换的json集合
     * @throws JSONException
     */
    private List<DoctorListEntity> jsonToEntity(List<DoctorListResponse.DataBean> data) throws JSONException {
        // An empty data list yields an empty result. The focused count is parsed with
        // Integer.valueOf, and is_focus and is_status become true only for the exact string "1".
        List<DoctorListEntity> doctorListEntities = new ArrayList<>();
        for (DoctorListResponse.DataBean dataBean : data) {
            // Entries whose name equals the logged-in user's name (UserParm.name) are skipped, so
            // the user never appears in their own list.
            DoctorListEntity doctorListEntity = new DoctorListEntity(dataBean.getId(), dataBean.getAvatar(), dataBean.getUser_name(), dataBean.getPosition(),
                    dataBean.getBrief(), Integer.valueOf(dataBean.getFocused_count()), dataBean.getIs_focus().equals("1") ? true : false, dataBean.getIs_status().equals("1") ? true : false);
            //过滤掉用户自己
            if (!doctorListEntity.getName().equals(UserParm.name)) {
                doctorListEntities.add(doctorListEntity);
            }
        }
        return doctorListEntities;
    }

    /**
     * 医生关注_查询医生列表
     *
     * @param doctorType 查询类型onDutyHospital - 当前值班医生（获取当前时间对应的所有值班医生信息）type-value：onFocus - 我关注的医生信息（获取用户已关注的所有医生信息）
     */
    private void getDoctorList(String doctorType, int pageIndex) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_doctorList");
        // This endpoint takes the page size under the key "pageNum", whereas the live-list request
        // uses "pageSize".
        map.put("pageNum", String.valueOf(Const.pageNum));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("doctorType", doctorType);
        map.put("userId", UserParm.id);
        String params = Const.appendParameter(url, map);
        final Gson gson = new Gson();
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("error").equals("0")) {
                        DoctorListResponse doctorListResponse = gson.fromJson(response.toString(), DoctorListResponse.class);
                        if (action) {
                            doctorListEntityList.clear();
                            doctorListEntityList = (jsonToEntity(doctorListResponse.getData()));
                            // A successful refresh resets load-more to start again from page 2.
                            pageIndex_Load = 2;
                            doctorListAdapter.refreshData(doctorListEntityList);
                            sl.setRefreshing(false);
                        } else {
                            doctorListEntityList.addAll(jsonToEntity(doctorListResponse.getData()));
                            doctorListAdapter.notifyDataSetChanged();
                            sl.setLoading(false);
                        }
                    } else if (response.getString("error").equals("1")) {
                        Toast.makeText(FollowActivity.this, "已经到底了！", Toast.LENGTH_LONG).show();
                        if (!action) pageIndex_Load--;
                        sl.setRefreshing(false);
                        sl.setLoading(false);
                    }
                } catch (Exception e) {
                    // Catching Exception here also covers number-format errors from jsonToEntity,
                    // so a bad count shows the parse-error toast. The indicators are not cleared
                    // in this case.
                    e.printStackTrace();
                    Toast.makeText(FollowActivity.this, "数据解析有误", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(FollowActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                if (!action) pageIndex_Load--;
                sl.setRefreshing(false);
                sl.setLoading(false);
            }
        });
        // Same queue and main-thread delivery as getLiveListItems, so both request methods update
        // the shared action flag, page counter and indicators in the same way.
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

}
