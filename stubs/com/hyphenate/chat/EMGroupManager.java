package com.hyphenate.chat;

/**
 * 替身：环信 SDK（io.hyphenate:hyphenate-chat）的 com.hyphenate.chat.EMGroupManager。
 */
public class EMGroupManager {
    /** 替身没有群组，也没有本地数据库：没有要载入的 */
    public void loadAllGroups() {
    }
}
