/*
 * Binds a new mobile number to the current user. The user types an 11-digit number starting with
 * 1, and the code button is enabled only while it is valid. Pressing it sends a check_mobile
 * request, and only when that answers with error "0" is a send_mobileCode request chained. The
 * next button needs the valid number plus a 6-digit code; it sends reset_mobile with UserParm.id
 * and, on success, returns the number to the caller with result code 111. The ok field is shared
 * by both text watchers, so each watcher can take the other field's state into account.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.UserParm;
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

public class BindActivity extends BaseActivity {
    @BindView(R.id.activity_follow_back)
    RelativeLayout back;
    @BindView(R.id.et_l)
    EditText et_1;
    @BindView(R.id.et_2)
    EditText et_2;
    @BindView(R.id.img_isConform1)
    ImageView imgConform;
    @BindView(R.id.btn_next)
    Button next;
    @BindView(R.id.get_code)
    Button getCode;
    /**
     * Set only by the et_1 watcher and read by the et_2 watcher. It starts false, so both buttons
     * begin disabled.
     */
    boolean ok;

    @Override
    public void initView() {
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        getCode.setOnClickListener(this);
        // ok is still false here, so this disables both buttons until a valid number is typed.
        getCode.setEnabled(ok);
        next.setEnabled(ok);
        et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pattern.matches needs the whole text to match, so "13800001234" passes, while
                // "138000012345" (12 digits) and "23800001234" fail.
                ok = Pattern.matches("^1\\d{10}", editable.toString());
                imgConform.setSelected(ok);
                getCode.setEnabled(ok);
                // Changing the number after a code was typed must also update the next button, so
                // both fields are checked here.
                next.setEnabled(ok && Pattern.matches("\\d{6}", et_2.getText().toString()));
            }
        });
        et_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reuses ok from the number watcher rather than re-checking et_1. For example, a
                // valid number plus "123456" enables next, but "12345" does not.
                next.setEnabled(ok && Pattern.matches("\\d{6}", editable.toString()));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    /**
     * The wait-dialog hooks do nothing here, so the requests run with no progress dialog.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_follow_back:
                finish();
                break;
            case R.id.get_code:
                checkMobile();
                break;
            case R.id.btn_next:
                changeBind();
                break;
        }
    }


    /**
     * Asks the server to send a code to the given number. Only error "0" gives feedback; any other
     * error value is logged and otherwise ignored.
     */
    private void getMCode(String mobile) {
        String url = Const.url;
        Map map = new HashMap<String, String>();
        map.put("act", "send_mobileCode");
        map.put("mobile", mobile);
        map.put("type", "3");
        String params = Const.appendParameter(url, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("NAME", response.toString());
                try {
                    // getString throws JSONException when "error" is absent, which lands in the
                    // catch below.
                    if (response.getString("error").equals("0")) {
                        Toast.makeText(BindActivity.this, "已发送，请稍后", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(BindActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(BindActivity.this, "访问服务器失败", Toast.LENGTH_LONG).show();
            }
        });
        // The request is queued asynchronously; the listeners above run later, when it completes.
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * First step of getting a code, called from the get_code button. The number is read at click
     * time for the check.
     */
    public void checkMobile() {
        String url = Const.url;
        Map map = new HashMap<String, String>();
        map.put("act", "check_mobile");
        map.put("mobile", et_1.getText().toString());
        String params = Const.appendParameter(url, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("NAME", response.toString());
                try {
                    if (response.getString("error").equals("0")) {
                        // et_1 is read again at response time, so if the number was edited while
                        // the check ran, the newer text is sent.
                        getMCode(et_1.getText().toString());
                    }
                    Log.e("Check", response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(BindActivity.this, "访问服务器失败", Toast.LENGTH_LONG).show();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Sends the new number, the typed code and UserParm.id. The button calling this is enabled
     * only for a valid number and a 6-digit code.
     */
    public void changeBind() {
        String url = Const.url;
        Map map = new HashMap<String, String>();
        map.put("act", "reset_mobile");
        map.put("mobile", et_1.getText().toString());
        map.put("userId", UserParm.id);
        map.put("code", et_2.getText().toString());
        String params = Const.appendParameter(url, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("NAME", response.toString());
                try {
                    if (response.getString("error").equals("0")) {
                        Toast.makeText(BindActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("mobile", et_1.getText().toString());
                        // Result code 111 is the value ChangeActivity.onActivityResult checks
                        // before reading the "mobile" extra. The activity finishes only on error
                        // "0"; other values just log.
                        setResult(111, intent);
                        finish();

                    }
                    Log.e("Check", response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(BindActivity.this, "访问服务器失败", Toast.LENGTH_LONG).show();
            }
        }

        );
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

}
