/*
 * Shows a paged list of doctors for one of two sections: section 0 asks the server for "onLine"
 * doctors and section 1 for "onFocus" doctors. initData creates the list and the shared parameter
 * map, then requests page 1. initView wires pull-to-refresh, which requests page 1 and replaces
 * the list, and load-more, which requests pageIndex_Load and appends to it. The action flag tells
 * the shared response callback which of these to do. pageIndex_Load is rolled back when a
 * load-more gets no data or fails.
 */
package cn.fendalor.suerclinic.fragment;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.DoctorListChildAdapter;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.entity.DoctorListEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.DoctorListResponse;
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

/**
 * Suppresses the lint check against fragments that need a non-default constructor, which this
 * class has.
 */
@SuppressLint("ValidFragment")
public class DoctorListChildFragment extends BaseFragment {
    /**
     * Rows shown by the adapter. A refresh replaces this list with a new one, and a load-more
     * appends to it.
     */
    private List<DoctorListEntity> doctorListEntityList;

    /**
     * Request parameters shared by every call. initData sets "act" and "pageNum" once, and each
     * getDoctorList overwrites "pageIndex", "doctorType" and "userId". The map must exist before
     * the first request.
     */
    private Map<String, String> map;
    private boolean isVisibleToUser;
    /**
     * 0 selects "onLine" and 1 selects "onFocus". Any other value never sends a request.
     */
    private int sectionNumber;
    /**
     * Next page for load-more. Page 1 comes from the first load and from refreshes. For example,
     * two successful loads send pages 2 and 3 and leave this at 4.
     */
    private int pageIndex_Load = 2;
    // true: 下拉刷新；false: 上拉加载更多
    private boolean action;
    private DoctorListChildAdapter adapter;

    @BindView(R.id.d_l_c_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.sl)
    SwipeLoadRefreshLayout sl;

    /**
     * The index is stored for initData and the listeners to choose a section.
     */
    public DoctorListChildFragment(int index) {
        sectionNumber = index;
    }

    @Override
    public void initView(View view) {


        // A refresh resets the loading state and the page counter before asking again for page 1.
        sl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setIsRefresh();
                sl.isLoading = false;
                pageIndex_Load = 2;
                if (sectionNumber == 0)
                    getDoctorList("onLine", 1);
                else if (sectionNumber == 1)
                    getDoctorList("onFocus", 1);
            }
        });

        // Post-increment sends the current page and then advances the counter. For example, it
        // sends 2 and leaves 3, and the response handlers undo this on failure.
        sl.setOnLoadListener(new SwipeLoadRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                setIsLoad();
                sl.setLoading(true);
                if (sectionNumber == 0)
                    getDoctorList("onLine", pageIndex_Load++);
                else if (sectionNumber == 1)
                    getDoctorList("onFocus", pageIndex_Load++);
            }
        });

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the list that initData created.
        adapter = new DoctorListChildAdapter(doctorListEntityList);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Any error parsing the count is thrown and caught by the catch in onResponse. is_focus and
     * is_status count as true only for "1". An empty data list gives an empty result.
     */
    private List<DoctorListEntity> jsonToEntity(List<DoctorListResponse.DataBean> data) throws JSONException {

        List<DoctorListEntity> list = new ArrayList<>();
        for (DoctorListResponse.DataBean dataBean : data) {

            DoctorListEntity entity = new DoctorListEntity(
                    dataBean.getId(),
                    dataBean.getAvatar(),
                    dataBean.getUser_name(),
                    dataBean.getPosition(),
                    dataBean.getBrief(),
                    Integer.valueOf(dataBean.getFocused_count()),
                    dataBean.getIs_focus().equals("1"),
                    dataBean.getIs_status().equals("1")
            );

            // 不显示当前登录用户自己
            if (!entity.getName().equals(UserParm.name))
                list.add(entity);
        }

        return list;
    }

    /**
     * The callbacks read action when the response arrives, not when the request is sent. A refresh
     * started while a load-more is still pending therefore changes how that earlier response is
     * handled.
     */
    private void getDoctorList(String doctorType, int pageIndex) {

        Gson gson = new Gson();
        String urlString = Const.url;

        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("doctorType", doctorType);
        map.put("userId", UserParm.id);

        final String urlWithParms = Const.appendParameter(urlString, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(
                urlString,
                urlWithParms,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            // "0" carries data and "1" means there are no more rows. Any other
                            // value changes neither the list nor the indicators.
                            if (response.getString("error").equals("0")) {
                                Log.e("notify", response.toString());

                                DoctorListResponse resp = gson.fromJson(response.toString(), DoctorListResponse.class);

                                // Refresh path: the list is replaced and the page counter reset,
                                // so the next load-more asks for page 2.
                                if (action) {
                                    Log.d("res1", String.valueOf(action));
                                    doctorListEntityList.clear();
                                    doctorListEntityList = jsonToEntity(resp.getData());
                                    pageIndex_Load = 2;
                                    adapter.refreshData(doctorListEntityList);
                                    sl.setRefreshing(false);
                                } else {
                                    Log.d("res2", String.valueOf(action));
                                    // Load-more path: new rows are appended after the existing
                                    // ones.
                                    doctorListEntityList.addAll(jsonToEntity(resp.getData()));
                                    adapter.notifyDataSetChanged();
                                    sl.setLoading(false);
                                }

                            } else if (response.getString("error").equals("1")) {
                                Toast.makeText(getContext(), "已经到底了！", Toast.LENGTH_LONG).show();
                                // On a refresh the adapter is given null to show no rows. On a
                                // load-more the increment is undone, so asking for page 3 leaves
                                // the counter at 3 and the next load retries it.
                                if (action) {
                                    adapter.refreshData(null);
                                    sl.setRefreshing(false);
                                } else {
                                    pageIndex_Load--;
                                    sl.setLoading(false);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "数据解析有误", Toast.LENGTH_LONG).show();
                            sl.setRefreshing(false);
                            sl.setLoading(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(getContext(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                // Only a load-more advanced the counter, so only that case steps it back.
                if (!action) pageIndex_Load--;
                sl.setRefreshing(false);
                sl.setLoading(false);
            }
        });

        // The request goes on the app-wide Volley queue, and its callbacks run later.
        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_list_child;
    }

    /**
     * Creates the list and the map before the first request. action is still false at that point,
     * so the first page is appended through the load-more branch.
     */
    @Override
    public void initData() {
        doctorListEntityList = new ArrayList<>();
        map = new HashMap<>();
        map.put("act", "get_doctorList");
        map.put("pageNum", String.valueOf(Const.pageNum));

        if (sectionNumber == 0)
            getDoctorList("onLine", 1);
        else if (sectionNumber == 1)
            getDoctorList("onFocus", 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called before a page-1 request so its response replaces the list.
     */
    public void setIsRefresh() {
        action = true;
    }

    /**
     * Called before a load-more request so its response is appended.
     */
    public void setIsLoad() {
        action = false;
    }
}
