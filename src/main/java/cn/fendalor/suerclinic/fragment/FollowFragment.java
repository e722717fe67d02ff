/*
 * Lists posts in a RecyclerView, either all posts or only followed ones, as chosen by the title
 * spinner. Every fetch goes through getFollowList. The action flag, set by setIsRefresh or
 * setIsLoad just before a fetch, decides whether the reply replaces itemEntities or is appended to
 * it. Either way, the adapter, built on that same list, is then told to redraw. pageIndex_Load
 * tracks the next page for load-more and is rolled back when a load fails or reaches the end.
 */
package cn.fendalor.suerclinic.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.WriteActivity;
import cn.fendalor.suerclinic.adapter.FollowedWBAdapter;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.entity.FollowListItemEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.WBListResponse;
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

public class FollowFragment extends BaseFragment {
    @BindView(R.id.follow_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_Publish)
    ImageButton btnPublish;
    @BindView(R.id.tv_title)
    Spinner title;
    @BindView(R.id.sl)
    SwipeLoadRefreshLayout sl;

    /**
     * Sent as wbType. It is "all" for spinner item 0, and "onfocus" for item 1 once a user name is
     * set.
     */
    private String wbType = "all";
    /**
     * Next page for load-more. It is 2 because refreshes and spinner changes always fetch page 1
     * themselves.
     */
    private int pageIndex_Load = 2;
    private boolean action;  //是刷新为ture 加载数据为false
    /**
     * The adapter wraps this very list instance, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private List<FollowListItemEntity> itemEntities = new ArrayList<FollowListItemEntity>();
    FollowedWBAdapter adapter;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView(View view) {
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoading and resetting the counter means the next load-more starts at
                // page 2, after the page-1 reply has replaced the list.
                setIsRefresh();
                sl.isLoading = false;
                pageIndex_Load = 2;
                getFollowList(1, 5);
            }
        };
        sl.setOnRefreshListener(refreshListener);
        sl.setOnLoadListener(new SwipeLoadRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                setIsLoad();
                sl.setLoading(true);
                // Example: right after a refresh this asks for page 2 and leaves the counter at 3.
                getFollowList(pageIndex_Load++, 5);
            }
        });
        btnPublish.setOnClickListener(this);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Converts 35 dp to pixels for the current screen, e.g. 70 px at density 2.0.
        int dropDownVerticalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        title.setDropDownVerticalOffset(dropDownVerticalOffset);
        btnPublish.setVisibility(UserParm.isDoctor ? View.VISIBLE : View.GONE);

        title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        wbType = "all";
                        itemEntities.clear();
                        break;
                    case 1:
                        // With no user name, the spinner goes back to item 0 and control falls
                        // through the switch without a break. The reload below then still runs
                        // with the unchanged wbType and the list not cleared by this branch.
                        if (UserParm.name == null || UserParm.name.equals("")) {
                            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                            title.setSelection(0);
                        } else {
                            wbType = "onfocus";
                            itemEntities.clear();
                            break;
                        }
                    case 2:
                    default:
                }
                // The background step only resets paging, builds a new adapter over itemEntities
                // and queues page 1. The adapter is attached in onPostExecute on the main thread.
                AsyncTask<Void,Void,Void> task=new AsyncTask<Void,Void,Void>(){
                    @Override
                    protected Void doInBackground(Void... params) {
                        setIsRefresh();
                        sl.isLoading = false;
                        pageIndex_Load = 2;
                        adapter = new FollowedWBAdapter(itemEntities);
                        getFollowList(1, 5);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        mRecyclerView.setAdapter(adapter);
                    }
                };
                task.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    private void getFollowList(int pageIndex, int pageSize) {
        String url = Const.url;
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_wbList");
        params.put("pageIndex", String.valueOf(pageIndex));
        Log.d("微博列表pageIndex：", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", UserParm.id);
        params.put("wbType", wbType);

        String urlnew = Const.appendParameter(url, params);
        Gson gson = new Gson();
        JsonObjectFormRequest jsonObjectFormRequest = new JsonObjectFormRequest(url, urlnew,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("error").equals("0")) {

                                // Gson maps the whole reply onto WBListResponse, and its data list
                                // is converted below into adapter items.
                                WBListResponse wbListResponse = gson.fromJson(response.toString(), WBListResponse.class);
                                // A refresh replaces the list and stops the refresh spinner, while
                                // a load keeps existing items and only stops the loading
                                // indicator.
                                if (action) {
                                    itemEntities.clear();
                                    sl.setRefreshing(false);
                                } else {
                                    sl.setLoading(false);
                                }
                                itemEntities.addAll(toFollowListItemEntities(wbListResponse.getData()));
                                adapter.notifyDataSetChanged();
                            } else if (response.getString("error").equals("1")) {
                                Toast.makeText(getContext(), "没有更多的数据了", Toast.LENGTH_LONG).show();
                                // A load that asked for page 3 had already moved the counter to 4.
                                // Decrementing puts it back to 3, so the next load asks for page 3
                                // again. A refresh never advanced the counter, so it is left
                                // alone.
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
                if (!action) pageIndex_Load--;
                sl.setRefreshing(false);
                sl.setLoading(false);
            }
        });
        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectFormRequest);
    }

    /**
     * Converts each server bean, in order, into the item the adapter displays, parsing the comment
     * and like counts with Integer.valueOf.
     */
    private List<FollowListItemEntity> toFollowListItemEntities(List<WBListResponse.DataBean> dataBeanList) {
        List<FollowListItemEntity> followListItemEntityList = new ArrayList<>();
        for (WBListResponse.DataBean dataBean : dataBeanList) {
            FollowListItemEntity followListItemEntity = new FollowListItemEntity(dataBean.getId(),
                    dataBean.getAvatar(),
                    dataBean.getUser_name(),
                    dataBean.getCreate_time(),
                    dataBean.getWb_content(),
                    dataBean.getImage(),
                    Integer.valueOf(dataBean.getComment_count()),
                    Integer.valueOf(dataBean.getGood_count()),
                    dataBean.getIs_good().equals(1),
                    null,
                    dataBean.getUser_id(),
                    dataBean.getType(),
                    dataBean.getIs_good());
            followListItemEntityList.add(followListItemEntity);
        }
        return followListItemEntityList;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Publish:
                startActivityForResult(new Intent(getContext(), WriteActivity.class), 1);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after WriteActivity returns with result code 0, the value of
        // Activity.RESULT_CANCELED, whatever the request code.
        if (resultCode == 0) {
            fresh();
        }
    }

    public void fresh() {
        setIsRefresh();
        sl.isLoading = false;
        // Reloads everything already shown as one page. With 12 items it asks for page 1 of size
        // 12 and sets the next load page to ceil(12 / 5) + 1 = 4.
        pageIndex_Load = (int) Math.ceil(itemEntities.size() * 1.0 / 5) + 1;
        getFollowList(1, itemEntities.size());
    }

    /**
     * Assigned in initView, so it stays null until the view has been set up.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public void setIsRefresh() {
        action = true;
    }

    public void setIsLoad() {
        action = false;
    }
}
