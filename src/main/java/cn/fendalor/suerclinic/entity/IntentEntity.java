/*
 * Holds one post's data: ccnum, flnum, author name, id and avatar URL, time, content, wbId, a gone
 * flag, urls, type, image URL list, like flag and follow count. It implements Serializable, so the
 * whole object can be written with Java serialization, for example into an Intent extra. That
 * works only when every field value, including the list behind imageUrls, is itself serializable.
 * Each of the fourteen fields has a getter and a setter, and the constructor takes all of them at
 * once in declaration order.
 */
package cn.fendalor.suerclinic.entity;

import java.io.Serializable;
import java.util.List;

public class IntentEntity implements Serializable {
    private String ccnum;
    private String flnum;
    private String userName;
    private String time;
    private String content;
    private String wbId;
    private boolean isGone;
    private String urls;
    private String userUrl;
    private String userId;
    private String type;
    /**
     * Both the constructor and the setter store the caller's list by reference, so later changes
     * to that list show up here.
     */
    private List<String> imageUrls ;
    private boolean isGood;
    private int followNum;

    public void setCcnum(String ccnum) {
        this.ccnum = ccnum;
    }

    public void setFlnum(String flnum) {
        this.flnum = flnum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWbId(String wbId) {
        this.wbId = wbId;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public String getCcnum() {
        return this.ccnum;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getFlnum() {
        return this.flnum;
    }

    /**
     * Returns time exactly as it was stored, with no parsing or formatting.
     */
    public String getTime() {
        return this.time;
    }

    public String getContent() {
        return this.content;
    }

    public String getWbId() {
        return this.wbId;
    }

    public boolean isGone() {
        return this.isGone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getUrls() {
        return this.urls;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getUserUrl() {
        return this.userUrl;
    }

    public void setGood(boolean good) {
        isGood = good;
    }

    public boolean isGood() {
        return isGood;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order. That order differs from the
     * setter order, so positional calls need care.
     */
    public IntentEntity(String ccnum, String flnum, String userName, String time, String content, String wbId, boolean isGone, String urls, String userUrl, String userId, String type, List<String> imageUrls, boolean isGood, int followNum) {
        this.ccnum = ccnum;
        this.flnum = flnum;
        this.userName = userName;
        this.time = time;
        this.content = content;
        this.wbId = wbId;
        this.isGone = isGone;
        this.urls = urls;
        this.userUrl = userUrl;
        this.userId = userId;
        this.type = type;
        this.imageUrls = imageUrls;
        this.isGood = isGood;
        this.followNum = followNum;
    }

    @Override
    public String toString() {
        // Tab-separated and limited to the first nine fields: userId, type, imageUrls, isGood and
        // followNum are left out, and null fields print as "null".
        return this.ccnum + "\t" + this.flnum + "\t" + this.userName + "\t" + this.getTime() + "\t" + this.content + "\t" + this.wbId + "\t" + this.isGone + "\t" + this.urls + "\t" + this.userUrl;
    }
}
