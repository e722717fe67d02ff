package cn.fendalor.suerclinic.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 聊天相关页面（会话列表、聊天、通话）的基类
 */
public class EaseBaseActivity extends AppCompatActivity {
}
