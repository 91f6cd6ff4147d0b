/*
 * Fetches channel details from the YouTube Data API channels endpoint and writes them into stored
 * RealmChannel rows. Calls must come in order. init builds the request with its parts, page size
 * and API key. setChannelID then names up to 50 channels, and getNextItems sends the request once
 * and stores the reply. Storing opens its own Realm, updates every channel of the reply in one
 * transaction and closes the Realm, so rows change only on the calling thread.
 */
package com.solvatro.utopkids.services;

import android.util.Log;

import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.objects.ChannelTitleDesc;
import com.solvatro.utopkids.objects.RealmChannel;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;

import io.realm.Realm;

import java.io.IOException;
import java.util.Date;

/**
 *
 *         This class implements GetYouTubeItem to retrieve channel details from youtube API
 *         CHANNELS and fills in the stored channel rows
 */

public class GetChannel extends GetYouTubeItems {

    /**
     * Null until init runs, so calling setChannelID before init throws NullPointerException.
     */
    protected YouTube.Channels.List channelList = null;
    private static final Long MAX_RESULTS = 50L;

    @Override
    public void init() throws IOException {
        // toRealm reads the snippet, statistics and contentDetails parts without null checks, so
        // dropping one of them makes each channel's update fail inside its catch.
        channelList = YouTubeAPI.create().channels().list("snippet,statistics,contentDetails,localizations");
        channelList.setMaxResults(MAX_RESULTS);
        channelList.setKey(MyApplication.getContext().getString(R.string.YOUTUBEKEY));
    }

    /**
     * One ID or up to 50 separated by commas.
     */
    public void setChannelID(String channelIDs) {
        channelList.setId(channelIDs);
    }

    @Override
    public void getNextItems() {
        try {
            ChannelListResponse response = channelList.execute();
            if (response != null) {
                toRealm(response);
            }
        } catch (IOException e) {
            // An IOException, which includes error responses from the client library, is only
            // logged: nothing is stored and the caller is not told.
            Log.d("YC", "Could not search: " + e);
        }
    }

    @Override
    public boolean noMorePages() {
        // Always false; each getNextItems call repeats the same request.
        return false;
    }

    private void toRealm(final ChannelListResponse response) {

        Realm realmch = Realm.getDefaultInstance();

        realmch.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                for (Channel channel : response.getItems()) {

                    // A failure inside one channel is logged and the loop goes on.
                    try {
                        // Reusing the stored row keeps its favorite flag and its links from
                        // channel groups; a channel not yet stored gets a new row keyed by its ID.
                        RealmChannel item = realm.where(RealmChannel.class).equalTo("channelID", channel.getId()).findFirst();
                        if (item == null) {
                            item = realm.createObject(RealmChannel.class, channel.getId());
                        }

                        // Clearing removes only the list's links. The ChannelTitleDesc rows stay
                        // stored, and copyToRealmOrUpdate overwrites them by key when their
                        // language comes back.
                        item.getChannelTitleDesc().clear();
                        if (channel.getLocalizations() != null) {
                            for (String mkey : channel.getLocalizations().keySet()) {
                                ChannelTitleDesc channelTitleDesc = new ChannelTitleDesc();
                                channelTitleDesc.setID(channel.getId() + mkey);
                                channelTitleDesc.setLanguage(mkey);
                                channelTitleDesc.setTitle(channel.getLocalizations().get(mkey).getTitle());
                                channelTitleDesc.setDesc(channel.getLocalizations().get(mkey).getDescription());
                                channelTitleDesc.setChannelID(channel.getId());
                                item.getChannelTitleDesc().add(realm.copyToRealmOrUpdate(channelTitleDesc));
                            }
                        }

                        item.setDefaultTitle(channel.getSnippet().getTitle());
                        item.setDefaultDesc(channel.getSnippet().getDescription());
                        // A missing statistics part or count throws here. The transaction still
                        // commits, so the fields set above keep their new values, while the fields
                        // below and completed stay unchanged.
                        item.setChannelSubsCount(channel.getStatistics().getSubscriberCount().longValue());
                        item.setChannelDefaultThumnail(channel.getSnippet().getThumbnails().getDefault().getUrl());
                        item.setChannelMediumThumnail(channel.getSnippet().getThumbnails().getMedium().getUrl());
                        item.setPublishDate(channel.getSnippet().getPublishedAt().getValue());
                        item.setUploadPlaylist(channel.getContentDetails().getRelatedPlaylists().getUploads());
                        item.setLikedPlaylist(channel.getContentDetails().getRelatedPlaylists().getLikes());
                        item.setFavoritePlaylist(channel.getContentDetails().getRelatedPlaylists().getFavorites());
                        item.setScanDate(new Date().getTime());
                        // Set last, so completed being true means every field above was written.
                        item.setCompleted(true);

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });

        realmch.close();
    }
}
