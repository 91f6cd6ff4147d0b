/*
 * Runs a YouTube video search for a query, page by page. Each result is stored as a RealmVideo in
 * the search Realm with its query, page position, channel and thumbnails. Callers run init, then
 * setQuery and optionally setOrder, then call getNextItems until noMorePages returns true;
 * setNextPageToken can resume from a saved page. Each page leaves its video IDs comma-joined in
 * videoList, the form GetVideoDetails.setVideoID takes, so details can be fetched with
 * setRealm(1).
 */
package com.solvatro.utopkids.services;

import android.util.Log;

import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.objects.RealmVideo;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import io.realm.Realm;

import java.io.IOException;

/**
 *
 *         This class implements GetYouTubeItem to retrieve data from youtube API
 *         SEARCH, inserts JSON data into video database and returns the completion of video db loading
 *         based on the criteria provided by user's search.
 */

public class SearchYouTube extends GetYouTubeItems {


    /**
     * Order values for setOrder; init starts with relevance.
     */
    public static final String VIEWCOUNT = "viewCount";
    public static final String RATING = "rating";
    public static final String DATE = "date";
    public static final String RELEVANCE = "relevance";

    private YouTube.Search.List youtubeSearchList = null;
    private String videoList = null;
    private StringBuilder stringBuilder;
    private static final Long MAX_RESULTS = 50L;
    private String query;

    @Override
    public void init() throws IOException {
        // Only the snippet part is requested, so durations and statistics are not in this
        // response; GetVideoDetails fills them.
        youtubeSearchList = YouTubeAPI.create().search().list("snippet");
        youtubeSearchList.setMaxResults(MAX_RESULTS);
        youtubeSearchList.setKey(MyApplication.getContext().getString(R.string.YOUTUBEKEY));
        youtubeSearchList.setOrder(RELEVANCE);
        // Restricts results to videos, with strict safe search, for every page of this fetcher.
        youtubeSearchList.setType("video");
        youtubeSearchList.setTopicId("/m/04rlf");
        youtubeSearchList.setSafeSearch("strict");

        nextPageToken = null;
        noMorePages = false;
    }

    /**
     * The query is kept so each stored row can be tagged with the search that produced it; needs
     * init first.
     */
    public void setQuery(String query) {
        this.query = query;
        youtubeSearchList.setQ(query);
    }

    public void setOrder(String sort_order) {
        youtubeSearchList.setOrder(sort_order);
    }

    @Override
    public void getNextItems() {

        if (!noMorePages()) {

            try {

                // A null token asks for the first page.
                youtubeSearchList.setPageToken(nextPageToken);

                videoList = null;
                stringBuilder = new StringBuilder();

                if (!stringBuilder.toString().isEmpty()) {
                    stringBuilder.setLength(0);
                }

                // Blocking network call; Android rejects these on the main thread, so it runs from
                // a background task such as GetYouTubeItemsTask.
                SearchListResponse response = youtubeSearchList.execute();

                Log.d("TOTALVIDEOS", String.valueOf(response.getPageInfo().getTotalResults()));
                Log.d("RESPONDEDVIDEOS", String.valueOf(response.getItems().size()));
                // Empty pages write nothing and leave videoList null.
                if (!response.getItems().isEmpty()) {

                    toRealm(response);
                }
                // The token advances on every page, so an empty page without one ends the paging;
                // a null token marks the last page.
                nextPageToken = response.getNextPageToken();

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

    /**
     * Lets a caller resume from a saved page. It does not clear noMorePages; init() and reset() do.
     */
    public void setNextPageToken(String nextPageToken) { this.nextPageToken = nextPageToken;}

    public void toRealm (final SearchListResponse response) throws IOException {

        // Results go to the separate search Realm, which GetVideoDetails also uses after
        // setRealm(1).
        Realm realm = Realm.getInstance(MyApplication.searchConfig);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The whole loop is inside one try. A failure on one result skips the rest of the
                // page and leaves videoList null.
                try {
                    // Counted per page, so positions restart at 0 on every page, e.g. the first
                    // result of page two also gets 0.
                    int pos = 0;

                    for (SearchResult video: response.getItems()) {

                        // An existing row is reused and overwritten with the newest query and
                        // position.
                        RealmVideo item = realm.where(RealmVideo.class).equalTo("videoID", video.getId().getVideoId()).findFirst();

                        if (item == null) {
                            item  = realm.createObject(RealmVideo.class, video.getId().getVideoId());
                        }

                        item.setSearchPosition(pos++);
                        item.setQuery(query);
                        item.setChannelID(video.getSnippet().getChannelId());
                        item.setChannelTitle(video.getSnippet().getChannelTitle());
                        // The default thumbnail is stored as is; the larger one below prefers
                        // high, then medium, then default.
                        item.setVideoThumnail(video.getSnippet().getThumbnails().getDefault().getUrl());

                        if (video.getSnippet().getThumbnails().getHigh() == null) {
                            if (video.getSnippet().getThumbnails().getMedium() == null) {
                                item.setVideoThumbnailHigh(video.getSnippet().getThumbnails().getDefault().getUrl());
                            }
                            else {
                                item.setVideoThumbnailHigh(video.getSnippet().getThumbnails().getMedium().getUrl());
                            }
                        }
                        else {
                            item.setVideoThumbnailHigh(video.getSnippet().getThumbnails().getHigh().getUrl());
                        }

                        // Commas go only between IDs, e.g. "a", then "a,b".
                        if (!stringBuilder.toString().isEmpty()) {
                            stringBuilder.append(",");
                        }

                        stringBuilder.append(video.getId().getVideoId());

                    }

                    videoList = stringBuilder.toString();

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });

        // Closed after the commit.
        realm.close();
    }

}
