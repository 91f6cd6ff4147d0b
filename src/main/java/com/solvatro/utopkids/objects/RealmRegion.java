package com.solvatro.utopkids.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A region code that an item is limited to. Nothing reads it yet.
 */
public class RealmRegion extends RealmObject {
    @PrimaryKey
    private String regionCode;
}
