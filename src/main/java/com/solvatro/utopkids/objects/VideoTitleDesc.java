package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VideoTitleDesc extends RealmObject {
    /**
     * language is the primary key for the whole table, so only one row per language can exist,
     * whatever videoID it carries. Saving a second video's text in the same language replaces or
     * conflicts with the first.
     */
    @PrimaryKey
    private String language;
    private String title;
    private String desc;
    private String videoID;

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
