/*
 * Stores a playlist entry in Realm, keyed by id, that points at a RealmPlaylist and carries a
 * position, a channel ID and a list of regions. The constructor starts the position at 0L and the
 * channel ID as empty, while id, the playlist link and the region list stay null until their
 * setters run.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SinglePlayList extends RealmObject {
    @PrimaryKey
    private String id ;

    private RealmPlaylist realmPlaylist;
    private Long singlePlaylistPosition;
    /**
     * The constructor does not create regions, so getRegions returns null until setRegions assigns
     * a list.
     */
    private RealmList<RealmRegion> regions;
    private String channelID;

    public SinglePlayList(){
        this.singlePlaylistPosition = 0L;
        this.channelID = "";
    }
    public RealmPlaylist getRealmPlaylist() {
        return realmPlaylist;
    }

    public void setRealmPlaylist(RealmPlaylist realmPlaylist) {
        this.realmPlaylist = realmPlaylist;
    }

    public Long getSinglePlaylistPosition() {
        return singlePlaylistPosition;
    }

    public void setSinglePlaylistPosition(Long singlePlaylistPosition) {
        this.singlePlaylistPosition = singlePlaylistPosition;
    }

    public RealmList<RealmRegion> getRegions() {
        return regions;
    }

    public void setRegions(RealmList<RealmRegion> regions) {
        this.regions = regions;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
