/*
 * Searches live rooms by name and shows them in a pull-to-refresh list that can also load more
 * pages. A typed change, a pull-down and a load-more all call getLiveListItems, which asks the
 * server for five rooms of one page. The shared action flag decides whether the reply replaces the
 * list (true) or is appended to it (false), and pageIndex_Load holds the next page to fetch. A
 * reply whose search text no longer matches the field is dropped, so a late answer for old text
 * cannot overwrite the current results.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.LiveListAdapter;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.LiveListItemEntity;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.LiveListResponse;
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

public class LiveSearchActivity extends BaseActivity {
    @BindView(R.id.activity_search_sl)
    SwipeLoadRefreshLayout sl;

    @BindView(R.id.activity_search_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_search_back)
    RelativeLayout back;

    @BindView(R.id.activity_search_et)
    EditText et;

    LiveListAdapter adapter;
    List<LiveListItemEntity> liveListItemEntities = new ArrayList<>();
    /**
     * True while results should replace the list, false while a load-more is pending. It is set
     * before each request and read in the reply.
     */
    private boolean action = true;
    /**
     * Next page for load-more. Page 1 always comes from a refresh or a text change, so this starts
     * at 2.
     */
    private int pageIndex_Load = 2;

    @Override
    public void initView() {
        adapter = new LiveListAdapter(liveListItemEntities);

        //刷新控件设置
        sl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                sl.setRefreshing(true);
                action = true;
                // A pull-down restarts paging: page 1 now, then page 2 on the next load-more.
                pageIndex_Load = 2;
                sl.isLoading = false;
                getLiveListItems(1);

            }
        });

        //加载更多控件设置
        sl.setOnLoadListener(new SwipeLoadRefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {

                action = false;
                sl.setLoading(true);
                // The post-increment sends the current page and advances the counter. With 2
                // stored, page 2 is requested and 3 is kept; the failure paths step it back.
                getLiveListItems(pageIndex_Load++);

            }
        });

        //RecyclerView设置
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Marks the coming result as a fresh search, so it replaces the list instead of
                // extending it.
                action = true;//搜索内容改变后，结果按刷新处理


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field starts no request and leaves the last results on screen.
                if (!et.getText().toString().equals(""))

                    getLiveListItems(1);


            }
        });

        back.setOnClickListener(this);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public ProgressDialog showWaitDialog() {
        return null;
    }

    @Override
    public ProgressDialog showWaitDialog(int messageId) {
        return null;
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        return null;
    }

    @Override
    public void hideWaitDialog() {

    }

    /**
     * 在界面中各可点击项的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_back:
                finish();
                break;
        }
    }

    /**
     * 将livelistresponse的datalist转为直播列表请求到的项目
     *
     * @param dataBeanList
     * @return
     */
    private List<LiveListItemEntity> toLiveListItemEntities(List<LiveListResponse.DataBean> dataBeanList) {

        List<LiveListItemEntity> liveListItemEntityList = new ArrayList<>();

        for (LiveListResponse.DataBean dataBean : dataBeanList) {
            // comment_count and looker_count must be numeric strings for Integer.valueOf. Every
            // item gets the same fixed image address and false for its boolean flag.
            LiveListItemEntity liveListItemEntity = new LiveListItemEntity(dataBean.getId(), dataBean.getTitle(), "http://chuantu.biz/t5/37/1475996768x993538400.jpg", dataBean.getDescription(), Integer.valueOf(dataBean.getComment_count()), Integer.valueOf(dataBean.getLooker_count()), false, dataBean.getVideo_url(), dataBean.getHxRoomId());
            liveListItemEntityList.add(liveListItemEntity);

        }

        // An empty data list gives an empty result.
        return liveListItemEntityList;

    }

    /**
     * 请求服务器得到直播列表
     */
    private void getLiveListItems(int pageIndex) {

        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_roomByName");
        // The trimmed text is kept in map and compared with the field when the reply arrives.
        map.put("searchName", et.getText().toString().trim());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(5));
        url = Const.appendParameter(url, map);

        final Gson gson = new Gson();

        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(Const.url, url, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {

                Log.d("直播列表：", response.toString());
                sl.setRefreshing(false);
                // Example: a request sent for "ab" whose reply arrives after the field reads "abc"
                // is ignored. The refresh spinner has already been stopped just above.
                if (!map.get("searchName").equals(et.getText().toString().trim())) return;//搜索内容已变，丢弃旧搜索的结果

                try {
                    if (response.getString("error").equals("0")) {

                        //将获得的json对象转换为response对象,格式为LiveListResponse
                        LiveListResponse liveListResponse = gson.fromJson(response.toString(), LiveListResponse.class);
                        if (action == true) {
                            // The old list is cleared and then replaced by a new one, which is
                            // handed to the adapter.
                            liveListItemEntities.clear();

                            liveListItemEntities = toLiveListItemEntities(liveListResponse.getData());
                            Log.d("刷新直播列表", String.valueOf(liveListItemEntities.size()));

                            adapter.refreshData(liveListItemEntities);//adapter中的数据改变
                            // Resets paging after any replacing result, including one started by
                            // typing, since the text path does not reset the counter itself.
                            pageIndex_Load = 2;
                        }
                        //加载更多直播列表，将新列表的数据添加到以前的列表中
                        else {
                            // Appends to the list last passed to the adapter, then redraws all
                            // rows.
                            liveListItemEntities.addAll(toLiveListItemEntities(liveListResponse.getData()));

                            Log.d("加载更多直播列表", String.valueOf(liveListItemEntities.size()));

                            adapter.notifyDataSetChanged();//通知adapter当前数据改变
                            sl.setLoading(false);

                        }


                    } else if (response.getString("error").equals("1")) {


                        Toast.makeText(LiveSearchActivity.this, "没有更多的数据了", Toast.LENGTH_LONG)
                                .show();
                        // Steps the counter back so the same page is asked for again next time. A
                        // failed request for page 3 leaves 3 stored.
                        if (!action) pageIndex_Load--;
                        sl.setLoading(false);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here.
                    Log.e("解析错误：", e.getMessage());
                    Toast.makeText(LiveSearchActivity.this, "数据解析失败", Toast.LENGTH_LONG)
                            .show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(LiveSearchActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                // Same rollback as the no-data branch. Both indicators are stopped, since either
                // kind of request may have failed.
                if (!action) pageIndex_Load--;
                sl.setRefreshing(false);
                sl.setLoading(false);
            }
        });

        VolleyController.getInstance(LiveSearchActivity.this)
                .addToRequestQueue(jsonObjectRequest);

    }
}
