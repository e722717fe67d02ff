/*
 * Opens a one-to-one chat. It reads the display name into sureUsername and passes all intent
 * extras to a ChatFragment added to the container.
 */
package cn.fendalor.suerclinic.activity;

import android.os.Bundle;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.fragment.ChatFragment;

/**
 * 单聊页面：extras userId（对方的环信账号）、username（标题显示的名字）
 */
public class ChatActivity extends EaseBaseActivity {
    public String sureUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Public so other code holding this activity can read the title name. It is null if the
        // extra is absent.
        sureUsername = getIntent().getStringExtra("username");
        ChatFragment chatFragment = new ChatFragment();
        //userId 即 EaseConstant.EXTRA_USER_ID，会话类型默认单聊
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
}
