/*
 * Declares realmGet$ and realmSet$ accessor pairs for a playlist record. The record has a
 * playlistID, default text, a channel title, two thumbnail strings, an item count and publish,
 * updated and scan dates. It also holds an associated channel ID, lists of video entries,
 * MultiplePlaylistID and PlaylistTitleDesc objects, and a position with several flags.
 */
package io.realm;

import com.solvatro.utopkids.objects.MultiplePlaylistID;
import com.solvatro.utopkids.objects.PlaylistTitleDesc;
import com.solvatro.utopkids.objects.RealmVideoList;

public interface RealmPlaylistRealmProxyInterface {
    public String realmGet$playlistID();
    public void realmSet$playlistID(String value);
    public String realmGet$defaultTitle();
    public void realmSet$defaultTitle(String value);
    public String realmGet$defaultDesc();
    public void realmSet$defaultDesc(String value);
    public String realmGet$channelTitle();
    public void realmSet$channelTitle(String value);
    public String realmGet$playlistThumbnail();
    public void realmSet$playlistThumbnail(String value);
    public String realmGet$playlistThumbnailHigh();
    public void realmSet$playlistThumbnailHigh(String value);
    /**
     * The count and the three dates are boxed Long values and may be null, so read them with a
     * null check before doing arithmetic or comparisons.
     */
    public Long realmGet$playlistItemCount();
    public void realmSet$playlistItemCount(Long value);
    public Long realmGet$publishDate();
    public void realmSet$publishDate(Long value);
    public Long realmGet$updatedDate();
    public void realmSet$updatedDate(Long value);
    public Long realmGet$scanDate();
    public void realmSet$scanDate(Long value);
    public String realmGet$associatedChannelID();
    public void realmSet$associatedChannelID(String value);
    /**
     * Each RealmVideoList element carries its own position and playlistID, so the order of videos
     * can come from those values and not only from the list.
     */
    public RealmList<RealmVideoList> realmGet$realmVideo();
    public void realmSet$realmVideo(RealmList<RealmVideoList> value);
    public RealmList<MultiplePlaylistID> realmGet$multiplePlaylistIDs();
    public void realmSet$multiplePlaylistIDs(RealmList<MultiplePlaylistID> value);
    public boolean realmGet$completed();
    public void realmSet$completed(boolean value);
    public RealmList<PlaylistTitleDesc> realmGet$playlistTitleDesc();
    public void realmSet$playlistTitleDesc(RealmList<PlaylistTitleDesc> value);
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
    /**
     * A primitive int, unlike the Long positions on single and multiple playlist entries, so an
     * unset position reads as 0 rather than null.
     */
    public int realmGet$playlistPosition();
    public void realmSet$playlistPosition(int value);
    public boolean realmGet$expanded();
    public void realmSet$expanded(boolean value);
    public boolean realmGet$fromJson();
    public void realmSet$fromJson(boolean value);
}
