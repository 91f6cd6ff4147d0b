/*
 * Realm row with one language's title and description of a channel group, plus the group's ID.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A channel group's title and description in one language, keyed by the group ID plus the language.
 */
public class MultipleChannelTitle extends RealmObject {
    /**
     * GetChannelSection sets this to the section ID followed by the language code, so saving the
     * same pair again with copyToRealmOrUpdate replaces the one row instead of adding another.
     */
    @PrimaryKey
    private String ID;

    private String language;
    private String title;
    private String desc;
    private String multipleChannelID;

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

    public void setMultipleChannelID(String multipleChannelID) {
        this.multipleChannelID = multipleChannelID;
    }
}
