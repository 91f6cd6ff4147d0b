/*
 * Stores a title and its description in Realm, keyed by the title itself, so there is one stored
 * description per distinct title.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TitleDesc extends RealmObject{
    @PrimaryKey
    private String title;
    private String desc;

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
}
