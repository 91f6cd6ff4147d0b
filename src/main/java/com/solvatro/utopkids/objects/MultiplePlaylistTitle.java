package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A title of a playlist group in one language. Nothing reads it yet.
 */
public class MultiplePlaylistTitle extends RealmObject {
    @PrimaryKey
    private String ID;
}
