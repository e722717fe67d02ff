/*
 * Lists the live streams of type onfocus for the signed-in user and keeps a per-stream ok flag in
 * a local SQLite database named "notify". initData opens the database, installs a
 * FullyLinearLayoutManager, builds the adapter over the shared list and attaches it, then fetches
 * every item in one request. Each fetched stream gets its flag from whether a row exists for its
 * user id and the current user. Changes made while the screen is open are written back only in
 * onDestroy, after which the database is closed.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.NotifyAdapter;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.LiveEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.util.SQLiteUtil;
import cn.fendalor.suerclinic.view.FullyLinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyActivity extends BaseActivity {
    @BindView(R.id.activity_follow_back)
    RelativeLayout back;
    @BindView(R.id.live_recyclerView)
    RecyclerView mRecyclerView;
    SQLiteUtil sqLiteUtil;
    /**
     * Handed to the adapter at construction; the response listener appends to it, and onDestroy
     * reads it back to persist changes.
     */
    List<LiveEntity> list = new ArrayList<>();
    NotifyAdapter adapter;

    @Override
    public void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotifyActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        sqLiteUtil = new SQLiteUtil(this, "notify", null, 1);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created in doInBackground and attached in onPostExecute. The fetch starts
        // only after that, so the listener's notifyDataSetChanged always has an adapter to call.
        new AsyncTask<Void, Void, NotifyAdapter>() {

            @Override
            protected NotifyAdapter doInBackground(Void... voids) {
                adapter = new NotifyAdapter(list);
                return adapter;
            }

            @Override
            protected void onPostExecute(NotifyAdapter notifyAdapter) {
                super.onPostExecute(notifyAdapter);
                mRecyclerView.setAdapter(adapter);
                //获取直播列表数据
                getLiveListItems(1);
            }
        }.execute();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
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
    public void onClick(View view) {

    }

    private void getLiveListItems(int pageIndex) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_videoList");
        map.put("pageIndex", String.valueOf(pageIndex));
        // Page 1 with page size Integer.MAX_VALUE, sent as "2147483647", asks the server for all
        // matching streams in a single page.
        map.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        map.put("videoType", "onfocus");
        map.put("userId", UserParm.id);
        // Const.appendParameter turns the map into the parameter string that JsonObjectFormRequest
        // sends along with the base url.
        String params = Const.appendParameter(url, map);
        //传入地址和参数组建Request
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(
                url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        try {
                            //判断数据是否返回成功
                            if (data.getString("error").equals("0")) {
                                Log.e("notify", data.getJSONArray("data").toString());
                                JSONArray jsonArray = data.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                                    LiveEntity entity = new LiveEntity(jsonItem.getString("hxRoomId"),
                                            jsonItem.getString("avatar"),
                                            jsonItem.getString("title"),
                                            jsonItem.getString("user_name"),
                                            jsonItem.getString("user_id"));
                                    // The flag is true when sqLiteUtil.select finds no row for
                                    // this stream's user id and the current user id, and false
                                    // when one exists.
                                    entity.setOk(!sqLiteUtil.select(entity.getUserid(), UserParm.id));
                                    list.add(entity);
                                }
                                // Items are appended, not replaced, so the list grows with each
                                // call; one notify covers the whole batch.
                                adapter.notifyDataSetChanged();
                            } else if (data.getString("error").equals("1")) {
                                Toast.makeText(NotifyActivity.this, "没有更多的数据了", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Log.e("解析错误：", e.getMessage());
                            Toast.makeText(NotifyActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // String.valueOf turns a null error message into the text "null" instead of
                // throwing.
                Log.d("JsonTestERRO", String.valueOf(volleyError.getMessage()));
            }
        });
        //将request请求加入请求执行队列中
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        // Only entities marked as changed are written. A true ok flag deletes the stream's row by
        // user id alone, while a false one inserts a row for the stream and the current user,
        // mirroring how select derived the flag.
        for (LiveEntity entity : list) {
            if (entity.isChange()) {
                if (entity.isOk()) {
                    sqLiteUtil.delete(entity.getUserid());
                } else {
                    sqLiteUtil.insert(entity.getUserid(), UserParm.id);
                }
            }
        }
        // The database is closed after the write-back, so no sqLiteUtil call may follow it.
        sqLiteUtil.close();
        super.onDestroy();
    }
}
