/*
 * Maps the live-list replies into a list of room records. Each record carries strings for id,
 * title, description, comment and viewer counts, video address and chat room id, all read only
 * through getters.
 */
package cn.fendalor.suerclinic.net.response;

import java.util.List;

/**
 * 直播列表（get_videoList、get_roomByName）的返回
 */
public class LiveListResponse {

    /**
     * Has no initializer or setter, so getData() returns null unless the field is filled from
     * outside, for example by reflection.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String description;
        /**
         * The counts are kept as strings, so callers must parse them before doing any arithmetic.
         */
        private String comment_count;
        private String looker_count;
        private String video_url;
        private String hxRoomId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getLooker_count() {
            return looker_count;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getHxRoomId() {
            return hxRoomId;
        }
    }
}
