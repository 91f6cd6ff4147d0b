/*
 * Holds one translated title and description for a video as a Realm record, storing the owning
 * video's ID as a plain string rather than a link. No constructor sets defaults, so every field
 * starts null.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A video's title and description in one language, keyed by the video ID plus the language.
 */
public class VideoTitleDesc extends RealmObject {
    /**
     * ID can be set here but has no getter.
     */
    @PrimaryKey
    private String ID;

    private String language;
    private String title;
    private String desc;
    private String videoID;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
