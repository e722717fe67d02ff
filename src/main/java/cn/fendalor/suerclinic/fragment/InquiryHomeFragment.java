/*
 * Shows the inquiry home screen with a quick-inquiry button and a doctor-list link, and for a
 * quick inquiry asks the server for a doctor through Volley, then opens a video call with the one
 * returned. Every click goes through onClick: users not logged in to EMClient are sent to
 * LoginActivity, doctors get a toast, and anyone else triggers quickInquiry. The request's
 * listeners run later, possibly after the user has left the page, so each one checks getContext
 * before touching the UI.
 */
package cn.fendalor.suerclinic.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.DoctorListActivity;
import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.activity.VideoCallActivity;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InquiryHomeFragment extends BaseFragment {

    @BindView(R.id.bt_quickInquiry)
    Button btQuickInquiry;
    @BindView(R.id.tv_doctorList)
    TextView tvDoctorList;
    RequestQueue mQueue ;
    FragmentManager fragmentManager;



    @Override
    public void initView(View view) {
        // Both views share this fragment's onClick, which tells them apart by view id.
        btQuickInquiry.setOnClickListener(this);
        tvDoctorList.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Uses the child manager, so any transaction here would target fragments nested in this
        // one.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inquiry_home;
    }

    @Override
    public void onClick(View v) {
        fragmentManager.beginTransaction();
        switch (v.getId()){
            case R.id.bt_quickInquiry:
                // Login is checked first, so a user who has never logged in to the chat client is
                // sent to log in whether or not the doctor flag is set.
                if(!EMClient.getInstance().isLoggedInBefore()){
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }else {
                    // UserParm.isDoctor is a static flag, so its value is whatever was last stored
                    // there, not something this fragment reads from the server.
                    if (UserParm.isDoctor){
                        Toast.makeText(getActivity(),"医生不能快速问诊",Toast.LENGTH_SHORT).show();
                    }else {
                        quickInquiry();
                        Log.e("NAME", "快速问诊" );
                    }
                }
                break;
            case R.id.tv_doctorList:
                startActivity(new Intent(getContext(),DoctorListActivity.class));
                break;
        }
    }

    public void quickInquiry()
    {

        String url = Const.url;
        // The server action is chosen by the act field; the same map is turned into the form body
        // by Const.appendParameter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("act", "get_doctor");
        String params = Const.appendParameter(url,map);

        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url,params, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {

                Log.d("快速问诊：", response.toString());
                if (getContext() == null) return;//已离开本页
                try {


                    // "0": a doctor was assigned, "1": no doctor available
                    if (response.getString("error").equals("0")) {
                        Log.e("NAME", response.toString() );
                        // The call is opened as outgoing (isComingCall false) to the doctor's
                        // user_name, and the doctor's id travels along as userId.
                        getContext().startActivity(new Intent(getContext(), VideoCallActivity.class)
                                .putExtra("username", response.getJSONObject("data").getString("user_name"))
                                .putExtra("isComingCall",false)
                                .putExtra("userId", response.getJSONObject("data").getString("id")));

                    } else if (response.getString("error").equals("1")){
                        Toast.makeText(getContext(), "问诊失败,暂无在线医生或医生忙", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {

                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                if (getContext() == null) return;//已离开本页
                Toast.makeText(getContext(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
            }
        });
        // The request is queued on the shared Volley queue; Volley delivers either listener on the
        // main thread once the reply or the error arrives.
        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }


}
