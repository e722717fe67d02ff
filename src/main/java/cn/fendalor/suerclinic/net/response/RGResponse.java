/*
 * Maps the quick_register reply into a list of user records with id, user name and avatar, all
 * strings.
 */
package cn.fendalor.suerclinic.net.response;

import java.util.List;

/**
 * 注册（quick_register）的返回
 */
public class RGResponse {

    private List<DataBean> data;

    /**
     * Returns the field itself, so changes to the returned list also change this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String user_name;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
