/*
 * Shows the signed-in user's profile as six rows and opens an edit screen for the tapped row.
 * initView loads the profile on an AsyncTask background thread with getUserInfo, which blocks
 * until the Volley request answers, then attaches the adapter on the UI thread. An edit screen
 * returning result code 2 sets isFresh. The next onResume then reloads the profile into the same
 * list and notifies the existing adapter.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.MyAdapter;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.VolleyController;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends BaseActivity {
    @BindView(R.id.activity_follow_back)
    RelativeLayout back;
    @BindView(R.id.my_listview)
    ListView listView;
    /**
     * Row values in the order of strs: user name, a masked "***" for the password, mobile,
     * address, position and brief. The click handler indexes this list by row position.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Set to false before each request and to true by either Volley listener. It is volatile so
     * the spinning thread sees the listener's write.
     */
    volatile boolean stop;
    MyAdapter myAdapter;
    String[] strs = new String[]{"昵称", "密码", "绑定手机", "工作地址", "职位", "描述"};

    @Override
    public void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
               getUserInfo();
                myAdapter=new MyAdapter(MyActivity.this,list,strs);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                listView.setAdapter(myAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Row 1 is the password row. It opens only when row 2 is entirely a 1
                        // followed by ten digits: "13912345678" passes, while "" or "139123" shows
                        // the toast.
                        if (i==1&&!Pattern.matches("^1\\d{10}",list.get(2))){
                            Toast.makeText(MyActivity.this,"请先绑定手机号",Toast.LENGTH_SHORT).show();
                        }else {
                            // The edit screen gets the row label, the row index as id, and the
                            // current value; the password row also carries the mobile number.
                            Intent intent = new Intent(MyActivity.this, ChangeActivity.class);
                            intent.putExtra("title", strs[i]);
                            intent.putExtra("id", i);
                            intent.putExtra("message", list.get(i));
                            if (i==1){
                                intent.putExtra("mobile",list.get(2));
                            }
                            startActivityForResult(intent, 2);
                        }
                    }
                });
            }
        }.execute();

    }

    @Override
    public void initData() {

    }

    /**
     * Set by onActivityResult, which Android calls before onResume, so the refresh runs in the
     * onResume right after an edit screen returns result code 2.
     */
    boolean isFresh;
    @Override
    public void onResume() {
        super.onResume();
        if (isFresh){
            isFresh=false;
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    getUserInfo();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Reuses the adapter built in initView instead of creating a new one.
                    myAdapter.notifyDataSetChanged();
                }
            }.execute();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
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

    // 阻塞当前线程，直到请求返回用户信息
    public void getUserInfo(){
        // Resets stop before queuing, so a true value left by an earlier call cannot end this wait
        // early.
        stop=false;
        String url = Const.url+"act=get_userById&userId="+ UserParm.id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The list is cleared before parsing. A JSONException therefore leaves only
                    // the fields added before the failing key, and stop is still set afterwards.
                    list.clear();
                    JSONObject data = new JSONObject(response);
                    JSONObject json = data.getJSONArray("data").getJSONObject(0);
                    list.add(json.getString("user_name"));
                    list.add("***");
                    list.add(json.getString("mobile"));
                    list.add(json.getString("address"));
                    list.add(json.getString("position"));
                    list.add(json.getString("brief"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                stop=true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the list keeps its previous contents and the wait ends.
                Toast.makeText(MyActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                stop=true;
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(stringRequest);
        // Spins until a listener sets stop. Both callers run this inside AsyncTask.doInBackground,
        // so the loop does not hold the UI thread.
        while (!stop){}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning 2 triggers the refresh whatever
        // its request code.
        if (resultCode==2) {
            isFresh=true;
        }
    }
}
