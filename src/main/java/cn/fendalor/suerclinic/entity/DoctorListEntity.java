/*
 * Holds one doctor list row: id, avatar URL, name, hospital, title, follower count, and follow and
 * online flags, all changeable through setters. Two entries count as equal when their ids match,
 * whatever their other fields hold. Because of this, list calls such as contains or indexOf find a
 * doctor by id alone.
 */
package cn.fendalor.suerclinic.entity;

public class DoctorListEntity {
    private String id;
    private String HeaderURL;
    private String name;
    private String hospital;
    private String title;
    private int fansNum;
    private boolean isFollowed;

    private boolean isOnline;

    public DoctorListEntity(String doctorID, String headerURL, String name, String hospital,
                            String title, int fansNum, boolean isFollowed, boolean isOnline) {
        this.id = doctorID;
        this.HeaderURL = headerURL;
        this.name = name;
        this.hospital = hospital;
        this.title = title;
        this.fansNum = fansNum;
        this.isFollowed = isFollowed;
        this.isOnline = isOnline;
    }


    @Override
    public boolean equals(Object obj) {
        // Compares only the id. The argument's getId result is the receiver of equals, so the
        // argument's id must not be null.
        DoctorListEntity entity = (DoctorListEntity) obj;
        return entity.getId().equals(this.id);
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0. This keeps hash sets and maps consistent with the id-based
        // equals whatever the ids are, but all entries then share one bucket.
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHeaderURL(String headerURL) {
        HeaderURL = headerURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getId() {
        return id;
    }

    public String getHeaderURL() {
        return HeaderURL;
    }

    public String getName() {
        return name;
    }

    public String getHospital() {
        return hospital;
    }

    public String getTitle() {
        return title;
    }

    public int getFansNum() {
        return fansNum;
    }

    public boolean isFollowed() {
        return this.isFollowed;
    }

    public boolean isOnline() {
        return this.isOnline;
    }
}
