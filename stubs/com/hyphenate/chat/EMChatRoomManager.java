package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的 com.hyphenate.chat.EMChatRoomManager。
 * 聊天室按 id 在第一次加入时建立；已登录的用户才能加入。
 */
public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        // Unlike the SDK, no server is asked, so any id, even one that was never created, gives a
        // room.
        EMChatRoom room;
        synchronized (rooms) {
            room = rooms.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId);
                rooms.put(roomId, room);
            }
        }
        callback.onSuccess(room);
    }
}
