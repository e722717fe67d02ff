/*
 * Edits one user profile field, chosen by the int "id" extra. For every id but 2, it shows text
 * inputs: three fields for id 1 (passwords), one field otherwise. Their watchers set ok, which
 * gates the confirm button. Confirming sends user_update for ids 0, 3, 4 and 5, or reset_pwd for
 * id 1. It then sets result 2 and finishes right away, without waiting for the server. For id 2 it
 * shows the current number and opens BindActivity; a result with code 111 replaces the number
 * shown.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.util.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeActivity extends BaseActivity {
    @BindView(R.id.activity_follow_back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.activity_change_sure)
    View sureY;
    @BindView(R.id.edit_1)
    View edit_1;
    @BindView(R.id.edit_2)
    View edit_2;
    @BindView(R.id.edit_3)
    View edit_3;
    @BindView(R.id.et_l)
    EditText et_1;
    @BindView(R.id.et_2)
    EditText et_2;
    @BindView(R.id.et_3)
    EditText et_3;
    @BindView(R.id.img_isConform1)
    ImageView imgConform1;
    @BindView(R.id.img_isConform2)
    ImageView imgConform2;
    @BindView(R.id.img_isConform3)
    ImageView imgConform3;
    @BindView(R.id.activity_change_l2)
    View l2;
    @BindView(R.id.activity_change_l1)
    View l1;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.btn_next)
    Button next;
    // 0改名字1改密码2改手机3改地址4改职位5改简介
    int id;
    /**
     * Mobile number passed in by the caller. changePWD sends it as the "mobile" of the account
     * whose password is reset.
     */
    String mb;
    /**
     * Used only for id 1: written by the et_1 watcher and combined into ok by the et_3 watcher.
     */
    boolean good;
    /**
     * Gates the confirm button in onClick.
     */
    boolean ok;

    @Override
    public void initView() {
        back.setOnClickListener(this);
        sureY.setOnClickListener(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Missing string extras fall back to "", so the title and hint are then empty.
        String tt = extras.getString("title", "");
        String mes = extras.getString("message", "");
        mb = extras.getString("mobile", "");
        title.setText(tt);
        // A missing id gives -1, which is neither 1 nor 2, so the screen behaves like a
        // single-field edit whose confirm sends nothing.
        id = extras.getInt("id", -1);
        if (id != 2) {
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.GONE);
            sureY.setVisibility(View.VISIBLE);
            // Only id 1 keeps edit_2 and edit_3 visible; every other single-field edit shows the
            // message as the hint.
            if (id != 1) {
                edit_2.setVisibility(View.GONE);
                edit_3.setVisibility(View.GONE);
                et_1.setHint(mes);
            }
            et_1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // For single-field edits, any non-empty text is accepted.
                    if (id != 1) {
                        imgConform1.setSelected(editable.length() != 0);
                        ok = editable.length() != 0;
                    } else {
                        // Needs at least 6 characters, all letters, digits or underscore. For
                        // example, "abc12_" passes, but "abc 123" fails on the space and "abc12"
                        // on length.
                        imgConform1.setSelected(editable.length() >= 6 && Pattern.matches("\\w+", editable.toString()));
                        good = editable.length() >= 6 && Pattern.matches("\\w+", editable.toString());
                    }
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

                    // Only the icon is updated; et_2's validity is not stored. ok depends on et_3
                    // matching et_2 exactly, so a valid et_3 implies a valid et_2.
                    imgConform2.setSelected(editable.length() >= 6 && Pattern.matches("\\w+", editable.toString()));

                }
            });
            et_3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    imgConform3.setSelected(editable.toString().equals(et_2.getText().toString()));
                    // ok is recomputed only when et_3 changes. For example, with good true, et_2
                    // "abc123" and et_3 "abc123" give ok true, while et_3 "abc12" gives false.
                    ok = good && editable.length() >= 6 && Pattern.matches("\\w+", editable.toString()) && editable.toString().equals(et_2.getText().toString());
                }
            });
        } else {
            // id 2 edits the mobile number through BindActivity rather than an inline field, so
            // the confirm button is hidden.
            sureY.setVisibility(View.GONE);
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.VISIBLE);
            mobile.setText(mes);
            next.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change;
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

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_follow_back) {
            ChangeActivity.this.finish();
        } else if (view.getId() == R.id.activity_change_sure) {
            if (ok) {
                // id 1 has no case here; it is handled by changePWD below. id 2 never reaches this
                // path because its confirm button is hidden.
                switch (id) {

                    case 0:
                    case 3:
                    case 4:
                    case 5:
                        change(et_1.getText().toString(), id);
                        break;

                }
                // Result 2 and finish happen as soon as the request is queued, so the caller gets
                // result 2 whatever the server answers.
                setResult(2);
                if (id == 1) changePWD();
                finish();
            } else {
                Toast.makeText(this, "输入有误", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.btn_next) {
            Intent intent = new Intent(this, BindActivity.class);
            // BindActivity returns result code 111 with the new number in the "mobile" extra,
            // which onActivityResult reads.
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Adds the one profile key that matches id. Any other id sends only act and userId.
     */
    private void change(String value, int id) {
        String url = Const.url;
        Map map = new HashMap<String, String>();
        map.put("act", "user_update");
        map.put("userId", UserParm.id);
        switch (id) {

            case 0:
                map.put("userName", value);
                break;
            case 3:
                map.put("address", value);
                break;
            case 4:
                map.put("position", value);
                break;

            case 5:
                map.put("brief", value);
                break;

        }
        String params = Const.appendParameter(url, map);
        Log.e("change", params);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("error").equals("0")) {
                        // Only a name change updates local state. The new name is read from the
                        // first element of the "data" array, then stored in UserParm.name and in
                        // the "username" preferences under "name".
                        if (id == 0) {
                            UserParm.name = response.getJSONArray("data").getJSONObject(0).getString("user_name");
                            SharedPreferences sp = getSharedPreferences("username", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("name", UserParm.name);
                            // commit writes synchronously on the calling thread.
                            editor.commit();
                        }
                    }
                    Log.e("Change", response.toString());
                } catch (JSONException e) {
                    Toast.makeText(ChangeActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures here are only logged; by now the activity has usually already finished.
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Sends the mobile number with the new password (et_3) and the et_1 text, each passed through
     * TextUtils.getMD5 before sending.
     */
    public void changePWD() {
        String url = Const.url;
        Map<String, String> map = new HashMap<String, String>();
        map.put("act", "reset_pwd");
        map.put("mobile", mb);
        map.put("userPwd", TextUtils.getMD5(et_3.getText().toString()));
        map.put("uKey", TextUtils.getMD5(et_1.getText().toString()));

        String params = Const.appendParameter(url, map);
        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("NAME", response.toString());
                    // Error "0" and error "1" each show a toast; other values give no feedback.
                    // The broad catch also covers a missing "error" field.
                    if (response.getString("error").equals("0")) {
                        Toast.makeText(ChangeActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                        ChangeActivity.this.finish();
                    } else if (response.getString("error").equals("1")) {
                        Toast.makeText(ChangeActivity.this, "重置失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ChangeActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                Toast.makeText(ChangeActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bind (result code 111) changes the number shown; backing out of
        // BindActivity leaves it unchanged.
        if (resultCode == 111) {
            mobile.setText(data.getStringExtra("mobile"));
        }
    }
}
