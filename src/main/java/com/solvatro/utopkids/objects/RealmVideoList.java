/*
 * Stores one entry of a video list in Realm: a link to a RealmVideo, the playlist and list IDs it
 * belongs to, its position, a scan date, and its own copy of the channel, title, description,
 * duration, thumbnail, count and publish-date fields that RealmVideo also holds. Those copied
 * fields are separate from the linked video, so setVideo does not fill them, and changing one side
 * leaves the other unchanged. The constructor starts the copied strings as empty and the copied
 * numbers at 0L.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmVideoList extends RealmObject {
    /**
     * Entries are keyed by ID, which only setID assigns, and Realm keeps one stored entry per ID
     * value.
     */
    @PrimaryKey
    private String ID;
    /**
     * position and scanDate get no default in the constructor, so both start null.
     */
    private Long position;
    /**
     * Link to the full video record, null until setVideo is called.
     */
    private RealmVideo video;
    private String playlistID;
    private Long scanDate;
    private String videoListID;

    private String channelTitle;
    private String channelID;
    private String defaultTitle;
    private String defaultDesc;
    private String duration;
    private String videoThumnail;
    private String videoThumbnailHigh;
    private Long videoViewCount;
    private Long videoLikeCount;
    private Long videoDislikeCount;
    private Long videoPublishDate;

    public RealmVideoList() {
        this.videoViewCount = 0L;
        this.videoLikeCount = 0L;
        this.videoDislikeCount = 0L;
        this.videoPublishDate = 0L;
        this.channelID ="";
        this.channelTitle = "";
        this.defaultTitle = "";
        this.defaultDesc = "";
        this.duration = "";
        this.videoThumnail = "";
        this.videoThumbnailHigh = "";
    }

    /**
     * Narrows the stored Long with intValue, so setPosition must first have been given a non-null
     * value. A value beyond the int range wraps; for example, 2147483648L comes back as
     * -2147483648.
     */
    public int getPosition() {
        return position.intValue();
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    public RealmVideo getVideo() {
        return video;
    }

    /**
     * Only the link is stored, and none of this entry's own title, channel or count fields are
     * taken from the video.
     */
    public void setVideo(RealmVideo video) {
        this.video = video;
    }

    public String getPlaylistID() {
        return playlistID;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
    }

    public Long getScanDate() {
        return scanDate;
    }

    public void setScanDate(Long scanDate) {
        this.scanDate = scanDate;
    }

    public String getVideoListID() {
        return videoListID;
    }

    public void setVideoListID(String videoListID) {
        this.videoListID = videoListID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public Long getVideoDislikeCount() {
        return videoDislikeCount;
    }

    public void setVideoDislikeCount(Long videoDislikeCount) {
        this.videoDislikeCount = videoDislikeCount;
    }

    public Long getVideoPublishDate() {
        return videoPublishDate;
    }

    public void setVideoPublishDate(Long videoPublishDate) {
        this.videoPublishDate = videoPublishDate;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideoThumnail() {
        return videoThumnail;
    }

    public void setVideoThumnail(String videoThumnail) {
        this.videoThumnail = videoThumnail;
    }

    public String getVideoThumbnailHigh() {
        return videoThumbnailHigh;
    }

    public void setVideoThumbnailHigh(String videoThumbnailHigh) {
        this.videoThumbnailHigh = videoThumbnailHigh;
    }

}
