/*
 * Shows one doctor card. bindData fills the name, hospital, title, fan count and follow button
 * from a DoctorListEntity, routes taps on btn_next and ll_zhong to the shared item-click listener,
 * and loads the avatar. Tapping follow sends a focus request through Volley, but only after a
 * login check. A successful reply toggles the button style and the entity's followed flag. The
 * field itemValue records the doctor bound last, and the reply handler compares against it so that
 * a recycled card is not repainted for a different doctor.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.base.BaseViewHolder;
import cn.fendalor.suerclinic.base.OnItemClickListener;
import cn.fendalor.suerclinic.entity.DoctorListEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.FocusResponse;
import cn.fendalor.suerclinic.util.BitmapUtils;
import cn.fendalor.suerclinic.view.TextViewPlus;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DoctorItemCardViewHolder extends BaseViewHolder<DoctorListEntity> {

    @BindView(R.id.iv_header_icon)
    RoundedImageView ivHeaderIcon;

    @BindView(R.id.tv_fansNum)
    TextView tvFansNum;

    @BindView(R.id.btn_follow)
    Button btnFollow;

    @BindView(R.id.tv_doctorName)
    TextViewPlus tvDoctorName;

    @BindView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;

    @BindView(R.id.tv_doctor_jobTitle)
    TextView tvDoctorJobTitle;

    @BindView(R.id.btn_next)
    Button button;

    @BindView(R.id.ii)
    LinearLayout ii;

    @BindView(R.id.ll_zhong)
    LinearLayout zhong;

    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Holds the doctor most recently bound with a non-null value. focus reads it when sending, and
     * the reply compares against it to detect that the card was rebound.
     */
    private DoctorListEntity itemValue;


    public DoctorItemCardViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_doctor_card);
    }

    @Override
    protected void bindData(final DoctorListEntity itemValue, final int position, final OnItemClickListener listener) {

        // A null item leaves the previous text and this.itemValue untouched, but the click
        // listeners below are still replaced.
        if (itemValue != null) {
            this.itemValue = itemValue;
            // The button is enabled only when the doctor is online, and this is set on every bind
            // so a recycled view does not keep the previous doctor's enabled state.
            button.setEnabled(itemValue.isOnline());
            tvDoctorName.setText(itemValue.getName() + "医生");
            tvDoctorHospital.setText(itemValue.getHospital());
            tvDoctorJobTitle.setText(itemValue.getTitle());
            tvFansNum.setText("粉丝：" + itemValue.getFansNum());
            // The selected state mirrors isFollowed, and the focus reply later reads it to decide
            // which way to flip, so it must be set on every bind.
            btnFollow.setSelected(itemValue.isFollowed());
            // A followed doctor gets a light grey label and an unfollowed one a green label. The
            // same two styles are reapplied in the focus reply.
            if (itemValue.isFollowed()) {
                btnFollow.setTextColor(Color.argb(255, 230, 230, 230));
                btnFollow.setText("已关注");
            } else {
                btnFollow.setTextColor(Color.argb(255, 93, 193, 166));
                btnFollow.setText("+关注");
            }

        }

        // Both forwarding handlers pass the tapped view's id, so the single listener can tell
        // which part of the card was tapped, along with the item and position captured at bind
        // time.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(itemValue, v.getId(), position);
                }
            }
        });

        zhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(itemValue, v.getId(), position);
                }
            }
        });

        // With no prior Hyphenate EMClient login, the tap opens LoginActivity and sends nothing;
        // otherwise it sends the follow toggle for this doctor's id.
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EMClient.getInstance().isLoggedInBefore()) {//当前未登录
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    //点击关注请求
                    focus(itemValue.getId());
                }


            }
        });

        /**
         * 加载头像
         * 
         */
        BitmapUtils.loadImageUrl(itemValue.getHeaderURL(), ivHeaderIcon);
    }

    /**
     * Sends act=focus, the current user's id and the doctor id fid to Const.url. The same act is
     * used to follow and to unfollow, and on success the handler flips the local state instead of
     * reading it from the reply.
     */
    private void focus(String fid) {
        // Captured so the reply can still update the doctor it was sent for, even if the holder is
        // rebound before the reply arrives.
        final DoctorListEntity entity = itemValue;//发请求时绑定的医生
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "focus");
        map.put("userId", UserParm.id);
        map.put("fid", fid);

        String params = Const.appendParameter(url, map);

        final Gson gson = new Gson();
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("关注按钮：", response.toString());
                try {
                    // Only error "0" changes state. "1" shows a failure toast, any other code is
                    // ignored, and a missing key or a JSON error falls into the catch toast.
                    if (response.getString("error").equals("0")) {
                        FocusResponse focusResponse = gson.fromJson(response.toString(), FocusResponse.class);
                        // Example: tap follow on doctor A, then scroll so this card rebinds to
                        // doctor B. When A's reply arrives, only A's entity is flipped and B's
                        // button stays as bound.
                        if (entity != itemValue) {//卡片已换绑别的医生，只改原医生的数据
                            entity.setFollowed(!entity.isFollowed());
                            return;
                        }
                        // The current selected state sets the direction. Selected means followed,
                        // so success switches to the unfollowed style and clears the flag, and the
                        // reverse when not selected.
                        if (btnFollow.isSelected()) {
                            btnFollow.setTextColor(Color.argb(255, 93, 193, 166));
                            btnFollow.setText("+关注");
                            itemValue.setFollowed(false);
                        } else {
                            btnFollow.setTextColor(Color.argb(255, 230, 230, 230));
                            btnFollow.setText("已关注");
                            itemValue.setFollowed(true);
                        }
                        // Flipped last because the branch above reads the old selected value.
                        btnFollow.setSelected(!btnFollow.isSelected());

                    } else if (response.getString("error").equals("1")) {
                        Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(getContext(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
            }
        });

        // The request is queued asynchronously, and by the time the listeners run the card may
        // show another doctor.
        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }
}
