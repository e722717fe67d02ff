/*
 * Signs the user in against the app's own server and then the Hyphenate chat service, and offers
 * entry points to registration and password reset. Tapping the next button runs loginToServer,
 * which POSTs the account name and the MD5 of the typed password. On a success reply it starts
 * loginEase and saves the returned profile into the static UserParm fields and the "username"
 * preferences file. The activity finishes only when the chat login succeeds, so a server success
 * followed by a chat failure leaves the user on this screen. Registration first shows a dialog
 * where the user picks patient or doctor, which sets UserParm.isDoctor before the mail-input
 * screen opens.
 */
package cn.fendalor.suerclinic.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_ps)
    EditText etPassWorld;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.btn_rs)
    Button btnRs;
    @BindView(R.id.login_qq)
    AppCompatImageView login_qq;
    @BindView(R.id.login_wechat)
    AppCompatImageView login_wechat;
    @BindView(R.id.reset_password)
    TextView reset_Password;

    /**
     * Routes clicks from both buttons, both login icons and the reset link to this activity's
     * onClick.
     */
    @Override
    public void initView() {
        btnNext.setOnClickListener(this);
        btnRs.setOnClickListener(this);
        login_qq.setOnClickListener(this);
        login_wechat.setOnClickListener(this);

        reset_Password.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        reset_Password.setOnClickListener(this);

    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void hideWaitDialog() {

    }

    /**
     * The wait-dialog hooks from BaseActivity do nothing here, and the show variants return null,
     * so no progress dialog appears during login.
     */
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
            case R.id.btn_next:
                loginToServer();
                break;
            case R.id.btn_rs:
                // Registration starts from cleared UserParm state, and the dialog then sets
                // UserParm.isDoctor from the role the user picks.
                UserParm.clearn();
                makeSelectUserTypeDialog();
                break;
            case R.id.reset_password:
                // Whatever is typed in the id field is handed to the reset screen as the mobile
                // extra.
                Intent it = new Intent(this,RgInputTelActivity.class);
                it.putExtra("mobile",etId.getText().toString());
                startActivity(it);
                break;
        }
    }

    /**
     * The reply arrives asynchronously. Only error "0" starts the chat login and stores the
     * profile, error "1" shows the server's data text, and any other code is ignored.
     */
    private void loginToServer() {
        String passWorld = etPassWorld.getText().toString();
        passWorld = TextUtils.getMD5(passWorld);
        // 账号和密码放在 POST 的表单里，不进 url
        final Map<String, String> params = new HashMap<>();
        params.put("userName", etId.getText().toString());
        params.put("userPwd", passWorld);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.url + "act=login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    // Every profile field is read from the first element of the data array.
                    // loginEase starts before is_doctor and is_video are read, so a JSONException
                    // on either of those still leaves the chat login running while nothing is
                    // stored.
                    if (data.getString("error").equals("0")) {
                        //登录环信
                        loginEase(data.getJSONArray("data").getJSONObject(0).getString("id"),
                                data.getJSONArray("data").getJSONObject(0).getString("user_name"),
                                data.getJSONArray("data").getJSONObject(0).getString("avatar"), true);
                        //存储全局变量
                        UserParm.name = data.getJSONArray("data").getJSONObject(0).getString("user_name");
                        UserParm.id = data.getJSONArray("data").getJSONObject(0).getString("id");
                        String is_doctor = data.getJSONArray("data").getJSONObject(0).getString("is_doctor");
                        // Only the exact string "1" marks a doctor; "0", an empty string or any
                        // other value gives false.
                        UserParm.isDoctor = "1".equals(is_doctor);
                        UserParm.is_video = data.getJSONArray("data").getJSONObject(0).getString("is_video");
                        UserParm.avatar = data.getJSONArray("data").getJSONObject(0).getString("avatar");

                        // The same profile goes into the private "username" preferences file.
                        // commit writes synchronously rather than queuing the write the way apply
                        // does.
                        SharedPreferences.Editor editor = LoginActivity.this.getSharedPreferences("username", MODE_PRIVATE).edit();
                        editor.putString("name", UserParm.name);
                        editor.putBoolean("isDoctor", UserParm.isDoctor);
                        editor.putString("id", UserParm.id);
                        editor.putString("is_video", UserParm.is_video);
                        editor.putString("avatar", UserParm.avatar);
                        editor.commit();
                    } else if (data.getString("error").equals("1")) {
                        // For error "1" the data field is a message string, not an array, and is
                        // shown as it is.
                        Toast.makeText(LoginActivity.this, data.getString("data"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("网络错误", "104");
                Toast.makeText(LoginActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // 每次登录都发往同一个 url，不缓存
        stringRequest.setShouldCache(false);
        //将request请求加入请求执行队列中
        VolleyController.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Logs into the chat service using the server's user id as the account name. When isMD5 is
     * true, the typed password is hashed with the same getMD5 used by loginToServer, so the chat
     * password equals the hash the server received. When it is false, a constant built into the
     * code is hashed instead.
     */
    private void loginEase(final String userId, final String userName, final String avatar, boolean isMD5) {
        String passWorld;
        if (isMD5) {
            passWorld = etPassWorld.getText().toString();
        } else {
            passWorld = "123456";
        }

        passWorld = TextUtils.getMD5(passWorld);
        EMClient.getInstance().login(userId, passWorld, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Loads the chat client's conversations and groups into memory before the activity
                // closes.
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
                Log.d("main", "登录聊天服务器成功！");

                // The callback thread is not assumed to be the UI thread, so the toast and finish
                // are posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "登陆成功！", Toast.LENGTH_LONG).show();
                        LoginActivity.this.finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            // On failure the activity stays open, even though the server login has already stored
            // the profile.
            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "登录环信服务器失败！", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }


    /**
     * Builds a transparent, untitled dialog with two role buttons. Both buttons share one listener
     * that records the role and then opens the mail-input screen.
     */
    private void makeSelectUserTypeDialog() {
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rg_select_user_type, null);
        // 实例化一个对话框
        final Dialog selectdialog = new Dialog(this);
        //设置自定义dialog的背景
        selectdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //去掉dialog的标题，一定要在setContentView之前调用
        selectdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown before its content view is set on the window; the layout is
        // installed just after.
        selectdialog.show();
        WindowManager m = getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams lp = selectdialog.getWindow().getAttributes(); //获取对话框当前的参数值
        selectdialog.getWindow().setAttributes(lp);

        // 获得window窗口，并设置布局
        selectdialog.getWindow().setContentView(view);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other view id would leave UserParm.isDoctor unchanged and still open the
                // next screen, but only the two role buttons get this listener.
                switch (v.getId()) {
                    case R.id.bt_patient:
                        UserParm.isDoctor = false;
                        break;
                    case R.id.bt_doctor:
                        UserParm.isDoctor = true;
                        break;
                }
                // Request code 100 tags the registration result, and the dialog is dismissed after
                // the new screen is started.
                Intent i = new Intent(LoginActivity.this, RgInputMailActivity.class);
                LoginActivity.this.startActivityForResult(i, 100);
                selectdialog.dismiss();
            }
        };
        view.findViewById(R.id.bt_patient).setOnClickListener(listener);
        view.findViewById(R.id.bt_doctor).setOnClickListener(listener);
    }

}
