/*
 * Holds one comment's time, author avatar and name, content, id and like data, all as strings.
 * Only the like count and like flag can change after construction.
 */
package cn.fendalor.suerclinic.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentEntity {
    private String time;
    private String userHeaderURL;
    private String userName;
    private String content;
    private String wbId;
    private String goodCount;
    private String isGood;

    public String getTime() {
        // Parses time as whole seconds, scales it to milliseconds and formats it in the default
        // time zone: "90" becomes 90000 ms, which is 1970-01-01 00:01 in UTC. A null or
        // non-numeric time throws NumberFormatException, and so does toString, which calls this.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String sd = sdf.format(new Date(Long.parseLong(time) * 1000));
        return sd;
    }

    public String getUserHeaderURL() {
        return userHeaderURL;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getWbId() {
        return wbId;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public String getIsGood() {
        return isGood;
    }

    public CommentEntity(String time, String userHeaderURL, String userName, String content, String wbId, String goodCount, String isGood) {
        this.time = time;
        this.userHeaderURL = userHeaderURL;
        this.userName = userName;
        this.content = content;
        this.wbId = wbId;
        this.goodCount = goodCount;
        this.isGood = isGood;
    }

    @Override
    public String toString() {
        // Tab-separated, with the time already formatted by getTime.
        return this.getUserName() + "\t" + this.getUserHeaderURL() + "\t" + this.getTime() + "\t" + this.getContent() + "\t" + this.getWbId() + "\t" + this.getGoodCount() + "\t" + this.getIsGood();
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }
}
