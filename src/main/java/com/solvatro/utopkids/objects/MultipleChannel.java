/*
 * Realm row for one group of channels on a channel page, written by GetChannelSection from a
 * multipleChannels section. It holds the section ID as key, the group's position, the owning
 * channel's ID, a default title with per-language titles, and the member channels in order. The
 * constructor sets the position to 0 and the strings to empty, so a row created with only its ID
 * holds no null in those fields.
 */
package com.solvatro.utopkids.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one multipleChannels section of a channel: a titled group of channels. expanded
 * is the group that the Channel page shows open.
 */
public class MultipleChannel extends RealmObject {
    @PrimaryKey
    private String id;

    private Long multiChannelPosition;
    /**
     * GetChannelSection never writes this field, so a refetch keeps a group open or closed.
     * ChannelTest expects exactly one expanded group after two different groups are clicked in
     * turn.
     */
    private boolean expanded;
    private String associatedChannelID;
    private String defaultTitle;
    private RealmList<RealmRegion> regions;
    /**
     * Cleared and refilled in the section's order on each fetch.
     */
    private RealmList<RealmChannel> realmChannels;
    private RealmList<MultipleChannelTitle> multipleChannelTitles;

    public MultipleChannel() {
        this.multiChannelPosition = 0L;
        this.associatedChannelID = "";
        this.defaultTitle = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiChannelPosition(Long multiChannelPosition) {
        this.multiChannelPosition = multiChannelPosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setAssociatedChannelID(String associatedChannelID) {
        this.associatedChannelID = associatedChannelID;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public RealmList<RealmChannel> getRealmChannels() {
        return realmChannels;
    }

    public void setRealmChannels(RealmList<RealmChannel> realmChannels) {
        this.realmChannels = realmChannels;
    }

    public RealmList<MultipleChannelTitle> getMultipleChannelTitles() {
        return multipleChannelTitles;
    }

    public void setMultipleChannelTitles(RealmList<MultipleChannelTitle> multipleChannelTitles) {
        this.multipleChannelTitles = multipleChannelTitles;
    }
}
