/*
 * Maps a get_userById reply into a list of records, each exposing only its user_name field through
 * a getter.
 */
package cn.fendalor.suerclinic.net.response;

import java.util.List;

/**
 * 查询用户信息（get_userById）的返回
 */
public class GetUserResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;

        public String getUser_name() {
            return user_name;
        }
    }
}
