package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat，原生库连环信服务器，这里不能加载）的 com.hyphenate.chat.EMClient。
 * 进程内的聊天服务：账号和当前登录的用户都在内存里，整个进程共用。
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    /** 用户名 -> 密码 */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private volatile String currentUser;
    private Context context;
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMCallManager callManager = new EMCallManager();

    public static EMClient getInstance() {
        return instance;
    }

    /** Application 启动时调用；来电广播用这个 context 发出 */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    /** The chat service's own side: the clinic's server resets a user's password here, as Easemob's REST admin call does. */
    public void resetPassword(String username, String pwd) {
        accounts.replace(username, pwd);
    }

    public void createAccount(String username, String pwd) throws HyphenateException {
        if (accounts.putIfAbsent(username, pwd) != null) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
        }
    }

    /**
     * Checks the password and calls back synchronously on the caller's thread. The SDK logs in
     * against its server asynchronously and calls back on a worker thread.
     */
    public void login(String username, String pwd, EMCallBack callback) {
        String saved = accounts.get(username);
        if (saved == null) {
            callback.onError(EMError.USER_NOT_FOUND, "user not found");
        } else if (!saved.equals(pwd)) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, "invalid password");
        } else {
            currentUser = username;
            callback.onSuccess();
            callManager.ring();
        }
    }

    /**
     * unbindToken is ignored here.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
