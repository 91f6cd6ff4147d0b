package com.solvatro.utopkids.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The channels of one channel section, keyed by the section's etag. Nothing reads it yet.
 */
public class ChannelSectionItems extends RealmObject {
    private RealmList<RealmChannel> items;
    @PrimaryKey
    private String etag;
}
