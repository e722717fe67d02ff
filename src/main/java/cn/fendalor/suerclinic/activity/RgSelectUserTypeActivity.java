/*
 * Lets the user pick patient or doctor registration. It records the choice in the shared static
 * UserParm.isDoctor flag and then opens the email-entry step, which reads that state later.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;
import cn.fendalor.suerclinic.entity.UserParm;

public class RgSelectUserTypeActivity extends BaseActivity {

    @BindView(R.id.bt_patient)
    Button btPatient;
    @BindView(R.id.bt_doctor)
    Button btDoctor;

    @Override
    public void initView() {
        // Both buttons route to this activity's onClick, so the views must already be bound when
        // initView runs or these calls dereference null.
        btPatient.setOnClickListener(this);
        btDoctor.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rg_select_user_type;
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
        // Only the two buttons registered in initView reach this switch; any other id would leave
        // isDoctor at its previous value yet still continue.
        switch (v.getId()) {
            case R.id.bt_patient:
                UserParm.isDoctor = false;
                break;
            case R.id.bt_doctor:
                UserParm.isDoctor = true;
                break;
        }
        // Both branches fall through to here, so either choice opens the email step; request code
        // 100 tags the result returned to this activity.
        Intent intent = new Intent(this, RgInputMailActivity.class);
        startActivityForResult(intent, 100);
    }
}
