/*
 * Holds one live room entry: room id, avatar, owner name and id, title, and the ok and change
 * flags. Both flags start false and are flipped together by NotifyViewHolder's tap handler.
 */
package cn.fendalor.suerclinic.entity;

public class LiveEntity {
    private String hxRoomId;
    private String avatar;
    private String username;
    private String title;
    private boolean ok;
    private String userid;
    private boolean change;

    /**
     * The parameters put title before username, unlike the field order, so callers pass the title
     * third. ok and change are not set here and stay false.
     */
    public LiveEntity(String hxRoomId, String avatar, String title, String username, String userid) {
        this.hxRoomId = hxRoomId;
        this.avatar = avatar;
        this.title = title;
        this.username = username;
        this.userid = userid;
    }

    public void setHxRoomId(String hxRoomId) {
        this.hxRoomId = hxRoomId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHxRoomId() {
        return hxRoomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Joins username, avatar and title with "~~~"; null fields print as "null".
        return this.username + "~~~" + this.avatar + "~~~" + this.title;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
    /**
     * Flipped alongside ok on each tap, so the two flags stay equal whenever both started equal.
     */
    public boolean isChange() {
        return this.change;
    }
}
