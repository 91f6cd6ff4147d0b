/*
 * Realm row for one playlist: default and per-language titles, channel name, thumbnails, item
 * count, dates, owning channel ID, its video entries and flags. Only the key, playlistID, is
 * needed to create a row. The constructor sets every other string to empty and every count and
 * date to 0, and the primitive fields start at false or 0. The video entries and per-language
 * titles have getters only, so callers change those managed lists in place.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one playlist. Rows from the bundled list have fromJson set and keep their order
 * in playlistPosition.
 */
public class RealmPlaylist extends RealmObject {
    /**
     * Has a setter, unlike RealmChannel's key, but Realm rejects a primary key change on a stored
     * row, so the setter only works on an unmanaged object before it is copied in.
     */
    @PrimaryKey
    private String playlistID;

    private String defaultTitle;
    private String defaultDesc;
    private String channelTitle;
    private String playlistThumbnail;
    private String playlistThumbnailHigh;
    private Long playlistItemCount;
    private Long publishDate;
    private Long updatedDate;
    private Long scanDate;
    /**
     * ID of the owning channel, empty when not set; it ties a playlist to its RealmChannel by
     * value rather than through a Realm link.
     */
    private String associatedChannelID;
    /**
     * Video entries in playlist order as RealmVideoList rows; on a stored row, getRealmVideo
     * returns the live list.
     */
    private RealmList<RealmVideoList> realmVideo;
    private RealmList<MultiplePlaylistID> multiplePlaylistIDs;
    private boolean completed;
    private RealmList<PlaylistTitleDesc> playlistTitleDesc;
    private boolean favorite;
    /**
     * A plain int, so a row that is never given a position reads 0, the same as the first bundled
     * entry.
     */
    private int playlistPosition;
    private boolean expanded;
    private boolean fromJson;

    public RealmPlaylist() {
        this.defaultTitle = "";
        this.defaultDesc = "";
        this.channelTitle = "";
        this.playlistThumbnail = "";
        this.playlistThumbnailHigh = "";
        this.playlistItemCount = 0L;
        this.publishDate = 0L;
        this.updatedDate = 0L;
        this.scanDate = 0L;
        this.associatedChannelID = "";
    }

    public String getPlaylistID() {
        return playlistID;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setDefaultDesc(String defaultDesc) {
        this.defaultDesc = defaultDesc;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getPlaylistThumbnailHigh() {
        return playlistThumbnailHigh;
    }

    public void setPlaylistThumbnailHigh(String playlistThumbnailHigh) {
        this.playlistThumbnailHigh = playlistThumbnailHigh;
    }

    public Long getPlaylistItemCount() {
        return playlistItemCount;
    }

    public void setPlaylistItemCount(Long playlistItemCount) {
        this.playlistItemCount = playlistItemCount;
    }

    public void setPublishDate(Long publishDate) {
        this.publishDate = publishDate;
    }

    public Long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setScanDate(Long scanDate) {
        this.scanDate = scanDate;
    }

    public String getAssociatedChannelID() {
        return associatedChannelID;
    }

    public void setAssociatedChannelID(String associatedChannelID) {
        this.associatedChannelID = associatedChannelID;
    }

    public RealmList<RealmVideoList> getRealmVideo() {
        return realmVideo;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public RealmList<PlaylistTitleDesc> getPlaylistTitleDesc() {
        return playlistTitleDesc;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setPlaylistPosition(int playlistPosition) {
        this.playlistPosition = playlistPosition;
    }

    public void setFromJson(boolean fromJson) {
        this.fromJson = fromJson;
    }
}
