/*
 * Shows a paged list of posts for the center whose id comes from the hosting DoctorDetailActivity,
 * with pull-to-refresh and load-more on a SwipeLoadRefreshLayout. Both gestures and the first load
 * call getFollowList with a page number, which posts a form request through Volley. The response
 * handler reads the shared action flag to decide whether to replace or append to itemEntities,
 * which the adapter holds directly. pageIndex_Load tracks the next page for load-more, and the
 * failure paths roll it back.
 */
package cn.fendalor.suerclinic.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.DoctorDetailActivity;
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

public class PostFragment extends BaseFragment {

    @BindView(R.id.d_l_c_recycler)
    RecyclerView mRecyclerView;
    FollowedWBAdapter adapter;
    @BindView(R.id.sl)
    SwipeLoadRefreshLayout sl;
    /**
     * The same list instance is handed to FollowedWBAdapter, so it is changed in place and never
     * reassigned; the adapter is then notified of the change.
     */
    private List<FollowListItemEntity> itemEntities = new ArrayList<>();
    /**
     * Starts at 2 because the first load and every refresh fetch page 1, so the next load-more
     * asks for page 2.
     */
    private int pageIndex_Load = 2;
    SwipeRefreshLayout.OnRefreshListener refreshListener;
    private DoctorDetailActivity activity;
    /**
     * true while a refresh is pending and false for load-more; it defaults to false, so the first
     * load from initData takes the append path.
     */
    private boolean action;

    @Override
    public void initView(View view) {
        sl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setIsRefresh();
                sl.setRefreshing(true);
                sl.isLoading = false;
                // Resets paging so that after the refresh clears and refills page 1, load-more
                // starts again from page 2.
                pageIndex_Load = 2;
                getFollowList(1);
            }
        });
        sl.setOnLoadListener(new SwipeLoadRefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                setIsLoad();
                sl.setLoading(true);
                // Post-increment sends the current page and advances the counter at once: with the
                // field at 2, page 2 is requested and the field becomes 3.
                getFollowList(pageIndex_Load++);
            }
        });
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FollowedWBAdapter(itemEntities);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        // Must be set before getFollowList runs, because the request reads activity.doctorID for
        // centerId.
        activity = (DoctorDetailActivity) getActivity();
        getFollowList(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_list_child;
    }

    @Override
    public void onClick(View v) {

    }

    public void setIsRefresh() {
        action = true;
    }

    public void setIsLoad() {
        action = false;
    }

    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Builds the query for one page of five posts for the current user and center, and queues it
     * on the shared Volley queue; the callbacks run later and work from whatever action value is
     * current then.
     */
    private void getFollowList(int pageIndex) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_wbList");
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(5));
        map.put("userId", UserParm.id);
        map.put("wbType", "centerWb");
        map.put("centerId", activity.doctorID);
        String params = Const.appendParameter(url, map);
        final Gson gson = new Gson();
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // An "error" value of "0" means data; "1" means no more data; any
                            // other value changes neither the list nor the progress indicators. A
                            // missing "error" key throws JSONException and only shows a toast.
                            if (response.getString("error").equals("0")) {
                                Log.d("QQ", response.toString());
                                WBListResponse wbListResponse = gson.fromJson(response.toString(), WBListResponse.class);
                                // For a refresh, the old items are cleared before the new page is
                                // added, so page 1 replaces the list instead of being appended.
                                if (action) {
                                    itemEntities.clear();
                                    Log.d("刷新微博列表", String.valueOf(itemEntities.size()));
                                    sl.setRefreshing(false);
                                } else {
                                    Log.d("加载更多微博列表", String.valueOf(itemEntities.size()));
                                    sl.setLoading(false);
                                }
                                // Items are added in server order after any existing ones; the
                                // adapter is then refreshed as a whole.
                                itemEntities.addAll(toFollowListItemEntities(wbListResponse.getData()));
                                adapter.notifyDataSetChanged();
                            } else if (response.getString("error").equals("1")) {
                                Log.e("QQ", response.toString());
                                Toast.makeText(getContext(), "没有更多的数据了", Toast.LENGTH_LONG).show();
                                // Undoes the advance made in onLoad: a load that asked for page 3
                                // moved the field to 4, and this puts it back to 3, so the next
                                // load-more asks for page 3 again.
                                if (!action) pageIndex_Load--;
                                sl.setRefreshing(false);
                                sl.setLoading(false);
                            }
                        } catch (JSONException e) {
                            Log.e("解析错误：", e.getMessage());
                            Toast.makeText(getContext(), "数据解析失败",
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //获取失败
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(getContext(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                // Same rollback as for a "no more data" reply, so a network failure during
                // load-more does not skip a page. Both indicators are turned off whichever gesture
                // started the request.
                if (!action) pageIndex_Load--;
                sl.setRefreshing(false);
                sl.setLoading(false);


            }
        });
        // Adding request to request queue
        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Maps each server record to a list item in the same order. The comment and like counts are
     * parsed with Integer.valueOf, which throws NumberFormatException on non-numeric text. An
     * empty input gives an empty list.
     */
    private List<FollowListItemEntity> toFollowListItemEntities(List<WBListResponse.DataBean> dataBeanList) {
        List<FollowListItemEntity> followListItemEntityList = new ArrayList<>();
        for (WBListResponse.DataBean dataBean : dataBeanList) {
            FollowListItemEntity followListItemEntity = new FollowListItemEntity(dataBean.getId(), dataBean.getAvatar(), dataBean.getUser_name(),
                    dataBean.getCreate_time(), dataBean.getWb_content(), dataBean.getImage(),
                    Integer.valueOf(dataBean.getComment_count()), Integer.valueOf(dataBean.getGood_count()), dataBean.getIs_good().equals(1), null,
                    dataBean.getUser_id(), dataBean.getType(), dataBean.getIs_good());
            followListItemEntityList.add(followListItemEntity);
        }
        return followListItemEntityList;
    }


}
