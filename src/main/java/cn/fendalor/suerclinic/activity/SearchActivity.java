/*
 * Searches doctors by the name typed into the edit box and shows the results five per page in a
 * RecyclerView, with pull-down refresh and pull-up load-more. A text change, a refresh and a load
 * each call getDoctorList. getDoctorList fills a shared parameter map and queues a Volley form
 * request. The reply handler reads the shared action flag to either replace the list or append to
 * it, and keeps pageIndex_Load in step. jsonToEntity turns the parsed beans into list entities and
 * leaves out the entry whose name matches the logged-in user.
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
import cn.fendalor.suerclinic.adapter.DoctorListChildAdapter;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.DoctorListEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.DoctorListResponse;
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
 * 搜索页面
 */

public class SearchActivity extends BaseActivity {

    /**
     * Set just before each request and read when its reply arrives, so a later trigger changes how
     * an earlier pending reply is handled: true replaces the list, false appends to it.
     */
    private boolean action;//判定是刷新还是加载

    @BindView(R.id.activity_search_back)
    RelativeLayout back;

    @BindView(R.id.activity_search_sl)
    SwipeLoadRefreshLayout sl;

    @BindView(R.id.activity_search_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_search_et)
    EditText et;

    /**
     * One map reused for every request; each call overwrites the same four keys.
     */
    private Map<String, String> map = new HashMap<String, String>();

    private DoctorListChildAdapter adapter;
    /**
     * Replaced by a new list on refresh, so the adapter is given the new list through refreshData
     * rather than keeping this reference.
     */
    List<DoctorListEntity> doctorListEntityList = new ArrayList<>();//列表数据
    /**
     * Next page for load-more, since page 1 always comes from refresh or typing. It is
     * post-incremented when sent and decremented when that page fails or comes back empty, so the
     * same page is asked for again: after a refresh it is 2, a load sends 2 and it becomes 3, an
     * error "1" reply sets it back to 2.
     */
    private int pageIndex_Load = 2;

