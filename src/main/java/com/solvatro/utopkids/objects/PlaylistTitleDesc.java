/*
 * Realm row with one language's title and description of a playlist, plus the playlist's ID; only
 * the title and language can be read back through accessors.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A playlist's title and description in one language, keyed by the playlist ID plus the language.
 */
public class PlaylistTitleDesc extends RealmObject {
    /**
     * Holds whatever setID receives; built as playlist ID plus language code, it gives one row per
     * playlist and language.
     */
    @PrimaryKey
    private String ID;

    private String title;
    private String desc;
    private String language;
    private String playlistID;
    private RealmList<TitleDesc> titleDescs;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
    }
}
