/*
 * Declares accessor pairs for a single-playlist entry. The entry has an id, a nullable Long
 * position, a channelID, a RealmRegion list and one RealmPlaylist reference.
 */
package io.realm;

import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmRegion;

public interface SinglePlayListRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Long realmGet$singlePlaylistPosition();
    public void realmSet$singlePlaylistPosition(Long value);
    public String realmGet$channelID();
    public void realmSet$channelID(String value);
    public RealmList<RealmRegion> realmGet$regions();
    public void realmSet$regions(RealmList<RealmRegion> value);
    /**
     * A single RealmPlaylist reference, where the playlist grouping holds a RealmList of them.
     */
    public RealmPlaylist realmGet$realmPlaylist();
    public void realmSet$realmPlaylist(RealmPlaylist value);
}
