/*
 * Realm row for one channel: its related playlist IDs, default and per-language titles, subscriber
 * count, thumbnail URLs, dates and flags. GetChannelSection can create a row with only the ID,
 * which holds the constructor's empty strings and zeros. GetChannel then finds that same row by
 * ID, overwrites its API fields and sets completed. Neither fetch touches favorite, so a refetch
 * keeps it.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one channel. A row created from a channel section holds only its ID until the
 * channel fetch fills it in and sets completed.
 */
public class RealmChannel extends RealmObject {
    /**
     * Given only as createObject's primary key. There is no setter, and Realm does not allow a
     * primary key to change once the row is stored.
     */
    @PrimaryKey
    private String channelID;

    /**
     * Uploads playlist ID from contentDetails, empty until fetched. ChannelTest expects
     * UCRhymeGarden's uploads playlist to be UURhymeGarden, and expects an empty value to make a
     * title click fetch the channel again.
     */
    private String uploadPlaylist;
    private String likedPlaylist;
    private String favoritePlaylist;
    private RealmList<SinglePlayList> singlePlaylist;
    private RealmList<MultiplePlaylist> multiplePlaylist;
    private RealmList<MultipleChannel> multipleChannel;
    private RealmList<RealmRegion> regions;
    private RealmList<ChannelTitleDesc> channelTitleDesc;
    private String defaultTitle;
    private String defaultDesc;
    private Long channelSubsCount;
    private String channelMediumThumnail;
    private String channelDefaultThumnail;
    /**
     * Both values are milliseconds since the epoch: scanDate is the local clock at the fetch, and
     * publishDate is the channel's creation time from the API.
     */
    private Long scanDate;
    private Long publishDate;
    private boolean completed;
    private boolean expired;
    private boolean scanned;
    private boolean favorite;

    /**
     * Until a fetch fills them, a row created from just an ID reads empty strings and zeros rather
     * than null; the boolean flags start false.
     */
    public RealmChannel() {
        this.uploadPlaylist = "";
        this.likedPlaylist = "";
        this.favoritePlaylist = "";
        this.defaultTitle = "";
        this.defaultDesc = "";
        this.channelSubsCount = 0L;
        this.channelMediumThumnail = "";
        this.channelDefaultThumnail = "";
        this.scanDate = 0L;
        this.publishDate = 0L;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getUploadPlaylist() {
        return uploadPlaylist;
    }

    public void setUploadPlaylist(String uploadPlaylist) {
        this.uploadPlaylist = uploadPlaylist;
    }

    public void setLikedPlaylist(String likedPlaylist) {
        this.likedPlaylist = likedPlaylist;
    }

    public void setFavoritePlaylist(String favoritePlaylist) {
        this.favoritePlaylist = favoritePlaylist;
    }

    public RealmList<ChannelTitleDesc> getChannelTitleDesc() {
        return channelTitleDesc;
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

    public Long getChannelSubsCount() {
        return channelSubsCount;
    }

    public void setChannelSubsCount(Long channelSubsCount) {
        this.channelSubsCount = channelSubsCount;
    }

    public String getChannelMediumThumnail() {
        return channelMediumThumnail;
    }

    public void setChannelMediumThumnail(String channelMediumThumnail) {
        this.channelMediumThumnail = channelMediumThumnail;
    }

    public String getChannelDefaultThumnail() {
        return channelDefaultThumnail;
    }

    public void setChannelDefaultThumnail(String channelDefaultThumnail) {
        this.channelDefaultThumnail = channelDefaultThumnail;
    }

    public void setScanDate(Long scanDate) {
        this.scanDate = scanDate;
    }

    public void setPublishDate(Long publishDate) {
        this.publishDate = publishDate;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
