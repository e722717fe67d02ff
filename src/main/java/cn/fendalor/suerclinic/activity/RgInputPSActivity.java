/*
 * Second step of a password reset. The user types a new password twice, and once both entries pass
 * the checks the activity sends three values to the server: the mobile number, an MD5 of the
 * password and the key passed in by the previous screen. Two text watchers keep the isConform and
 * second flags and their tick images current while the user types. onClick reads those flags and
 * compares the texts again before resetPWD builds the form request. The mobile and uKey values
 * come from the launching Intent in initData and must be set before the request is sent.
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
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.util.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RgInputPSActivity extends BaseActivity {
    private static final String TAG = "Login";
    @BindView(R.id.et_tel)
    EditText etPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_isConform)
    ImageView imgIsConform;
    /**
     * isConform means the first entry has at least six word characters; second means both entries
     * have the same length. Only the text watchers write these flags.
     */
    boolean isConform,second;
    @BindView(R.id.et_second)
    EditText etSecond;
    @BindView(R.id.img_second)
    ImageView imgSecond;
    /**
     * Created in initData and stopped in onDestroy; the reset request itself goes through
     * VolleyController's queue, not this one.
     */
    private RequestQueue mQueue;

    @Override
    public void initView() {
        pd = new ProgressDialog(this);
        btnNext.setOnClickListener(this);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etPassword, InputMethodManager.SHOW_FORCED);

        etPassword.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid first entry has six or more characters, each a letter, digit or
                // underscore. "abc123" passes, "abc12" is too short and "abc 123" fails on the
                // space.
                isConform = (s.length()>=6)&&(Pattern.matches("\\w+",s.toString()));
                imgIsConform.setSelected(isConform);
            }
        });
        etSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only lengths are compared here, and only when the second field changes. Editing
                // the first field later does not refresh this flag, which is why onClick compares
                // the texts again.
                second = (etSecond.length()==etPassword.length());
                // The tick turns on only when the lengths match and the texts are also equal.
                imgSecond.setSelected(second && s.toString().equals(etPassword.getText().toString()));

            }
        });


    }

    @Override
    public void initData() {
        mQueue = Volley.newRequestQueue(this);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        uKey = intent.getStringExtra("ukey");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having created mQueue.
        mQueue.stop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rg_input_ps;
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
    String mobile,uKey;
    ProgressDialog pd;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Equal lengths do not mean equal texts. "abc123" and "abd123" set both flags but
                // fail the comparison below, so the mismatch toast is shown.
                if (isConform && second) {
                    if (etPassword.getText().toString().equals(etSecond.getText().toString())) {
                        resetPWD();
                    }else {
                        Toast.makeText(this, "前后密码不一", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                }

                break;


        }
    }

    private void resetPWD() {
        String url = Const.url;
        // Reads the second field, which matches the first here because onClick compared them
        // before calling this method.
        String password = etSecond.getText().toString();
        Map<String,String> map =new HashMap<>();
        map.put("act","reset_pwd");
        map.put("mobile",mobile);
        // Only the digest returned by TextUtils.getMD5 is sent, never the typed text.
        map.put("userPwd",TextUtils.getMD5(password));
        map.put("uKey",uKey);
        // Const.appendParameter turns the map into the params string that is passed to the request
        // together with the URL.
        String params = Const.appendParameter(url,map);
        JsonObjectFormRequest jsonObjectRequest =new JsonObjectFormRequest(url,params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("NAME",response.toString());
                    // "0" shows the success toast and closes the screen, and "1" shows a failure
                    // toast. Any other value shows nothing. A missing "error" field throws and
                    // lands in the catch, which reports a parse failure.
                    if (response.getString("error").equals("0")){
                        Toast.makeText(RgInputPSActivity.this, "重置成功", Toast.LENGTH_LONG).show();
                        finish();
                    }else if (response.getString("error").equals("1")){
                        Toast.makeText(RgInputPSActivity.this, "重置失败", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(RgInputPSActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf keeps the log call from receiving null when the error carries no
                // message.
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(RgInputPSActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
            }
        });

        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }
}
