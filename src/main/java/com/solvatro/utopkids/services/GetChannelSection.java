/*
 * Fetches one channel's sections from the YouTube Data API channelSections endpoint and stores
 * each multipleChannels section as a MultipleChannel row linked to its member channels. init must
 * run before setChannelID, which sets the request filter and also records the owner ID that
 * toRealm writes into each group. getNextItems sends the request once. Channels not yet stored get
 * ID-only RealmChannel rows, which a later GetChannel call fills in.
 */
package com.solvatro.utopkids.services;

import android.util.Log;

import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.objects.MultipleChannel;
import com.solvatro.utopkids.objects.MultipleChannelTitle;
import com.solvatro.utopkids.objects.RealmChannel;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ChannelSection;
import com.google.api.services.youtube.model.ChannelSectionListResponse;

import io.realm.Realm;

import java.io.IOException;

/**
 *
 *         This class implements GetYouTubeItem to retrieve a channel's sections from youtube API
 *         CHANNELSECTIONS and stores each multipleChannels section as a group of channels
 */

public class GetChannelSection extends GetYouTubeItems {

    protected YouTube.ChannelSections.List channelSectionList = null;
    /**
     * The owner written into each stored group; it stays null if setChannelID was never called.
     */
    private String channelID;

    @Override
    public void init() throws IOException {
        channelSectionList = YouTubeAPI.create().channelSections().list("snippet,contentDetails,localizations");
        channelSectionList.setKey(MyApplication.getContext().getString(R.string.YOUTUBEKEY));
    }

    public void setChannelID(String channelID) {
        channelSectionList.setChannelId(channelID);
        this.channelID = channelID;
    }

    @Override
    public void getNextItems() {
        try {
            ChannelSectionListResponse response = channelSectionList.execute();
            if (response != null) {
                toRealm(response);
            }
        } catch (IOException e) {
            Log.d("YC", "Could not search: " + e);
        }
    }

    @Override
    public boolean noMorePages() {
        return false;
    }

    /**
     * Other section types are not stored. A channel that is not stored yet gets a row with just its
     * ID, which GetChannel fills in.
     */
    private void toRealm(final ChannelSectionListResponse response) {

        Realm realmcs = Realm.getDefaultInstance();

        // There is no per-section catch, so any exception cancels the transaction and a response
        // is stored whole or not at all.
        realmcs.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                for (ChannelSection section : response.getItems()) {

                    // The constant comes first, so a section whose type is null is skipped instead
                    // of throwing.
                    if (!"multipleChannels".equals(section.getSnippet().getType())) {
                        continue;
                    }

                    // Reusing the row keeps its expanded flag across refetches; only a new section
                    // starts collapsed.
                    MultipleChannel item = realm.where(MultipleChannel.class).equalTo("id", section.getId()).findFirst();
                    if (item == null) {
                        item = realm.createObject(MultipleChannel.class, section.getId());
                    }

                    item.setDefaultTitle(section.getSnippet().getTitle());
                    item.setMultiChannelPosition(section.getSnippet().getPosition());
                    item.setAssociatedChannelID(channelID);

                    item.getMultipleChannelTitles().clear();
                    if (section.getLocalizations() != null) {
                        for (String mkey : section.getLocalizations().keySet()) {
                            MultipleChannelTitle title = new MultipleChannelTitle();
                            // Section ID plus language code, so sec1 with fr gives sec1fr and each
                            // language maps to one MultipleChannelTitle row.
                            title.setID(section.getId() + mkey);
                            title.setLanguage(mkey);
                            title.setTitle(section.getLocalizations().get(mkey).getTitle());
                            title.setMultipleChannelID(section.getId());
                            item.getMultipleChannelTitles().add(realm.copyToRealmOrUpdate(title));
                        }
                    }

                    // Rebuilt in the section's order on each fetch: a channel dropped from the
                    // section leaves the group, and a repeated ID in the reply appears twice.
                    item.getRealmChannels().clear();
                    for (String id : section.getContentDetails().getChannels()) {
                        RealmChannel channel = realm.where(RealmChannel.class).equalTo("channelID", id).findFirst();
                        if (channel == null) {
                            // Created with only its ID; completed stays false until GetChannel
                            // fills the row.
                            channel = realm.createObject(RealmChannel.class, id);
                        }
                        item.getRealmChannels().add(channel);
                    }
                }
            }
        });

        realmcs.close();
    }
}
