/*
 * Defines string constants on top of those inherited from EaseConstant: list item ids, a message
 * attribute key, account-state markers and action names. Each is a plain string that callers
 * compare by value.
 */
package cn.fendalor.suerclinic.util;

import com.hyphenate.easeui.EaseConstant;

/**
 * 常量类
 */
public class Constant extends EaseConstant{
    /**
     * Changing any value here breaks matches against strings already stored or sent under the old
     * value.
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    /** 群聊 **/
    public static final String GROUP_USERNAME = "item_groups";
    /** 行业群 **/
    public static final String CHAT_ROOM = "item_chatroom";
    /** 机器人 **/
    public static final String CHAT_ROBOT = "item_robots";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    
    /**账号在别处登录**/
    public static final String ACCOUNT_CONFLICT = "conflict";
    /**账号已被移除**/
    public static final String ACCOUNT_REMOVED = "account_removed";


    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    
}
