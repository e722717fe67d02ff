/*
 * Shows one doctor's profile card and lets the user follow the doctor or start a video or text
 * chat. It relies on the hosting DoctorDetailActivity for shared state: doctorID picks the doctor,
 * isOnline gates both chat buttons, and focus holds the follow state that both network callbacks
 * read and that focus() flips. getDoctorDetail() loads the profile once from initView, and focus()
 * sends a follow toggle for the current doctor. Both post a form to Const.url and treat only an
 * "error" value of "0" as success.
 */
package cn.fendalor.suerclinic.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.ChatActivity;
import cn.fendalor.suerclinic.activity.DoctorDetailActivity;
import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.activity.VideoCallActivity;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.DoctorDetailResponse;
import cn.fendalor.suerclinic.net.response.FocusResponse;
import cn.fendalor.suerclinic.util.BitmapUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonallyFragment extends BaseFragment {
    @BindView(R.id.tv_doctor_icon)
    RoundedImageView tvdoctorIcon;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_fansNum)
    TextView tvFansNum;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_doctor_fbn)
    Button fbn;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.btn_message)
    Button btnMessage;
    @BindView(R.id.tv_doctor_jobTitle)
    TextView tvDoctorJobTitle;
    @BindView(R.id.tv_doctor_jobExp)
    TextView tvDoctorJobExp;

    /**
     * Set in initData by casting getActivity(), so hosting this fragment in any other activity
     * throws ClassCastException. onClick, getDoctorDetail and focus all read it.
     */
    DoctorDetailActivity activity;
    /**
     * Holds the last profile parsed by getDoctorDetail and is null until that request succeeds.
     */
    private DoctorDetailResponse doctorDetailResponse;

    @Override
    public void initView(View view) {
        // getDoctorDetail reads activity.doctorID immediately, so initData must already have set
        // activity when initView runs.
        getDoctorDetail();
        fbn.setOnClickListener(this);

        btnCall.setOnClickListener(this);
        btnMessage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        activity = (DoctorDetailActivity) getActivity();

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cardstack_doctor;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_doctor_fbn:
                // Following requires a chat login; otherwise LoginActivity opens and no request is
                // sent.
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    focus(activity.doctorID);
                }
                break;
            case R.id.btn_call:
                //视频聊天
                if (activity.isOnline) {
                    // Calling only needs the doctor to be online; login is not checked here.
                    // isComingCall false marks this as an outgoing call. The username is whatever
                    // tvDoctorName shows at the moment, which is the fetched name only once
                    // getDoctorDetail has succeeded.
                    Intent intent = new Intent(getActivity(), VideoCallActivity.class);
                    intent.putExtra("isComingCall", false);
                    intent.putExtra("userId", activity.doctorID);
                    intent.putExtra("username", tvDoctorName.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前医生不在线", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.btn_message:
                //文字聊天
                if (activity.isOnline) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", activity.doctorID);
                    intent.putExtra("username", tvDoctorName.getText().toString());
                    startActivity(intent);
                } else {
                    //当前医生不在线
                    Toast.makeText(getActivity(), "当前医生不在线", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    /**
     * Fetches the profile with act get_centerUser, the viewer's UserParm.id and the doctor's id as
     * fid. The parameters are built by Const.appendParameter and sent with Const.url through
     * JsonObjectFormRequest.
     */
    private void getDoctorDetail() {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_centerUser");              //添加post数据
        map.put("userId", UserParm.id);
        map.put("fid", activity.doctorID);
        String params = Const.appendParameter(url, map);
        final Gson gson = new Gson();
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("医生详情：", response.toString());

                        try {
                            if (response.getString("error").equals("0")) {

                                // Only the first entry of data is shown. An empty data list throws
                                // IndexOutOfBoundsException, which the catch below turns into the
                                // parse-failure toast.
                                doctorDetailResponse = gson.fromJson(response.toString(), DoctorDetailResponse.class);
                                tvDoctorName.setText(doctorDetailResponse.getData().get(0).getUser_name());
                                tvFansNum.setText(doctorDetailResponse.getData().get(0).getFocused_count());
                                tvContentNum.setText(doctorDetailResponse.getData().get(0).getFocus_count());
                                tvDoctorJobTitle.setText(doctorDetailResponse.getData().get(0).getPosition());
                                tvDoctorJobExp.setText(doctorDetailResponse.getData().get(0).getBrief());

                                // The avatar is loaded through BitmapUtils into the rounded header
                                // view.
                                BitmapUtils.loadImageUrl(doctorDetailResponse.getData().get(0).getAvatar(), tvdoctorIcon);

                                // The button's look comes from activity.focus, not from this
                                // reply: true gives light grey "已关注" on ic_unfollow, and false
                                // gives green "+关注" on ic_follow_btn.
                                if (activity.focus) {
                                    fbn.setTextColor(Color.argb(255, 230, 230, 230));
                                    fbn.setText("已关注");
                                    fbn.setBackgroundResource(R.drawable.ic_unfollow);
                                } else {
                                    fbn.setTextColor(Color.argb(255, 93, 193, 166));
                                    fbn.setBackgroundResource(R.drawable.ic_follow_btn);
                                    fbn.setText("+关注");
                                }
                            } else if (response.getString("error").equals("1")) {
                                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // Any exception, including JSON and Gson errors, is caught here, so a
                            // malformed reply only shows a toast.
                            Toast.makeText(getActivity(), "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(getActivity(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
            }
        });

        //将请求加入请求队列
        VolleyController.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Toggles following. The same "focus" act is sent every time. On success the button switches
     * to the look opposite to activity.focus, and only then is the flag flipped, so flag and
     * button stay in step. For example, with focus false the button becomes "已关注" and focus
     * becomes true.
     */
    private void focus(String fid) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "focus");              //添加post数据
        map.put("userId", UserParm.id);
        map.put("fid", fid);
        String params = Const.appendParameter(url, map);
        final Gson gson = new Gson();
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("关注按钮：", response.toString());

                        try {
                            if (response.getString("error").equals("0")) {

                                FocusResponse response1 = gson.fromJson(response.toString(), FocusResponse.class);
                                if (activity.focus) {
                                    fbn.setTextColor(Color.argb(255, 93, 193, 166));
                                    fbn.setText("+关注");
                                    fbn.setBackgroundResource(R.drawable.ic_follow_btn);
                                } else {
                                    fbn.setTextColor(Color.argb(255, 230, 230, 230));
                                    fbn.setText("已关注");
                                    fbn.setBackgroundResource(R.drawable.ic_unfollow);
                                }
                                activity.focus = !activity.focus;

                            } else if (response.getString("error").equals("1")) {
                                // On "1", or on any other error value, activity.focus and the
                                // button stay as they were.
                                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the follow state and the button are left unchanged.
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(getActivity(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
            }
        });

        //将请求加入请求队列
        VolleyController.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }
}
