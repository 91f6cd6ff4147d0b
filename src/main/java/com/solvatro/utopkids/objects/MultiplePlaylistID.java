package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The ID of a playlist group that holds a playlist. Nothing reads it yet.
 */
public class MultiplePlaylistID extends RealmObject {
    @PrimaryKey
    private String id;
}
