/*
 * First step of a password reset. The user enters a mobile number, asks the server for a six-digit
 * code and then submits the number together with the code. Text watchers keep isConform_tel and
 * isConform_code in step with the fields, and the number flag also enables the get-code button. On
 * a successful forget_pwd reply the screen starts RgInputPSActivity with the mobile number and the
 * key from the reply's data field, then finishes. Both requests go to Const.url and differ in
 * their act value and fields.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.User;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RgInputTelActivity extends BaseActivity {

    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getcode)
    Button btnCode;
    @BindView(R.id.btn_next)
    Button btnnext;
    @BindView(R.id.img_isConform)
    ImageView imgIsConform;
    /**
     * One flag for a valid mobile number and one for a valid code; onClick needs both to be true
     * before it submits.
     */
    boolean isConform_tel, isConform_code;
    User user;

    @Override
    public void initView() {
        String mobile = getIntent().getStringExtra("mobile");
        // The number must be a 1 followed by ten digits, eleven digits in all. "13800000000"
        // matches, but "23800000000" and any ten-digit value do not. Pattern.matches tests the
        // whole string, so the ^ adds nothing.
        isConform_tel = Pattern.matches("^1\\d{10}",mobile);
        btnCode.setEnabled(isConform_tel);
        // A number that fails the check is not copied into the field, so the user has to type one.
        if (isConform_tel)
            etTel.setText(mobile);
        btnCode.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etTel, InputMethodManager.SHOW_FORCED);
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isConform_tel = Pattern.matches("^1\\d{10}", s.toString());
                // The get-code button follows the number's validity after every edit.
                btnCode.setEnabled(isConform_tel);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code must be exactly six digits: "123456" passes, while "12345" and
                // "1234567" do not.
                isConform_code = Pattern.matches("\\d{6}", s.toString());
                imgIsConform.setSelected(isConform_code);

            }
        });

    }

    @Override
    public void initData() {
        user = new User();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rg_input_tel;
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
                case R.id.btn_getcode:
                    // The button is enabled only while the number is valid, so the typed number is
                    // sent as it stands.
                    getMCode(etTel.getText().toString());
                    break;

                case R.id.btn_next:
                    // If either check fails, a generic error toast is shown that does not say
                    // which field failed.
                    if (isConform_tel && isConform_code) {
                        forgetPW();
                    } else {
                        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }


    }

    private void getMCode(String mobile) {
        String url = Const.url;
        Map<String, String> map = new HashMap<>();
        map.put("act", "send_mobileCode");
        map.put("mobile", mobile);
        map.put("type", "1");
        String params = Const.appendParameter(url, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("NAME", response.toString());
                try {
                    // Any value other than "0" gives no feedback. Only a missing or unreadable
                    // error field leads to the parse-failure toast.
                    if (response.getString("error").equals("0"))
                        Toast.makeText(RgInputTelActivity.this, "已发送，请稍后", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RgInputTelActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(RgInputTelActivity.this, "访问服务器失败", Toast.LENGTH_LONG).show();
            }
        });

        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    public void forgetPW() {
        String url = Const.url;

        Map<String, String> map = new HashMap<>();
        map.put("act", "forget_pwd");
        map.put("mobile", etTel.getText().toString());
        // Both the number and the code are read from the fields at click time.
        map.put("code", etCode.getText().toString());

        String params = Const.appendParameter(url, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // the response carries the reset key, so only the status is logged
                    Log.e("NAME", response.optString("error"));
                    // On "0", the data field becomes the ukey extra, which RgInputPSActivity sends
                    // back as uKey in its reset request. Other values and JSON errors leave the
                    // user on this screen without a message.
                    if (response.getString("error").equals("0")) {
                        Intent intent = new Intent(RgInputTelActivity.this, RgInputPSActivity.class);
                        intent.putExtra("mobile", etTel.getText().toString());
                        intent.putExtra("ukey", response.getString("data"));
                        startActivity(intent);
                        // Finishing means this screen is not returned to once the password screen
                        // is open.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(RgInputTelActivity.this, "访问服务器失败", Toast.LENGTH_LONG).show();
            }
        });

        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
