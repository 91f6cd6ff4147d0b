/*
 * Declares realmGet$ and realmSet$ accessor pairs for a grouping of playlists. An id and a
 * channelID tie a position, an expanded flag and a default title to lists of RealmRegion,
 * RealmPlaylist and MultiplePlaylistTitle objects. The grouping of channels uses the same shape.
 */
package io.realm;

import com.solvatro.utopkids.objects.MultiplePlaylistTitle;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmRegion;

public interface MultiplePlaylistRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * A boxed Long, so an unset position reads as null rather than zero; sorting or unboxing it
     * needs a null check first.
     */
    public Long realmGet$multiplePlaylistPosition();
    public void realmSet$multiplePlaylistPosition(Long value);
    public boolean realmGet$expanded();
    public void realmSet$expanded(boolean value);
    public String realmGet$channelID();
    public void realmSet$channelID(String value);
    public String realmGet$defaultTitle();
    public void realmSet$defaultTitle(String value);
    public RealmList<RealmRegion> realmGet$regions();
    public void realmSet$regions(RealmList<RealmRegion> value);
    public RealmList<RealmPlaylist> realmGet$realmPlaylists();
    public void realmSet$realmPlaylists(RealmList<RealmPlaylist> value);
    public RealmList<MultiplePlaylistTitle> realmGet$multiplePlaylistTitles();
    public void realmSet$multiplePlaylistTitles(RealmList<MultiplePlaylistTitle> value);
}
