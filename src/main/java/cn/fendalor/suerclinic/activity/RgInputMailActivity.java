/*
 * Runs a one-screen sign-up with live field checks, an SMS code request and account creation. Text
 * watchers keep three boolean flags in step with the name, mobile and password fields and toggle
 * the tick images. The next button checks that the mobile number is free, and on success asks for
 * an SMS code. The register button rechecks every flag plus a six-digit code before registerUser
 * posts the form. A successful reply fills the static UserParm fields, and register then creates
 * the EMClient chat account on a worker thread, closing the screen once that succeeds.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.User;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.net.response.RGResponse;
import cn.fendalor.suerclinic.util.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RgInputMailActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_rs)
    Button rs;
    @BindView(R.id.et_uername)
    EditText etName;
    User user;

    /**
     * Each flag records whether its field matched its pattern at the last edit. All start false,
     * so registration is refused until the user has typed a valid value into every field.
     */
    boolean isConform_name;
    boolean isConform_mobile;
    boolean isConform_ps;

    @BindView(R.id.img_isConform_name)
    ImageView imgName;
    @BindView(R.id.img_isConform_mobile)
    ImageView imgMobile;
    @BindView(R.id.img_isConform_mobile_pass)
    ImageView imgPassword;

    /**
     * Shown only while the chat account is being created in register, and dismissed from both of
     * its result paths.
     */
    ProgressDialog pd;

    @Override
    public void initView() {
        // Built here, before any request can run, because register calls it from the registration
        // reply.
        pd = new ProgressDialog(this);
        btnNext.setOnClickListener(this);
        rs.setOnClickListener(this);
        // The mobile flag is still false at this point, so the next button starts out disabled.
        btnNext.setEnabled(isConform_mobile);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not just the changed characters, so the flag always
                // reflects the full current text.
                String m = etMobile.getText().toString();
                // Pattern.matches must match the entire string: a 1 followed by exactly ten
                // digits. For example, "13812345678" passes, while the ten-digit "1381234567"
                // fails.
                isConform_mobile = Pattern.matches("^1\\d{10}", m);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button and image are updated here because onTextChanged has already set the
                // flag for this same edit.
                btnNext.setEnabled(isConform_mobile);
                imgMobile.setSelected(isConform_mobile);
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String p = etPassword.getText().toString();
                // \w covers letters, digits and underscore, so six or more of these pass, as
                // "abc_12" does. A single space or punctuation mark anywhere fails the whole
                // match.
                isConform_ps = Pattern.matches("^\\w{6,}", p);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Unlike the mobile watcher, this one only toggles the tick image. The password
                // flag matters only when the register button is tapped.
                imgPassword.setSelected(isConform_ps);
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String m = etName.getText().toString();
                // Any non-empty text without whitespace passes. "Li Ming" fails because of its
                // space, and an empty field fails too.
                isConform_name = Pattern.matches("\\S+", m);
            }

            @Override
            public void afterTextChanged(Editable s) {
                imgName.setSelected(isConform_name);
            }
        });
    }

    @Override
    public void initData() {
        user = new User();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rg_input_email;
    }

    /**
     * These BaseActivity wait-dialog hooks return null and do nothing here; this screen shows
     * progress through pd instead.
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
    public void hideWaitDialog() {

    }

    /**
     * Sends quick_register with the password as its MD5 digest from TextUtils, and the doctor flag
     * as "1" or "0". Only error values "0" and "1" get handled; any other value leads to no
     * feedback at all.
     */
    private void registerUser(String username, String mobile, String password, String code) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "quick_register");
        map.put("mobile", mobile);
        map.put("userName", username);
        map.put("userPwd", TextUtils.getMD5(password));
        map.put("code", code);
        map.put("isDoctor", String.valueOf(UserParm.isDoctor ? 1 : 0));

        // Turns the map into the parameter string that is sent with the form request.
        String params = Const.appendParameter(url, map);

        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("NAME", response.toString());
                            try {
                                Gson gson = new Gson();


                                // On "0", the data list must hold at least one entry. An empty
                                // list throws at get(0), and the inner catch turns that into the
                                // parse-failure toast.
                                if (response.getString("error").equals("0")) {
                                    RGResponse rgResponse = gson.fromJson(response.toString(), RGResponse.class);
                                    UserParm.id = rgResponse.getData().get(0).getId();
                                    UserParm.name = rgResponse.getData().get(0).getUser_name();
                                    UserParm.avatar=rgResponse.getData().get(0).getAvatar();
                                    // Chat registration starts only after the server account
                                    // exists, because it needs the id that the server assigned.
                                    register(UserParm.avatar);

                                } else if (response.getString("error").equals("1")) {
                                    Toast.makeText(RgInputMailActivity.this, "注册失败", Toast.LENGTH_LONG).show();

                                }
                            } catch (Exception e) {
                                Toast.makeText(RgInputMailActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            Toast.makeText(RgInputMailActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // receives a string.
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(RgInputMailActivity.this, "访问服务器失败", Toast.LENGTH_LONG).show();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Asks the server to text a code to the number, with type "0". Only an error value of "0"
     * gives feedback; any other value is dropped silently.
     */
    private void getMobileCode(String mobile) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "send_mobileCode");
        map.put("mobile", mobile);
        map.put("type", "0");
        String params = Const.appendParameter(url, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("NAME", "验证码" + response.toString());
                            if (response.getString("error").equals("0")) {
                                Toast.makeText(RgInputMailActivity.this, "已发送，请稍后", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // Only a missing or non-string error key lands here, since
                            // JSONException is the only exception caught.
                            e.printStackTrace();
                            Toast.makeText(RgInputMailActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(RgInputMailActivity.this, "访问服务器失败", Toast.LENGTH_LONG).show();

            }
        });
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirms the number is not yet registered before any code is sent.
            case R.id.btn_next:
                checkMobile(etMobile.getText().toString());
                break;
            case R.id.btn_rs:
                // Each flag reflects the last edit of its field, and the code must be exactly six
                // digits. For example, "123456" passes, while "12345" or "1234567" fails.
                if (isConform_name && isConform_ps && isConform_mobile && Pattern.matches("\\d{6}", etCode.getText().toString())) {
                    registerUser(etName.getText().toString(), etMobile.getText().toString(), etPassword.getText().toString(), etCode.getText().toString());
                } else {
                    Toast.makeText(RgInputMailActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * The mobile parameter is final so the listener can pass the same number on to getMobileCode
     * when error is "0". Any other error value shows the server's data field as the message.
     */
    public void checkMobile(final String mobile) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "check_mobile");
        map.put("mobile", mobile);
        String params = Const.appendParameter(url, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("NAME", "检查手机号" + response.toString());
                            if (response.getString("error").equals("0")) {
                                getMobileCode(mobile);
                            } else Toast.makeText(RgInputMailActivity.this, response.getString("data"), Toast.LENGTH_LONG).show();
                            // Runs on both branches, so every reply gets logged a second time.
                            Log.e("NAME", response.toString());
                        } catch (Exception e) {
                            Toast.makeText(RgInputMailActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(RgInputMailActivity.this, "访问服务器失败", Toast.LENGTH_LONG).show();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Checks connectivity with EaseCommonUtils first; when offline, only a toast appears and no
     * chat account is attempted. The avatar argument is not read inside this method.
     */
    private void register(String mAvatar) {
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            pd.setMessage(getResources().getString(R.string.Is_the_registered));
            pd.show();

            // createAccount blocks until the SDK answers, so it runs on a new thread, and every UI
            // change is posted back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The chat account uses the server-assigned id as its name and the same MD5
                    // password digest sent to the server, read from the field at this moment.
                    try {
                        // call method in SDK
                        EMClient.getInstance().createAccount(UserParm.id, TextUtils.getMD5(etPassword.getText().toString()));
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The dialog is dismissed only while the activity is still active.
                                // The toast and finish run either way, so a success always closes
                                // this screen.
                                if (!RgInputMailActivity.this.isFinishing())
                                    pd.dismiss();
                                Toast.makeText(RgInputMailActivity.this, "注册成功！", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
                    } catch (final HyphenateException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (!RgInputMailActivity.this.isFinishing())
                                    pd.dismiss();
                                // Known SDK error codes map to their own string resources. Any
                                // other code shows the generic failure text followed by the
                                // exception message.
                                int errorCode = e.getErrorCode();
                                if (errorCode == EMError.NETWORK_ERROR) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_anomalies), Toast.LENGTH_SHORT).show();
                                } else if (errorCode == EMError.USER_ALREADY_EXIST) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.User_already_exists), Toast.LENGTH_SHORT).show();
                                } else if (errorCode == EMError.USER_AUTHENTICATION_FAILED) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_failed_without_permission), Toast.LENGTH_SHORT).show();
                                } else if (errorCode == EMError.USER_ILLEGAL_ARGUMENT) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.illegal_user_name), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registration_failed) + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
