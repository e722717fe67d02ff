/*
 * Maps a doctor-detail reply. data is a list of user records, each with id, name, avatar,
 * position, brief and two follow counts.
 */
package cn.fendalor.suerclinic.net.response;

import java.util.List;

/**
 * 医生详情（get_centerUser）的返回
 */
public class DoctorDetailResponse {

    private List<DataBean> data;

    /**
     * Returns the list as held; it is null until data is filled in.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String user_name;
        private String avatar;
        private String position;
        private String brief;
        /**
         * Both counts are Strings, so callers must parse them before doing arithmetic.
         */
        private String focused_count;
        private String focus_count;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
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

        public String getFocus_count() {
            return focus_count;
        }
    }
}
