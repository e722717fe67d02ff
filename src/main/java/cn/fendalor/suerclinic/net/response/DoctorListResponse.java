/*
 * Maps a doctor-list reply into data entries. Each entry has id, avatar, name, position, brief, a
 * follower count, and follow and status flags.
 */
package cn.fendalor.suerclinic.net.response;

import java.util.List;

/**
 * 医生列表（get_doctorList、get_userByName）的返回
 */
public class DoctorListResponse {

    private List<DataBean> data;

    /**
     * Null until data is set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String avatar;
        private String user_name;
        private String position;
        private String brief;
        private String focused_count;
        /**
         * Both flags are Strings, not booleans, so callers compare their text values.
         */
        private String is_focus;
        private String is_status;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPosition() {
            return position;
        }

        public String getBrief() {
            return brief;
        }

        public String getFocused_count() {
            return focused_count;
        }

        public String getIs_focus() {
            return is_focus;
        }

        public String getIs_status() {
            return is_status;
        }
    }
}
