/*
 * Pages through the entries of one YouTube playlist and records them in the default Realm. Each
 * entry gets a RealmVideo row keyed by video ID, plus a RealmVideoList row linking it, by
 * position, to the stored RealmPlaylist. Callers run init, then setPlaylistID, then call
 * getNextItems until noMorePages returns true; the page token in the base class carries state
 * between calls. Each page also leaves its video IDs comma-joined in videoList, the form
 * GetVideoDetails.setVideoID takes. The playlist row must already exist, as GetPlaylist stores it,
 * because toRealm looks it up and writes to it.
 */
package com.solvatro.utopkids.services;

import android.util.Log;

import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmVideo;
import com.solvatro.utopkids.objects.RealmVideoList;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 *
 *         This class loops through VIDEO playlist and retrieves the JSON data from youtube API
 *
 */

public class GetVideo extends GetYouTubeItems {

    private YouTube.PlaylistItems.List playlistItemList = null;
    /**
     * Rebuilt for every page; it stays null until a page with items is stored, and is cleared
     * again at the start of the next fetch.
     */
    private String videoList = null;
    GetVideoDetails getVideoDetails;
    private StringBuilder stringBuilder;
    /**
     * Kept to look up the RealmPlaylist row during toRealm; setPlaylistID sets it together with
     * the request filter.
     */
    private String playlistID;
    private static final Long MAX_RESULTS = 50L;
    RealmResults<RealmPlaylist> playlists;

    @Override
    public void init() throws IOException {
            playlistItemList = YouTubeAPI.create().playlistItems().list("snippet");
            playlistItemList.setMaxResults(MAX_RESULTS);
            playlistItemList.setKey(MyApplication.getContext().getString(R.string.YOUTUBEKEY));
            // Starting without a token requests the first page; clearing the flag lets
            // getNextItems run again after a finished run.
            nextPageToken = null;
            noMorePages = false;
    }

    /**
     * Needs init first, as it writes into the request built there. Switching playlists keeps the
     * current page token; reset clears it.
     */
    public void setPlaylistID (String playlistID) {
        playlistItemList.setPlaylistId(playlistID);
        this.playlistID = playlistID;
    }

