/*
 * Main screen. onCreate restores the saved login fields into the static UserParm holder and opens
 * the "wb" SQLite helper. initData shows HomeFragment. The back key must be pressed twice within
 * two seconds to leave. Result code 66 from a child screen makes HomeFragment refresh. On destroy
 * the database helper is closed and a doctor's status is set to "0".
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.fragment.HomeFragment;
import cn.fendalor.suerclinic.util.SQLiteUtil;
import cn.fendalor.suerclinic.util.TextUtils;

public class HomeActivity extends BaseActivity {

    /**
     * Static so other classes can reach the database; it is created in onCreate and closed in
     * onDestroy.
     */
    public static SQLiteUtil sqLiteUtil;
    HomeFragment homeFragment;
    FragmentManager manager;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
     * the hint.
     */
    private long exitTime;


    /**
     * 详情界面返回主界面时执行的动作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 66 is the code FollowDetailActivity sets after a like or after the reply screen returns.
        // homeFragment is assigned in initData.
        if (resultCode == 66) {

            homeFragment.fresh();
            Log.e("result", "____");

        }


    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        homeFragment = new HomeFragment();
        jumpFragment(null, homeFragment, R.id.frm_content, "主页");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 如果两次按键时间间隔大于2秒，则不退出
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                // 更新两次按键时间
                exitTime = System.currentTimeMillis();
            } else {

                finish();
            }
            // The back key is consumed in both cases, so the default back action never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public ProgressDialog showWaitDialog() {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("username", Context.MODE_PRIVATE);
        // Missing keys fall back to "" or false, so a user who has never logged in gets empty
        // fields.
        UserParm.name = sp.getString("name", "");
        Log.e("NAME", UserParm.name + "_______________________");
        UserParm.isDoctor = sp.getBoolean("isDoctor",false);
        UserParm.id = sp.getString("id", "");
        UserParm.is_video = sp.getString("is_video", "");
        UserParm.avatar = sp.getString("avatar", "");
        sqLiteUtil = new SQLiteUtil(this, "wb", null, 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sqLiteUtil.close();
        if (UserParm.isDoctor) {
            // Only doctors have their status changed when this screen is destroyed.
            TextUtils.changeStatus(this, "0");
        }
    }
}
