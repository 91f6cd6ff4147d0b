/*
 * Declares accessor pairs for one entry in a video list. The entry keeps an ID and a videoListID,
 * its own copies of the thumbnails, duration, counts, dates, titles and channel title, and a
 * position. A channelID and playlistID place it in its channel and playlist, and a single
 * RealmVideo reference links the full video.
 */
package io.realm;

import com.solvatro.utopkids.objects.RealmVideo;

public interface RealmVideoListRealmProxyInterface {
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$videoListID();
    public void realmSet$videoListID(String value);
    public String realmGet$videoThumnail();
    public void realmSet$videoThumnail(String value);
    public String realmGet$videoThumbnailHigh();
    public void realmSet$videoThumbnailHigh(String value);
    /**
     * Duration is a String, not a number, so any arithmetic on it must parse it first.
     */
    public String realmGet$duration();
    public void realmSet$duration(String value);
    public Long realmGet$videoViewCount();
    public void realmSet$videoViewCount(Long value);
    public Long realmGet$videoLikeCount();
    public void realmSet$videoLikeCount(Long value);
    public Long realmGet$videoDislikeCount();
    public void realmSet$videoDislikeCount(Long value);
    public Long realmGet$videoPublishDate();
    public void realmSet$videoPublishDate(Long value);
    public String realmGet$defaultTitle();
    public void realmSet$defaultTitle(String value);
    public String realmGet$defaultDesc();
    public void realmSet$defaultDesc(String value);
    public String realmGet$channelTitle();
    public void realmSet$channelTitle(String value);
    /**
     * A boxed Long, so a missing position is null; code that orders entries by it must handle that
     * case.
     */
    public Long realmGet$position();
    public void realmSet$position(Long value);
    public Long realmGet$scanDate();
    public void realmSet$scanDate(Long value);
    public String realmGet$channelID();
    public void realmSet$channelID(String value);
    public String realmGet$playlistID();
    public void realmSet$playlistID(String value);
    /**
     * A single RealmVideo rather than a RealmList, so each entry links to at most one video
     * object.
     */
    public RealmVideo realmGet$video();
    public void realmSet$video(RealmVideo value);
}
