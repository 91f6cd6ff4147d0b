/*
 * Defines the Realm record for one video: its identity, channel, titles, counts, thumbnails, dates
 * and user flags, plus lists linking it to per-language texts and to regions. Callers create an
 * instance, fill it through the setters and pass it to Realm, which keys it by video ID. The
 * constructor gives most strings an empty value and most counts and dates zero, so those getters
 * return non-null values on a fresh object.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmVideo extends RealmObject{
    /**
     * Realm keeps at most one stored RealmVideo per videoID value, and the field stays null on a
     * new instance until setVideoID is called.
     */
    @PrimaryKey
    private String videoID;

    private String channelTitle;
    private String channelID;
    private boolean completed;
    private String defaultTitle;
    private String defaultDesc;
    /**
     * duration is held as text, and nothing here parses it or gives it a unit.
     */
    private String duration;
    private boolean favorite;
    /**
     * The constructor does not set query or searchPosition, so query starts null and
     * searchPosition starts at the int default of 0.
     */
    private String query;
    private int searchPosition;
    /**
     * Realm derives column names from field names, so renaming this field or its thumbnail partner
     * changes the stored schema.
     */
    private String videoThumnail;
    private String videoThumbnailHigh;
    /**
     * The counts are boxed Long, so a setter can store null even though the constructor starts
     * each one at 0L.
     */
    private Long videoViewCount;
    private Long videoLikeCount;
    private Long videoDislikeCount;

    /**
     * Both dates start at 0L, and nothing in this class fixes their unit or epoch.
     */
    private Long videoPublishDate;
    private Long scanDate;
    /**
     * The constructor does not create either RealmList, so each stays null until a setter assigns
     * one.
     */
    private RealmList<VideoTitleDesc> videoTitleDesc;
    private RealmList<RealmRegion> videoRegion;

    /**
     * Realm model classes need a public no-argument constructor, and this one also fills in the
     * defaults; videoID, query and both lists are left null.
     */
    public RealmVideo(){
        this.videoThumnail = "";
        this.videoThumbnailHigh = "";
        this.videoViewCount = 0L;
        this.videoLikeCount = 0L;
        this.videoDislikeCount = 0L;
        this.videoPublishDate = 0L;
        this.scanDate = 0L;
        this.completed = false;
        this.channelID = "";
        this.channelTitle = "";
        this.defaultTitle = "";
        this.defaultDesc = "";
        this.duration = "";
        this.favorite = false;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoThumnail() {
        return videoThumnail;
    }

    public void setVideoThumnail(String videoThumnail) {
        this.videoThumnail = videoThumnail;
    }

    public Long getVideoViewCount() {
        return videoViewCount;
    }

    public void setVideoViewCount(Long videoViewCount) {
        this.videoViewCount = videoViewCount;
    }

    public Long getVideoLikeCount() {
        return videoLikeCount;
    }

    public void setVideoLikeCount(Long videoLikeCount) {
        this.videoLikeCount = videoLikeCount;
    }

    public RealmList<VideoTitleDesc> getVideoTitleDesc() {
        return videoTitleDesc;
    }

    public void setVideoTitleDesc(RealmList<VideoTitleDesc> videoTitleDesc) {
        this.videoTitleDesc = videoTitleDesc;
    }

    public RealmList<RealmRegion> getVideoRegion() {
        return videoRegion;
    }

    public void setVideoRegion(RealmList<RealmRegion> videoRegion) {
        this.videoRegion = videoRegion;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setVideoPublishDate(Long videoPublishDate) {
        this.videoPublishDate = videoPublishDate;
    }

    public Long getScanDate() {
        return scanDate;
    }

    public void setScanDate(Long scanDate) {
        this.scanDate = scanDate;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Long getVideoPublishDate() {
        return videoPublishDate;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public String getDefaultDesc() {
        return defaultDesc;
    }

    public void setDefaultDesc(String defaultDesc) {
        this.defaultDesc = defaultDesc;
    }

    public Long getVideoDislikeCount() {
        return videoDislikeCount;
    }

    public void setVideoDislikeCount(Long videoDislikeCount) {
        this.videoDislikeCount = videoDislikeCount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(int searchPosition) {
        this.searchPosition = searchPosition;
    }

    public String getVideoThumbnailHigh() {
        return videoThumbnailHigh;
    }

    public void setVideoThumbnailHigh(String videoThumbnailHigh) {
        this.videoThumbnailHigh = videoThumbnailHigh;
    }
}
