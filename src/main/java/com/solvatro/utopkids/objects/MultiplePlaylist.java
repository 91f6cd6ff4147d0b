package com.solvatro.utopkids.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a titled group of playlists of a channel. Nothing fills it yet.
 */
public class MultiplePlaylist extends RealmObject {
    @PrimaryKey
    private String id;

    private Long multiplePlaylistPosition;
    private boolean expanded;
    private String channelID;
    private String defaultTitle;
    private RealmList<RealmRegion> regions;
    private RealmList<RealmPlaylist> realmPlaylists;
    private RealmList<MultiplePlaylistTitle> multiplePlaylistTitles;

    public MultiplePlaylist() {
        this.multiplePlaylistPosition = 0L;
        this.channelID = "";
        this.defaultTitle = "";
    }
}
