/*
 * Builds the personal-center screen: a fixed six-row menu, a header with avatar and name, and one
 * button that either opens login or logs out. Menu rows and the header both branch on
 * EMClient.isLoggedInBefore(). onResume re-reads that flag and the static UserParm fields each
 * time the fragment shows, so the header follows login changes. Logging out runs in two stages: a
 * confirm dialog calls logout(), which sends the server request, and only an "error" value of "0"
 * in its reply lets logoutEase() sign out of the chat client and then clear UserParm and the saved
 * preferences.
 */
package cn.fendalor.suerclinic.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.ConversationListActivity;
import cn.fendalor.suerclinic.activity.FollowActivity;
import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.activity.NotifyActivity;
import cn.fendalor.suerclinic.activity.SetActivity;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.util.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment {

    /**
     * These view fields are filled by Butter Knife through MeFragment_ViewBinding, using the view
     * ids in the annotations.
     */
    @BindView(R.id.iv_user_header_icon)
    RoundedImageView ivHeader;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;


    @Override
    public void initView(View view) {

        // SimpleAdapter copies each map's "title" into item_tv and its "img" drawable id into
        // item_ic of item_me. Row order is the list order from getData(), which the click switch
        // below depends on.
        listView.setAdapter(new SimpleAdapter(getContext(), getData(), R.layout.item_me,
                new String[]{"title", "img"}, new int[]{R.id.item_tv, R.id.item_ic}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id != -1) {
                    // SimpleAdapter reports a row's position as its id, so the case numbers are
                    // getData() indexes: 0 follow list, 1 messages, 3 service phone, 4 live
                    // reminder, 5 settings.
                    switch ((int) id) {
                        case 0:
                            //我的关注

                            if (EMClient.getInstance().isLoggedInBefore()) {
                                // The following list needs a chat login; without one, only a toast
                                // asking the user to log in is shown.
                                startActivity(new Intent(getContext(), FollowActivity.class));
                            } else {
                                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1:
                            //我的消息
                            if (EMClient.getInstance().isLoggedInBefore()) {
                                // This uses the same login gate as case 0.
                                startActivity(new Intent(getContext(), ConversationListActivity.class));
                            } else {
                                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 3:
                            //客服电话
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // The service number is only shown in a dialog; nothing is dialled
                            // unless the positive button is pressed.
                            builder.setTitle("客服电话");
                            builder.setMessage("13800000000");
                            // Cancel does nothing itself; pressing it just lets AlertDialog
                            // dismiss.
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //我是取消按钮；
                                }
                            });
                            builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //我是确定按钮；
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13800000000"));
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer, and Android rejects it with a SecurityException
                                    // unless the CALL_PHONE permission has been granted.
                                    startActivity(intent);
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();

                            break;
                        case 4:
                            //开播提醒
                            if (EMClient.getInstance().isLoggedInBefore()) {
                                startActivity(new Intent(getContext(), NotifyActivity.class));
                            } else {
                                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Settings opens whether or not the user is logged in.
                        case 5:
                            //设置
                            startActivity(new Intent(getContext(), SetActivity.class));
                            break;
                    }
                }
            }
        });
        // The click is routed to this fragment's own onClick.
        btnLogout.setOnClickListener(this);
    }

    /**
     * This runs on every return to the screen, for example back from LoginActivity, so the header
     * and button text follow the current login without the fragment being rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EMClient.getInstance().isLoggedInBefore()) {
            tvUserName.setText("请登录/注册");
            btnLogout.setText("点击登录");
        } else {
            // The avatar is cached in memory and on disk and decoded as RGB_565 (2 bytes per pixel
            // instead of 4, no alpha). It is stretched to the view and faded in over 100 ms, and
            // the boss drawable is shown if loading fails.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.image_loading_1_1)
                    .showImageOnFail(R.drawable.boss)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new FadeInBitmapDisplayer(100))//渐显
                    .build();
            ImageLoader.getInstance().displayImage(UserParm.avatar, ivHeader, options);
            tvUserName.setText(UserParm.name);
            btnLogout.setText("点击注销");
        }
    }

    /**
     * Nothing is loaded here; all setup happens in initView and onResume.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }


    /**
     * Only the logout button is registered. It re-checks the login state rather than its own label
     * to choose between the logout dialog and LoginActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                if (EMClient.getInstance().isLoggedInBefore()) {
                    makeDialog();

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Builds the logout confirmation. Both buttons share one listener, which acts only on
     * BUTTON_POSITIVE, so cancel just closes the dialog.
     */
    private void makeDialog() {

        DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确认"按钮注销登录
                        logout();
                        // For a doctor account, the status change is sent right after logout()
                        // queues its request, without waiting for the server reply.
                        if (UserParm.isDoctor)
                            TextUtils.changeStatus(getActivity(), "0");
                        break;


                    default:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog);
        builder.setMessage(R.string.confirm_logout);
        builder.setPositiveButton("确认", dialogOnClickListener);
        builder.setNegativeButton("取消", dialogOnClickListener);
        builder.create().show();

    }


    /**
     * This is the second logout stage, reached only after the server accepted logout().
     * EMClient.logout(true, ...) signs out of the chat service. Its callbacks may arrive off the
     * UI thread, so both switch to it with runOnUiThread before touching views or showing toasts.
     */
    private void logoutEase() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 服务器和聊天服务都已注销，再清掉本地的登录信息
                        UserParm.clearn();
                        // Each key is rewritten with the values UserParm holds after clearn(), so
                        // the saved login matches the cleared state. commit() writes synchronously
                        // before the views change.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("username", Context.MODE_PRIVATE).edit();
                        editor.putString("name", UserParm.name);
                        editor.putBoolean("isDoctor", UserParm.isDoctor);
                        editor.putString("id", UserParm.id);
                        editor.putString("is_video", UserParm.is_video);
                        editor.putString("avatar", UserParm.avatar);
                        editor.commit();
                        // The header is reset to the logged-out look directly, because onResume
                        // does not run again while the screen stays visible.
                        btnLogout.setText("点击登录");
                        tvUserName.setText("登录开启更多功能");
                        ivHeader.setImageResource(R.drawable.test);
                        Toast.makeText(getContext(), "注销成功", Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The chat sign-out failed after the server step had succeeded; UserParm
                        // and the preferences are left as they were.
                        Toast.makeText(getContext(), "注销失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * This is the first logout stage: a GET to the URL from Const.getLogOutUpdateStateURL, queued
     * on the shared Volley queue, so the reply arrives later on the main thread.
     */
    private void logout() {
        //用户注销
        String logoutURL = Const.getLogOutUpdateStateURL(getContext());
        Log.d("testJson_Login:", logoutURL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, logoutURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("testJson_Login:", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("NAME", response);
                    // The reply's "error" field decides the outcome: "0" moves on to logoutEase(),
                    // "1" shows a failure toast, and any other value does nothing. A body that is
                    // not JSON, or has no "error" key, raises JSONException and shows the
                    // parse-failure toast.
                    if (jsonObject.getString("error").equals("0")) {
                        logoutEase();
                    } else if (jsonObject.getString("error").equals("1")) {
                        Toast.makeText(getContext(), "注销失败", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, nothing is logged out locally.
                Log.e("网络错误", "104");
                Toast.makeText(getContext(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
            }
        });
        VolleyController.getInstance(getContext()).addToRequestQueue(stringRequest);

    }

    /**
     * Builds the six menu rows in display order. Each map holds a title string and an Integer
     * drawable id under the keys named in initView. Moving a row changes its position, and so
     * which case in the click switch handles it.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("title", "我的关注");
        map.put("img", R.drawable.ic_me_doctor);
        list.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("title", "我的消息");
        map1.put("img", R.drawable.me_77);
        list.add(map1);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("title", "管理视频");
        map2.put("img", R.drawable.me_88);
        list.add(map2);
        Map<String, Object> map3 = new HashMap<>();
        map3.put("title", "客服电话");
        map3.put("img", R.drawable.me_66);
        list.add(map3);
        Map<String, Object> map4 = new HashMap<>();
        map4.put("title", "开播提醒");
        map4.put("img", R.drawable.me_55);
        list.add(map4);
        Map<String, Object> map5 = new HashMap<>();
        map5.put("title", "设置选项");
        map5.put("img", R.drawable.ic_me_setting);
        list.add(map5);
        return list;
    }
}
