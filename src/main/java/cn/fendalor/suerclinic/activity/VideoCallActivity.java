/*
 * Runs one video call screen in one of two modes, chosen by the isComingCall extra. For an
 * outgoing call it shows a calling state, hides answer and refuse, and dials userId at once. For
 * an incoming call it hides hang-up until the user answers; after that only hang-up stays visible.
 * Refusing or hanging up tells the call manager and closes the screen.
 */
package cn.fendalor.suerclinic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fendalor.suerclinic.R;

import com.hyphenate.chat.EMClient;

/**
 * 视频通话：extras userId（对方的环信账号）、username（对方的名字）、isComingCall（是否来电）
 * 拨出时呼叫对方，可挂断；来电时可接听或拒绝，接听后可挂断
 */
public class VideoCallActivity extends EaseBaseActivity implements View.OnClickListener {
    private TextView tvCallState;
    private View btnAnswer, btnRefuse, btnHangup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        ((TextView) findViewById(R.id.tv_nick)).setText(getIntent().getStringExtra("username"));
        tvCallState = (TextView) findViewById(R.id.tv_call_state);
        btnAnswer = findViewById(R.id.btn_answer_call);
        btnRefuse = findViewById(R.id.btn_refuse_call);
        btnHangup = findViewById(R.id.btn_hangup_call);
        btnAnswer.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnHangup.setOnClickListener(this);
        // Defaults to an outgoing call when the extra is absent.
        if (getIntent().getBooleanExtra("isComingCall", false)) {
            tvCallState.setText("来电");
            btnHangup.setVisibility(View.GONE);
        } else {
            tvCallState.setText("正在呼叫对方");
            btnAnswer.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            makeCall(getIntent().getStringExtra("userId"));
        }
    }

    /**
     * Protected and separate, so a subclass can override how the call is placed.
     */
    protected void makeCall(String userId) {
        EMClient.getInstance().callManager().makeVideoCall(userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_answer_call:
                // Answering only swaps the buttons; the screen stays open until hang-up.
                EMClient.getInstance().callManager().answerCall();
                tvCallState.setText("通话中");
                btnAnswer.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                btnHangup.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_refuse_call:
                EMClient.getInstance().callManager().rejectCall();
                finish();
                break;
            case R.id.btn_hangup_call:
                EMClient.getInstance().callManager().endCall();
                finish();
                break;
        }
    }
}
