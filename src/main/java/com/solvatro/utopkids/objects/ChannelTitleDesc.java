/*
 * Realm row with one language's title and description of a channel, plus that channel's ID.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A channel's title and description in one language, keyed by the channel ID plus the language.
 */
public class ChannelTitleDesc extends RealmObject {
    /**
     * Set by the caller through setID. GetChannel appends the language code to the channel ID, so
     * UCPaintPals with fr gives UCPaintPalsfr, and a refetch overwrites that same row.
     */
    @PrimaryKey
    private String ID;

    private String language;
    private String title;
    private String desc;
    private String channelID;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }
}