    @Override
    public void getNextItems() {

        if (!noMorePages()) {

            try {
                // A null token asks for the first page; otherwise it asks for the page after the
                // last one fetched.
                playlistItemList.setPageToken(nextPageToken);

                videoList = null;
                stringBuilder = new StringBuilder();

                if (!stringBuilder.toString().isEmpty()) {
                    stringBuilder.setLength(0);
                }

                // Blocking network call; Android rejects these on the main thread, so it runs from
                // a background task such as GetYouTubeItemsTask.
                PlaylistItemListResponse response = playlistItemList.execute();

                Log.d("TOTALVIDEOS", String.valueOf(response.getPageInfo().getTotalResults()));
                Log.d("RESPONDEDVIDEOS", String.valueOf(response.getItems().size()));

                // The token advances on every page, so an empty page without one ends the paging.
                nextPageToken = response.getNextPageToken();

                // toRealm reads the first item's publish date, so it is only called for a
                // non-empty page.
                if (!response.getItems().isEmpty()) {

                    toRealm(response);

                }

                if (nextPageToken == null) {
                    noMorePages = true;
                }

            } catch (GoogleJsonResponseException e) {
                // If execute fails, the token and flag are unchanged, so a later call asks for the
                // same page again.
                e.printStackTrace();
                System.err.println("There was a service error: " + (e.getDetails() == null ? e.getMessage()
                        : e.getDetails().getCode() + " : " + e.getDetails().getMessage()));

            } catch (IOException e) {
                Log.d("YC", "Could not search: " + e);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    @Override
    public boolean noMorePages() {
        if (noMorePages) {
            return true;
        } else {
            return false;
        }
    }

    public String nextPageToken() {

        return nextPageToken;
    }

    public String getVideoList() { return videoList; }

    public void resetVideoList() { videoList = null; }

    public void toRealm (final PlaylistItemListResponse response) throws IOException {

        Realm realmv = Realm.getDefaultInstance();
        realmv.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The row GetPlaylist wrote for this playlist. Its updated date comes from the
                // page's first entry and its item count from the total the API reports.
                RealmPlaylist realmPlaylist = realm.where(RealmPlaylist.class).equalTo("playlistID", playlistID).findFirst();

                realmPlaylist.setUpdatedDate(response.getItems().get(0).getSnippet().getPublishedAt().getValue());
                realmPlaylist.setPlaylistItemCount(response.getPageInfo().getTotalResults().longValue());

                for (PlaylistItem playlistItem: response.getItems()) {
                    try {
                        // A video seen before is reused, so several playlists can share one
                        // RealmVideo; otherwise a row is created with the video ID as primary key.
                        RealmVideo item = realm.where(RealmVideo.class).equalTo("videoID", playlistItem.getSnippet().getResourceId().getVideoId()).findFirst();

                        if (item == null) {
                            item  = realm.createObject(RealmVideo.class, playlistItem.getSnippet().getResourceId().getVideoId());
                        }

                        RealmVideoList realmVideoList = new RealmVideoList();

                        // The ID joins playlist ID and position, e.g. "PL1" and 3 give "PL13". The
                        // same slot in a later scan therefore maps to the same row and is updated
                        // in place.
                        realmVideoList.setID(playlistItem.getSnippet().getPlaylistId() +
                                playlistItem.getSnippet().getPosition());
                        realmVideoList.setVideo(item);
                        realmVideoList.setPosition(playlistItem.getSnippet().getPosition());
                        realmVideoList.setPlaylistID(realmPlaylist.getPlaylistID());
                        realmVideoList.setVideoListID(realmPlaylist.getPlaylistID()+playlistItem.getSnippet().getPosition().toString());

                        // Scan time in UTC epoch milliseconds.
                        DateTime dateTime = new DateTime(DateTime.now(DateTimeZone.UTC));

                        realmVideoList.setScanDate(dateTime.getMillis());

                        // The stored entry, so that the thumbnail set below is kept.
                        realmVideoList = realm.copyToRealmOrUpdate(realmVideoList);

                        // A rescan finds the entry in the list already.
                        if (!realmPlaylist.getRealmVideo().contains(realmVideoList)) {
                            realmPlaylist.getRealmVideo().add(realmVideoList);
                        }


                            // Prefers the medium thumbnail, else default, and stores it on both
                            // the shared video and the list entry.
                            if (playlistItem.getSnippet().getThumbnails() != null) {
                                if (playlistItem.getSnippet().getThumbnails().getMedium() != null) {
                                    item.setVideoThumbnailHigh(playlistItem.getSnippet().getThumbnails().getMedium().getUrl());
                                    realmVideoList.setVideoThumbnailHigh(playlistItem.getSnippet().getThumbnails().getMedium().getUrl());
                                }
                                else {
                                    item.setVideoThumbnailHigh(playlistItem.getSnippet().getThumbnails().getDefault().getUrl());
                                    realmVideoList.setVideoThumbnailHigh(playlistItem.getSnippet().getThumbnails().getDefault().getUrl());
                                }
                            }


                        // Commas go only between IDs, e.g. "a", then "a,b".
                        if (!stringBuilder.toString().isEmpty()) {
                            stringBuilder.append(",");
                        }

                        stringBuilder.append(playlistItem.getSnippet().getResourceId().getVideoId());

                    } catch (Throwable t) {
                        // A failing entry is printed and the loop continues; a failure before the
                        // append leaves its ID out of the list.
                        t.printStackTrace();
                    }

                    // Updated after each entry, so the field holds every ID gathered so far when
                    // the transaction ends.
                    videoList = stringBuilder.toString();

                }
            }
        });
        // Closed after the commit.
        realmv.close();
    }


}
