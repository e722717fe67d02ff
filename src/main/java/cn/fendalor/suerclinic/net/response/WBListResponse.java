/*
 * Maps a get_wbList reply into a list of posts. Each post holds the author's id, name and avatar,
 * the text, a list of image strings, type, creation time, comment and like counts and an is_good
 * flag. Every field is a string except the image list.
 */
package cn.fendalor.suerclinic.net.response;

import java.util.List;

/**
 * 微博列表（get_wbList）的返回
 */
public class WBListResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String user_id;
        private String user_name;
        private String avatar;
        private String wb_content;
        /**
         * The only list-valued field in a post; getImage() returns this stored list itself, not a
         * copy.
         */
        private List<String> image;
        private String type;
        private String create_time;
        private String comment_count;
        private String good_count;
        /**
         * Kept as a string rather than a boolean, so callers must compare it against the exact
         * string values in the reply.
         */
        private String is_good;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getWb_content() {
            return wb_content;
        }

        public List<String> getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getGood_count() {
            return good_count;
        }

        public String getIs_good() {
            return is_good;
        }
    }
}
