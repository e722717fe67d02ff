/*
 * Shows one post's detail. The post arrives as a serialized IntentEntity extra. Its "~"-separated
 * image addresses are split into imageUrls, and a FollowDetailFragment is placed in the content
 * area. The bottom bar shows the like count and state. A logged-in chat user can write a reply
 * through WriteActivity, started for a result, or toggle a like through a Volley request. A
 * successful like and a return from the reply screen both set result code 66, which HomeActivity
 * uses to refresh its list. initView reads entity, so initData must have run before it.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.IntentEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.fragment.FollowDetailFragment;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FollowDetailActivity extends BaseActivity {
    /**
     * Image addresses of the post in their original order, filled once in initData; it stays empty
     * when the post has no urls.
     */
    public List<String> imageUrls = new ArrayList<>();
    FollowDetailFragment fragment;
    @BindView(R.id.activity_follow_detail_back)
    RelativeLayout back;
    @BindView(R.id.rl_comment)
    RelativeLayout comment;
    @BindView(R.id.rl_follow)
    RelativeLayout follow;
    @BindView(R.id.img_follow)
    ImageView imgfollow;
    @BindView(R.id.tv_follow_num)
    TextView followNum;
    @BindView(R.id.ii)
    LinearLayout ii;
    /**
     * The post being shown; its like state and count are changed in place when a like request
     * succeeds.
     */
    public IntentEntity entity;

    @Override
    public void initView() {
        back.setOnClickListener(this);

        // Concatenating with "" turns the numeric count into the text the TextView needs.
        followNum.setText("" + entity.getFollowNum());
        imgfollow.setImageResource(entity.isGood() ? R.drawable.good : R.drawable.default_comment);


        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both bar actions need a chat login; without one the user is only sent to
                // LoginActivity.
                if (EMClient.getInstance().isLoggedInBefore()) {

                    Intent intent = new Intent(FollowDetailActivity.this, WriteActivity.class);
                    intent.putExtra("hidden", true);
                    intent.putExtra("wbId", entity.getWbId());
                    intent.putExtra("replyId", entity.getUserId());
                    // Request code 10 is not checked in onActivityResult, which reacts only to the
                    // result code.
                    startActivityForResult(intent, 10);
                } else {
                    Intent intent = new Intent(FollowDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EMClient.getInstance().isLoggedInBefore()) {
                    //点赞请求数据
                    String url = Const.url;
                    long time = System.currentTimeMillis();
                    Map<String, String> map = new HashMap<>();
                    map.put("act", "good_wb");
                    map.put("userId", UserParm.id);
                    map.put("wbId", entity.getWbId());
                    // Keeps the first ten digits of the millisecond clock, which gives seconds for
                    // current times: 1475996768123 becomes "1475996768".
                    map.put("createTime", String.valueOf(time).substring(0, 10));
                    url = Const.appendParameter(url, map);

                    // Const.url is passed along with the url that carries the query parameters;
                    // the reply arrives on the listener below.
                    JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(Const.url, url, new Response.Listener<JSONObject>() {


                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("点赞", response.toString());


                            try {

                                // Only error "0" changes anything; other codes leave the icon and
                                // count as they were, without a message.
                                if (response.getString("error").equals("0")) {
                                    // The server call toggles the like, so the local state is
                                    // flipped rather than set. A post not yet liked with count 5
                                    // becomes liked with 6, and a second success brings it back to
                                    // 5.
                                    entity.setGood(!entity.isGood());
                                    imgfollow.setImageResource(entity.isGood() ? R.drawable.good : R.drawable.default_comment);
                                    entity.setFollowNum(entity.isGood() ? entity.getFollowNum() + 1 : entity.getFollowNum() - 1);
                                    followNum.setText("" + entity.getFollowNum());
                                    // Tells the caller that the post changed so its list can
                                    // refresh.
                                    setResult(66);

                                }





                            } catch (Exception e) {
                                // Reached when the reply has no "error" key or when something else
                                // fails while the view is updated.
                                Toast.makeText(FollowDetailActivity.this, "数据解析失败", Toast.LENGTH_LONG)
                                        .show();
                            }

                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                            Toast.makeText(FollowDetailActivity.this, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                        }
                    });

                    VolleyController.getInstance(FollowDetailActivity.this)
                            .addToRequestQueue(jsonObjectRequest);
                } else {
                    Intent intent = new Intent(FollowDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void initData() {
        // Throws if the intent carries no extras or no "item".
        entity = (IntentEntity) getIntent().getExtras().getSerializable("item");
        String urls = entity.getUrls();
        if (urls != null) {
            // Urls "a~b~c" give three entries, in order.
            String[] split = urls.split("~");
            for (String url : split
                    ) {
                imageUrls.add(url);

            }
        }

        fragment = new FollowDetailFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.ly_content, fragment, "");
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_detail;
    }


    @Override
    public ProgressDialog showWaitDialog() {
        // No wait dialog is used on this screen; each variant returns null and hideWaitDialog does
        // nothing.
        return null;
    }

    @Override
    public ProgressDialog showWaitDialog(int messageId) {
        return null;
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        return null;
    }

    @Override
    public void hideWaitDialog() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_follow_detail_back:
                // Only the back bar is routed here through setOnClickListener(this); the other
                // views have their own listeners.
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0 equals Activity.RESULT_CANCELED, so this branch also runs when WriteActivity closes
        // without setting a result.
        if (resultCode == 0) {

            // A new fragment replaces the old one so the detail is built again from scratch.
            fragment = new FollowDetailFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.ly_content, fragment, "");
            ft.commit();
            // Passes the change on to the caller with the same code 66 that a like uses.
            setResult(66);


        }


    }


}
