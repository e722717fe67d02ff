/*
 * Holds one post in a follow list: author, text, a Unix timestamp kept as a string, image URLs,
 * counters and follow/like flags. It can be passed between Android components as a Parcelable. The
 * public constructor derives two flags from its inputs: isGone, when there are no images, and
 * isGood, from a "1"/other string. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so any added field has to be inserted at the same position in both.
 */
package cn.fendalor.suerclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FollowListItemEntity implements Parcelable {

    private String contentID;
    private String userHeaderURL;
    private String userName;
    private String time;
    private String content;
    private List<String> imageUrls;
    private int commentNum;
    private int followNum;
    private boolean isFollowed;
    private String jumpUrl;
    private String userId;
    private String type;
    /**
     * Public, and set only by the constructors, so replacing the image list through either
     * setImageUrls does not update it.
     */
    public boolean isGone;
    private boolean isGood;


    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getUserId() {
        return this.userId;
    }

    public FollowListItemEntity(String contentID, String userHeaderURL, String userName,
                                String time, String content, List<String> imageUrls,
                                int commentNum, int followNum, boolean isFollowed,
                                String jumpUrl, String userId, String type, String isGood) {
        this.contentID = contentID;
        this.userHeaderURL = userHeaderURL;
        this.userName = userName;
        this.time = time;
        this.content = content;
        this.imageUrls = imageUrls;
        this.commentNum = commentNum;
        this.followNum = followNum;
        this.isFollowed = isFollowed;
        this.jumpUrl = jumpUrl;
        this.userId = userId;
        this.type = type;
        // A null list and an empty list both count as having no images; otherwise isGone keeps its
        // default of false.
        if (imageUrls == null || imageUrls.size() == 0) {
            isGone = true;
        }
        // Only the exact string "1" gives true; "0", "true" or "01" all give false.
        this.isGood = isGood.equals("1");
    }

    public void setGood(boolean good) {
        isGood = good;
    }

    public boolean isGood() {
        return isGood;
    }

    /**
     * The order here mirrors writeToParcel, and createStringArrayList pairs with writeStringList,
     * which restores a null list as null.
     */
    protected FollowListItemEntity(Parcel in) {
        contentID = in.readString();
        userHeaderURL = in.readString();
        userName = in.readString();
        time = in.readString();
        content = in.readString();
        imageUrls = in.createStringArrayList();
        commentNum = in.readInt();
        followNum = in.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        isFollowed = in.readByte() != 0;
        jumpUrl = in.readString();
        userId = in.readString();
        type = in.readString();
        isGone = in.readByte() != 0;
        isGood = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentID);
        dest.writeString(userHeaderURL);
        dest.writeString(userName);
        dest.writeString(time);
        dest.writeString(content);
        dest.writeStringList(imageUrls);
        dest.writeInt(commentNum);
        dest.writeInt(followNum);
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeString(jumpUrl);
        dest.writeString(userId);
        dest.writeString(type);
        dest.writeByte((byte) (isGone ? 1 : 0));
        dest.writeByte((byte) (isGood ? 1 : 0));
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<FollowListItemEntity> CREATOR = new Creator<FollowListItemEntity>() {
        @Override
        public FollowListItemEntity createFromParcel(Parcel in) {
            return new FollowListItemEntity(in);
        }

        @Override
        public FollowListItemEntity[] newArray(int size) {
            return new FollowListItemEntity[size];
        }
    };

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setUserHeaderURL(String userHeaderURL) {
        this.userHeaderURL = userHeaderURL;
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

    /**
     * This overload takes an ArrayList; a call with an ArrayList argument resolves here rather
     * than to the List version.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getContentID() {
        return this.contentID;
    }

    public String getUserHeaderURL() {
        return this.userHeaderURL;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getTime() {
        // The stored value is seconds since the epoch, multiplied by 1000 for milliseconds, so
        // "60" becomes 60000 ms. The result is formatted in the device's default time zone. A
        // non-numeric or null time makes Long.parseLong throw.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String sd = sdf.format(new Date(Long.parseLong(this.time) * 1000));
        return sd;
    }
    /**
     * Returns the raw seconds string unformatted, for callers that need the original value.
     */
    public String getTimestamp() {
       return this.time;
    }

    public String getContent() {
        return this.content;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    public int getFollowNum() {
        return this.followNum;
    }

    public boolean isFollowed() {
        return this.isFollowed;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }
}
