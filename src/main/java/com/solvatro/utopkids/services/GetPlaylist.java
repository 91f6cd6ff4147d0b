/*
 * Fetches playlist metadata from the YouTube Data API and writes it into the default Realm as
 * RealmPlaylist rows, each with per-language PlaylistTitleDesc children. Callers run init, then
 * setPlaylistID, then getNextItems. Each call makes one request: noMorePages always reports false
 * and no page token is kept. toRealm upserts every returned playlist in a single transaction.
 * MyApplication's playlist-complete flag is lowered at the start of each fetch and raised only
 * after a response has been stored.
 */
package com.solvatro.utopkids.services;

import android.util.Log;

import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.objects.PlaylistTitleDesc;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.PlaylistLocalization;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 *
 *         This class implements GetYouTubeItem to retrieve data from youtube API
 *         PLAYLIST, inserts JSON data into playlist database and returns the completion of PLAYLIST db loading
 */

public class GetPlaylist extends GetYouTubeItems {

    /**
     * Built by init; setPlaylistID and getNextItems dereference it, so both need init to have run
     * first.
     */
    protected YouTube.Playlists.List playlistList = null;
    private static final Long MAX_RESULTS = 50L;
    List<Playlist> results;
    RealmResults<RealmPlaylist> playlists;
    private PlaylistListResponse result_response = null;

    @Override
    public void init() throws IOException {
            // The part string asks for the snippet, contentDetails and localizations sections,
            // which toRealm reads for titles, item count and per-language text.
            playlistList = YouTubeAPI.create().playlists().list("snippet,contentDetails,localizations");
            playlistList.setMaxResults(MAX_RESULTS);
            playlistList.setKey (MyApplication.getContext().getString(R.string.YOUTUBEKEY));
    }

    /**
     * The builder's text becomes the request's id filter; the API accepts several playlist IDs
     * joined by commas, and at most MAX_RESULTS come back per call.
     */
    public void setPlaylistID (StringBuilder playlistID) {
        playlistList.setId(playlistID.toString());
    }

    @Override
    public void getNextItems() {

        // Lowered before the request so readers see the load as unfinished; an IOException or a
        // null response leaves it false.
        MyApplication.setPlaylistapicomplete(false);

        try {
            PlaylistListResponse responses = playlistList.execute();
            if (responses != null) {
                Log.d("RESPONSED PLAYLIST", String.valueOf(responses.getItems().size()));
                // Runs synchronously, so the flag below is raised only after the transaction has
                // committed and the Realm is closed.
                toRealm (responses);
                MyApplication.setPlaylistapicomplete(true);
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
     * A playlist seen for the first time gets a new row, which is then filled like a stored one.
     */
    private void toRealm (final PlaylistListResponse response) {

        // Opened here and closed at the end, so each call uses its own instance on the calling
        // thread.
        Realm realmpl = Realm.getDefaultInstance();

        // All playlists of the response are written in one transaction that commits when execute
        // returns.
        realmpl.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                for (Playlist playlist : response.getItems()) {

                 // A Throwable from one playlist is printed and the loop moves on. Writes already
                 // made for that playlist stay in the transaction, and completed is set only when
                 // every step before it succeeds.
                 try {
                        RealmPlaylist item = realm.where(RealmPlaylist.class).equalTo("playlistID", playlist.getId()).findFirst();

                     if (item == null) {
                            RealmPlaylist newPlaylist = new RealmPlaylist();

                            newPlaylist.setPlaylistID(playlist.getId());
                            newPlaylist.setCompleted(false);

                            // Returns the managed copy, so the setters below write to the stored
                            // row rather than the detached object.
                            item = realm.copyToRealmOrUpdate(newPlaylist);
                        }

                            if (playlist.getLocalizations() != null) {

                                Map<String, PlaylistLocalization> localizations = playlist.getLocalizations();

                                // The links are cleared before rebuilding, so a new fetch adds no
                                // second link to the same language.
                                item.getPlaylistTitleDesc().clear();

                                for (String mkey : localizations.keySet()) {

                                    PlaylistTitleDesc playlistTitleDesc = new PlaylistTitleDesc();

                                    // The ID joins playlist ID and language key, e.g. "PL1" + "en"
                                    // gives "PL1en", so a refetch overwrites that row through
                                    // copyToRealmOrUpdate.
                                    playlistTitleDesc.setID(playlist.getId()+mkey);
                                    playlistTitleDesc.setLanguage(mkey);
                                    playlistTitleDesc.setTitle(playlist.getLocalizations().get(mkey).getTitle());
                                    playlistTitleDesc.setDesc(playlist.getLocalizations().get(mkey).getDescription());
                                    playlistTitleDesc.setPlaylistID(playlist.getId());

                                    realm.copyToRealmOrUpdate(playlistTitleDesc);

                                    item.getPlaylistTitleDesc().add(playlistTitleDesc);
                                }
                            }

                            // Picks the largest available thumbnail: high, else medium, else
                            // default. When thumbnails are absent, the stored value is left
                            // unchanged.
                            if (playlist.getSnippet().getThumbnails() != null) {
                                if (playlist.getSnippet().getThumbnails().getHigh() == null) {
                                    if (playlist.getSnippet().getThumbnails().getMedium() == null) {
                                        item.setPlaylistThumbnailHigh(playlist.getSnippet().getThumbnails().getDefault().getUrl());
                                    } else {
                                        item.setPlaylistThumbnailHigh(playlist.getSnippet().getThumbnails().getMedium().getUrl());
                                    }
                                } else {
                                    item.setPlaylistThumbnailHigh(playlist.getSnippet().getThumbnails().getHigh().getUrl());
                                }
                            }

                            item.setDefaultTitle(playlist.getSnippet().getTitle());
                            item.setDefaultDesc(playlist.getSnippet().getDescription());

                            item.setAssociatedChannelID(playlist.getSnippet().getChannelId());
                            item.setChannelTitle(playlist.getSnippet().getChannelTitle());

                            // GetVideo later replaces this count with the total reported by the
                            // playlist items request.
                            item.setPlaylistItemCount(playlist.getContentDetails().getItemCount());
                            item.setPublishDate(playlist.getSnippet().getPublishedAt().getValue());
                            // Scan time in epoch milliseconds from the device clock.
                            item.setScanDate (new Date().getTime());
                            // Marks the row as filled.
                            item.setCompleted(true);

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });

        // Closed after the transaction, so the instance is not held between fetches.
        realmpl.close();
    }

}
