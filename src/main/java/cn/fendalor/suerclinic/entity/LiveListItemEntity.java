/*
 * Holds one live-stream list entry. All fields are private and set once in the constructor; with
 * no setters they never change afterwards.
 */
package cn.fendalor.suerclinic.entity;

public class LiveListItemEntity {
    private String id;
    private String title;
    private String imgUrl;
    private String introduction;
    private int commentNum;
    private int lookerNum;
    private boolean isHot;
    private String jumpUrl;
    private String chartRoomId;

    /**
     * Arguments are stored as passed, so a null string stays null for its getter.
     */
    public LiveListItemEntity(String id, String title, String imgUrl, String introduction, int commentNum,
                              int lookerNum, boolean isHot, String jumpUrl, String chartRoomId) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.introduction = introduction;
        this.commentNum = commentNum;
        this.lookerNum = lookerNum;
        this.isHot = isHot;
        this.jumpUrl = jumpUrl;
        this.chartRoomId = chartRoomId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getChartRoomId() {
        return chartRoomId;
    }
}
