/*
 * Declares realmGet$ and realmSet$ accessor pairs for a video record. The record has a videoID,
 * thumbnails, duration, view, like and dislike counts, and a publish date. It also holds
 * per-language title entries, default text, the channel title and ID, regions, favorite and
 * completed flags, and a search query with a position.
 */
package io.realm;

import com.solvatro.utopkids.objects.RealmRegion;
import com.solvatro.utopkids.objects.VideoTitleDesc;

public interface RealmVideoRealmProxyInterface {
    public String realmGet$videoID();
    public void realmSet$videoID(String value);
    public String realmGet$videoThumnail();
    public void realmSet$videoThumnail(String value);
    public String realmGet$videoThumbnailHigh();
    public void realmSet$videoThumbnailHigh(String value);
    public String realmGet$duration();
    public void realmSet$duration(String value);
    public boolean realmGet$completed();
    public void realmSet$completed(boolean value);
    /**
     * The counts and publish date are boxed Long values that can be null; unboxing them needs a
     * check first.
     */
    public Long realmGet$videoViewCount();
    public void realmSet$videoViewCount(Long value);
    public Long realmGet$videoLikeCount();
    public void realmSet$videoLikeCount(Long value);
    public Long realmGet$videoDislikeCount();
    public void realmSet$videoDislikeCount(Long value);
    public Long realmGet$videoPublishDate();
    public void realmSet$videoPublishDate(Long value);
    public RealmList<VideoTitleDesc> realmGet$videoTitleDesc();
    public void realmSet$videoTitleDesc(RealmList<VideoTitleDesc> value);
    public String realmGet$defaultTitle();
    public void realmSet$defaultTitle(String value);
    public String realmGet$defaultDesc();
    public void realmSet$defaultDesc(String value);
    public String realmGet$channelTitle();
    public void realmSet$channelTitle(String value);
    public Long realmGet$scanDate();
    public void realmSet$scanDate(Long value);
    public String realmGet$channelID();
    public void realmSet$channelID(String value);
    public RealmList<RealmRegion> realmGet$videoRegion();
    public void realmSet$videoRegion(RealmList<RealmRegion> value);
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
    /**
     * The query string is paired with searchPosition, a primitive int that reads as 0 rather than
     * null when not set.
     */
    public String realmGet$query();
    public void realmSet$query(String value);
    public int realmGet$searchPosition();
    public void realmSet$searchPosition(int value);
}
