/*
 * Fetches full details for a batch of videos and copies them into Realm rows created earlier: the
 * RealmVideo for each ID and, when present, a RealmVideoList entry pointing at it. Callers run
 * init, pass comma-separated IDs to setVideoID, optionally choose the search Realm with
 * setRealm(1), then call getNextItems once. There is no paging, since noMorePages always reports
 * false. toRealm writes the whole response in one transaction and marks each updated video as
 * completed.
 */
package com.solvatro.utopkids.services;

import android.util.Log;

import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmVideo;
import com.solvatro.utopkids.objects.RealmVideoList;
import com.solvatro.utopkids.objects.VideoTitleDesc;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.google.api.services.youtube.model.VideoLocalization;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

/**
 *
 *         This class implements GetYouTubeItem to retrieve data from youtube API
 *         VIDEOS, inserts JSON data into video database and returns the completion of VIDEO db loading
 */

public class GetVideoDetails extends GetYouTubeItems {

    /**
     * Built by init; setVideoID and getNextItems use it, so init must run first.
     */
    protected YouTube.Videos.List videoList = null;
    private static final Long MAX_RESULTS = 50L;
    RealmResults<RealmPlaylist> playlists;
    /**
     * Set by toRealm to the instance it opens, then closed at its end; it is not reused across
     * calls.
     */
    private Realm realm;
    /**
     * 1 selects MyApplication.searchConfig; any other value, including the default 0, selects
     * realmConfig.
     */
    private int realmType = 0;

    @Override
    public void init() throws IOException {
        // The part string covers snippet, statistics, localizations and contentDetails, the
        // sections toRealm reads.
        videoList = YouTubeAPI.create().videos().list("snippet,statistics,localizations,contentDetails");
        videoList.setMaxResults(MAX_RESULTS);
        videoList.setKey (MyApplication.getContext().getString(R.string.YOUTUBEKEY));
    }

    /**
     * The string goes straight into the id filter, e.g. "a,b,c" as built by GetVideo or
     * SearchYouTube; up to MAX_RESULTS videos return per request.
     */
    public void setVideoID (String videoIDs) {

        videoList.setId(videoIDs);
    }

    @Override
    public void getNextItems() {

        try {
            VideoListResponse response = videoList.execute();

            // Only logs the total; the stored data come from the items list below.
            Log.d("VIDEO DETAILS", String.valueOf(response.getPageInfo().getTotalResults()));

            // An empty item list skips opening a Realm at all.
            if (!response.getItems().isEmpty()) {

                toRealm(response);
            }

        } catch (IOException e) {
            // Network and service errors are logged only; nothing is written and the caller gets
            // no signal.
            Log.d("YC", "Could not search: " + e);
        }
    }

    @Override
    public boolean noMorePages() {
        return false;
    }

    public void setRealm (int i) {
        realmType = i;

    }

    public void toRealm (final VideoListResponse response) {

        // Search results live in their own Realm, so this choice must match where the rows were
        // created, or the lookups below find nothing.
        if (realmType == 1) {
             realm = Realm.getInstance(MyApplication.searchConfig);
        }
        else {
             realm = Realm.getInstance(MyApplication.realmConfig);
        }

        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {

                for (Video video : response.getItems()) {

                    try {

                        // Queries through RealmVideoList's link field. Only the first entry found
                        // is updated, even when a video appears in several playlists.
                        RealmVideoList itemlist = realm.where(RealmVideoList.class).equalTo("video.videoID", video.getId()).findFirst();

                        RealmVideo item;

                        if (itemlist != null) {
                            item = itemlist.getVideo();
                        }
                        else {
                            // Fallback for videos with no list entry, such as search results. If
                            // neither lookup finds a row, item is null and the first write to it
                            // throws; the handler below prints that and moves to the next video.
                            item = realm.where(RealmVideo.class).equalTo("videoID", video.getId()).findFirst();
                        }


                        if (video.getLocalizations() != null) {

                            // Cleared before rebuilding, so a refetch leaves one link per
                            // language.
                            item.getVideoTitleDesc().clear();

                            Map<String, VideoLocalization> localizations = video.getLocalizations();

                            for (String mkey : localizations.keySet()) {

                                VideoTitleDesc videoTitleDesc = new VideoTitleDesc();

                                // The video ID plus the language key, e.g. "vid1" + "fr" gives
                                // "vid1fr", so each video keeps its own row per language.
                                videoTitleDesc.setID(item.getVideoID() + mkey);
                                videoTitleDesc.setLanguage(mkey);
                                videoTitleDesc.setTitle(video.getLocalizations().get(mkey).getTitle());
                                videoTitleDesc.setDesc(video.getLocalizations().get(mkey).getDescription());
                                videoTitleDesc.setVideoID(item.getVideoID());

                                realm.copyToRealmOrUpdate(videoTitleDesc);

                                item.getVideoTitleDesc().add(videoTitleDesc);
                            }
                        }

                        // The list entry keeps its own copy of the display fields, filled the same
                        // way as the video's below.
                        if (itemlist != null) {

                            itemlist.setDefaultTitle(video.getSnippet().getTitle());
                            itemlist.setDefaultDesc(video.getSnippet().getDescription());
                            itemlist.setChannelID(video.getSnippet().getChannelId());
                            itemlist.setChannelTitle(video.getSnippet().getChannelTitle());

                            // The duration string is stored as the API returns it, without
                            // parsing.
                            itemlist.setDuration(video.getContentDetails().getDuration());

                            // Each count is copied only when present; a missing one keeps the
                            // value stored earlier.
                            if (video.getStatistics() != null) {

                                if (video.getStatistics().getLikeCount() != null) {
                                    itemlist.setVideoLikeCount(video.getStatistics().getLikeCount().longValue());
                                }

                                if (video.getStatistics().getViewCount() != null)
                                    itemlist.setVideoViewCount(video.getStatistics().getViewCount().longValue());

                                if (video.getStatistics().getDislikeCount() != null)
                                    itemlist.setVideoDislikeCount(video.getStatistics().getDislikeCount().longValue());
                            }

                            // Publish date in epoch milliseconds from getValue.
                            itemlist.setVideoPublishDate(video.getSnippet().getPublishedAt().getValue());


                        }

                        item.setDefaultTitle(video.getSnippet().getTitle());
                        item.setDefaultDesc(video.getSnippet().getDescription());
                        item.setChannelID(video.getSnippet().getChannelId());
                        item.setChannelTitle(video.getSnippet().getChannelTitle());

                        item.setDuration(video.getContentDetails().getDuration());

                        if (video.getStatistics() != null) {

                                if (video.getStatistics().getLikeCount() != null) {
                                    item.setVideoLikeCount(video.getStatistics().getLikeCount().longValue());
                                }

                                if (video.getStatistics().getViewCount() != null)
                                    item.setVideoViewCount(video.getStatistics().getViewCount().longValue());

                                if (video.getStatistics().getDislikeCount() != null)
                                    item.setVideoDislikeCount(video.getStatistics().getDislikeCount().longValue());
                        }

                        item.setVideoPublishDate(video.getSnippet().getPublishedAt().getValue());
                        // Scan time from the device clock in epoch milliseconds.
                        item.setScanDate (new Date().getTime());
                        // Set last, so a video that fails midway is not marked completed by this
                        // pass.
                        item.setCompleted(true);

                    } catch (Throwable e) {
                        // A Throwable for one video is printed and the loop moves on; writes
                        // already made for it stay in the transaction.
                        e.printStackTrace();
                    }

                }


            }
        });

        // Closes the instance chosen above after the transaction commits.
        realm.close();
    }

}
