/*
 * First step of a name-based sign-up. The next button stays disabled until the name field holds
 * any text, and a tap asks the server whether the name can be used. On error "0", it opens
 * RgInputPSActivity for a result, passing on every extra of its own intent. On "1", it shows the
 * server's data message. The keyboard is requested for the name field as soon as the view is set
 * up.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONObject;

public class RgInputNameActivity extends BaseActivity {

    @BindView(R.id.et_tel)
    EditText etName;
    User user;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Starts false, so the next button starts disabled until the first edit.
     */
    boolean isConform=false;
    @Override
    public void initView() {

        btnNext.setOnClickListener(this);
        btnNext.setEnabled(isConform);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show its keyboard for the name field straight away.
        imm.showSoftInput(etName, InputMethodManager.SHOW_FORCED);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any length above zero counts, so a single space enables the button; the server
                // check decides the rest.
                isConform=s.length()>0;
                btnNext.setEnabled(isConform);
            }
        });

    }

    @Override
    public void initData() {
        user=new User();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rg_input_name;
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
    public void hideWaitDialog() {

    }

    /**
     * Handles only error values "0" and "1". Any other value, or a missing data field, ends with
     * no feedback or with the parse-failure toast.
     */
    private void checkUserName(final String userName) {
        String url = Const.url;
        Map<String,String> map=new HashMap<>();
        map.put("act","check_user");
        map.put("userName",userName);
        String params=Const.appendParameter(url,map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url,params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("检查用户名：", response.toString());
                        try {
                            if (response.getString("error").equals("0")) {

                            Intent intent=new Intent(RgInputNameActivity.this,RgInputPSActivity.class);
                            // putExtras(Intent) copies all extras of the intent that started this
                            // screen into the new one.
                            intent.putExtras(getIntent()); // 密码页要的 mobile、ukey
                             // Request code 100 identifies this launch when RgInputPSActivity
                             // returns a result.
                             startActivityForResult(intent,100);

                            }else if(response.getString("error").equals("1"))
                                Toast.makeText(RgInputNameActivity.this,response.getString("data"),Toast.LENGTH_LONG).show();
                        }catch (Exception e){
                            Toast.makeText(RgInputNameActivity.this,"数据解析失败",Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(RgInputNameActivity.this,"访问服务器失败",Toast.LENGTH_LONG).show();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Being the last case, it needs no break.
                checkUserName(etName.getText().toString());
        }
    }
}
