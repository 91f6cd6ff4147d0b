/*
 * Declares realmGet$ and realmSet$ accessor pairs for a channel record. The record has a channelID
 * and three playlist ID strings for upload, liked and favorite. It links lists of single
 * playlists, playlist groupings, channel groupings, regions and ChannelTitleDesc entries. It also
 * keeps default text, a subscriber count, two thumbnail strings, scan and publish dates, and four
 * status flags. Field names such as channelMediumThumnail are spelled as declared and must be used
 * exactly that way.
 */
package io.realm;

import com.solvatro.utopkids.objects.ChannelTitleDesc;
import com.solvatro.utopkids.objects.MultipleChannel;
import com.solvatro.utopkids.objects.MultiplePlaylist;
import com.solvatro.utopkids.objects.RealmRegion;
import com.solvatro.utopkids.objects.SinglePlayList;

public interface RealmChannelRealmProxyInterface {
    public String realmGet$channelID();
    public void realmSet$channelID(String value);
    public String realmGet$uploadPlaylist();
    public void realmSet$uploadPlaylist(String value);
    public String realmGet$likedPlaylist();
    public void realmSet$likedPlaylist(String value);
    public String realmGet$favoritePlaylist();
    public void realmSet$favoritePlaylist(String value);
    /**
     * Each element type of these three lists carries a position value and a channel ID string in
     * its own accessor interface, so ordering and the link back to a channel are stored on the
     * elements as well as implied by the list.
     */
    public RealmList<SinglePlayList> realmGet$singlePlaylist();
    public void realmSet$singlePlaylist(RealmList<SinglePlayList> value);
    public RealmList<MultiplePlaylist> realmGet$multiplePlaylist();
    public void realmSet$multiplePlaylist(RealmList<MultiplePlaylist> value);
    public RealmList<MultipleChannel> realmGet$multipleChannel();
    public void realmSet$multipleChannel(RealmList<MultipleChannel> value);
    public RealmList<RealmRegion> realmGet$regions();
    public void realmSet$regions(RealmList<RealmRegion> value);
    public RealmList<ChannelTitleDesc> realmGet$channelTitleDesc();
    public void realmSet$channelTitleDesc(RealmList<ChannelTitleDesc> value);
    public String realmGet$defaultTitle();
    public void realmSet$defaultTitle(String value);
    public String realmGet$defaultDesc();
    public void realmSet$defaultDesc(String value);
    /**
     * Counts and dates are boxed Long values that can be null; unboxing one into a long without a
     * check throws NullPointerException.
     */
    public Long realmGet$channelSubsCount();
    public void realmSet$channelSubsCount(Long value);
    public String realmGet$channelMediumThumnail();
    public void realmSet$channelMediumThumnail(String value);
    public String realmGet$channelDefaultThumnail();
    public void realmSet$channelDefaultThumnail(String value);
    public Long realmGet$scanDate();
    public void realmSet$scanDate(Long value);
    public Long realmGet$publishDate();
    public void realmSet$publishDate(Long value);
    /**
     * These four flags are primitive booleans, so unlike the Long fields above they can never be
     * null.
     */
    public boolean realmGet$completed();
    public void realmSet$completed(boolean value);
    public boolean realmGet$expired();
    public void realmSet$expired(boolean value);
    public boolean realmGet$scanned();
    public void realmSet$scanned(boolean value);
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
}