    @Override
    public void initView() {
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Wraps the list that starts out empty; both request paths later change the contents
        // through this adapter.
        adapter = new DoctorListChildAdapter(doctorListEntityList);

        //顶部刷新部件加载的相关监听
        sl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //刷新触发的方法
            @Override
            public void onRefresh() {
                sl.setRefreshing(true);//开启刷新加载

                action = true;//将执行刷新的相关操作
                sl.isLoading = false;//设置允许上部以外的其他操作
                // Refresh always asks for page 1 with the current text, even when it is blank,
                // unlike the text watcher.
                getDoctorList(et.getText().toString(), 1);
            }
        });

        //底部加载更多部件的加载监听
        sl.setOnLoadListener(new SwipeLoadRefreshLayout.OnLoadListener() {
            //加载更多被触发的方法
            @Override
            public void onLoad() {
                action = false;//将执行加载更多的相关操作
                sl.setLoading(true);//开启加载更多请求
                // Sends the current page number, then advances the counter for the next pull-up.
                getDoctorList(et.getText().toString(), pageIndex_Load++);
            }
        });

        mRecyclerView.setHasFixedSize(false);
        //设置动画效果
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置显示的分行样式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //搜索框内容变化时进行内容变化
        et.addTextChangedListener(new TextWatcher() {//在编辑框的输入发生变化的时候，他的刷新或加载都是无效的
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit marks the next reply as a refresh, so a new search replaces the old
                // results instead of appending.
                action = true;//将执行刷新的相关操作
                sl.isLoading = false;//设置允许上部以外的其他操作
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text sends no request and the old results stay;
                // otherwise the untrimmed text is sent.
                if (!et.getText().toString().trim().equals("")) {
                    getDoctorList(et.getText().toString(), 1);
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void hideWaitDialog() {

    }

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_back:
                finish();
                break;
        }
    }

    //获取医生列表的数据    姓名
    private void getDoctorList(String userName, int pageIndex) {
        String url = Const.url;

        //执行网络请求并定义了网络请求成功和失败时的后续操作
        map.put("act", "get_userByName");
        map.put("userName", userName);
        map.put("pageIndex", String.valueOf(pageIndex));
        // Fixed page size; page N covers results 5(N-1)+1 to 5N on the server side.
        map.put("pageSize", "5");

        // Const.appendParameter builds the form parameters from the base URL and the map; the
        // request receives both the URL and this string.
        String params = Const.appendParameter(url, map);

        Gson gson = new Gson();

        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner stops even for stale replies, because this runs before the staleness
                // check.
                sl.setRefreshing(false);//收到回复，停止刷新加载
                // Compares the name this request was sent with the current box text; a stale reply
                // returns before it touches the list or the page counter.
                if (!userName.equals(et.getText().toString())) return;//搜索内容已变，丢弃旧搜索的结果
                try {
                    // "0" carries data and "1" means no more results; any other value changes
                    // nothing.
                    if (response.getString("error").equals("0")) {
                        Log.d("NAME", response.toString());
                        //doctorListEntityList解析完成的数据实体类封装及数据整理
                        DoctorListResponse doctorListResponse = gson.fromJson(response.toString(), DoctorListResponse.class);

                        if (action) {//若当前刷新动作为刷新，则初始化数据列表，若为加载，则将加载的数据继续添加进列表中
                            doctorListEntityList.clear();
                            doctorListEntityList = jsonToEntity(doctorListResponse.getData());
                            // A fresh first page means the next pull-up must ask for page 2.
                            pageIndex_Load = 2;//重设以便于继续加载

                            adapter.refreshData(doctorListEntityList);//对列表数据变动进行的配置
                        } else {
                            // Appends the parsed page to the current list; on a refresh, the list
                            // the adapter was given replaces the old list instead.
                            doctorListEntityList.addAll(jsonToEntity(doctorListResponse.getData()));
                            adapter.notifyDataSetChanged();

                            sl.setLoading(false);
                        }

                    } else if (response.getString("error").equals("1")) {
                        Toast.makeText(SearchActivity.this, "已经到底了！", Toast.LENGTH_LONG).show();

                        if (action) {//若当前刷新动作为刷新，则应当清空列表，若为加载则不变动
                            // A refresh with no results clears the shown list.
                            adapter.refreshData(null);
                            sl.setRefreshing(false);
                        } else {//加载没有取到这一页，下次上拉仍取这一页
                            pageIndex_Load--;
                            sl.setLoading(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(SearchActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                // Only a failed load-more rolls back the page counter, because a refresh always
                // asks for page 1.
                if (!action) pageIndex_Load--;
                sl.setRefreshing(false);
                sl.setLoading(false);
            }
        });

        // The request is queued on the shared singleton queue, and the listeners above run when it
        // finishes.
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //将解析完的json对象转换为实体类并进行返回
    private List<DoctorListEntity> jsonToEntity(List<DoctorListResponse.DataBean> dataBeans) throws JSONException {
        List<DoctorListEntity> doctorListEntities = new ArrayList<>();
        for (DoctorListResponse.DataBean dataBean : dataBeans) {
            // Integer.valueOf throws if focused_count is not numeric; the focus and status flags
            // are true only for the string "1".
            DoctorListEntity doctorListEntity = new DoctorListEntity(dataBean.getId(), dataBean.getAvatar(), dataBean.getUser_name(), dataBean.getPosition(), dataBean.getBrief(), Integer.valueOf(dataBean.getFocused_count()), dataBean.getIs_focus().equals("1"), dataBean.getIs_status().equals("1"));
            // Skips the current user, so a page can add fewer than five rows.
            if (!doctorListEntity.getName().equals(UserParm.name)) {
                doctorListEntities.add(doctorListEntity);
            }
        }
        return doctorListEntities;
    }

    //重新获取焦点时刷新列表显示
    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return, so changes made to the shared entities by other screens show up.
        adapter.notifyDataSetChanged();
    }

}
