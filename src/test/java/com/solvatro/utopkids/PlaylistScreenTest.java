/*
 * Opens the playlist screen from a Home card and checks its video list, paging, sorting,
 * favorites, share and cast intents and floating player, plus what GetPlaylist stores in Realm.
 * openSongs() is the shared entry point: it starts the app, clicks Home row 0 and settles, which
 * leaves the video_list for PLSingAlongSongs on screen with its first page loaded. Row 0 is the
 * playlist header and rows 1 to 10 are the first ten videos. An ad row follows every tenth video,
 * and the last row is the load-more footer. player() from AppTest reports as text what the player
 * was last asked to do.
 */
package com.solvatro.utopkids;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvatro.utopkids.Fragments.HomeFragment;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmVideo;
import com.solvatro.utopkids.services.GetPlaylist;

import org.junit.Test;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaylistScreenTest extends AppTest {

    /** Starts the app and clicks the first Home card, Sing Along Songs (23 videos). */
    private static MainActivity openSongs() throws InterruptedException {
        MainActivity activity = start();
        RecyclerView home = page(activity, HomeFragment.class).findViewById(R.id.grid_view);
        row(home, 0).performClick();
        settle();
        return activity;
    }

    @Test
    public void aCardClickShowsThePlaylistScreenAndPlaysIt() throws Exception {
        MainActivity activity = openSongs();
        RecyclerView videos = activity.findViewById(R.id.video_list);

        assertEquals(View.VISIBLE, videos.getVisibility());
        // A card click plays the whole playlist from index 0 as soon as the screen opens.
        assertEquals("Playing playlist PLSingAlongSongs from index 0", player(activity));
        View header = row(videos, 0);
        assertEquals("Sing Along Songs", text(header, R.id.video_title));
        assertEquals("Rhyme Garden", text(header, R.id.video_channel));
        // The header shows the playlist's item count (23), not the 10 videos loaded so far.
        assertEquals("23", text(header, R.id.video_number));
        assertTrue(text(header, R.id.video_publishedDate).startsWith("Updated "));
        View first = row(videos, 1);
        assertEquals("The Bubble Song 1", text(first, R.id.video_title));
        // Durations are shown in clock form, converted from the ISO 8601 values that RulesTest
        // checks.
        assertEquals("4:05", text(first, R.id.video_duration));
        assertEquals("Published 02/08/2018", text(first, R.id.video_publishedDate));
        assertEquals("632,807 views", text(first, R.id.viewCount));
        // The sixth entry still takes a row, with the title "Deleted video".
        assertEquals("Deleted video", text(row(videos, 6), R.id.video_title));
        // 10 + 3 is ten videos plus the header, one ad after the tenth video and the footer.
        assertEquals(10 + 3, videos.getAdapter().getItemCount());
        // Only 10 of the 23 videos are loaded, so the footer offers load more.
        assertEquals(View.VISIBLE, row(videos, 12).findViewById(R.id.loadmore_button).getVisibility());

        // Back closes the screen by hiding the list, so the same view object now reads GONE.
        activity.onBackPressed();
        assertEquals(View.GONE, videos.getVisibility());
    }

    @Test
    public void aRescanStoresEachEntryAndLocalizationOnceWithItsOwnThumbnailAndTitles() throws Exception {
        MainActivity activity = openSongs();
        // Clicking the same card a second time scans the playlist again. The counts below would
        // catch entries or localizations stored twice by the rescan.
        row((RecyclerView) page(activity, HomeFragment.class).findViewById(R.id.grid_view), 0).performClick();
        settle();

        Realm realm = Realm.getDefaultInstance();
        RealmPlaylist songs = realm.where(RealmPlaylist.class).equalTo("playlistID", "PLSingAlongSongs").findFirst();
        assertEquals(10, songs.getRealmVideo().size());
        assertEquals(1, songs.getPlaylistTitleDesc().size());
        // Each entry's thumbnail comes from its own video (vid001, medium size) under the server's
        // root URL.
        assertEquals(server.rootUrl() + "thumb/vid001-medium.png", songs.getRealmVideo().get(0).getVideoThumbnailHigh());
        assertEquals("Titre The Rocket Song 4", realm.where(RealmVideo.class).equalTo("videoID", "vid004").findFirst().getVideoTitleDesc().get(0).getTitle());
    }

    @Test
    public void aPlaylistFetchedBeforeItsRowIsStoredKeepsItsDetails() throws Exception {
        // GetPlaylist runs on its own, without the UI, for a playlist that has no stored
        // RealmPlaylist row beforehand.
        GetPlaylist getPlaylist = new GetPlaylist();
        getPlaylist.init();
        getPlaylist.setPlaylistID(new StringBuilder("UUSunnyToons"));
        getPlaylist.getNextItems();

        RealmPlaylist uploads = Realm.getDefaultInstance().where(RealmPlaylist.class).equalTo("playlistID", "UUSunnyToons").findFirst();
        // The stored row carries the title and the count of 3 that the fetch read.
        assertEquals("Uploads from Sunny Toons", uploads.getDefaultTitle());
        assertEquals(3, uploads.getPlaylistItemCount().longValue());
    }

    @Test
    public void loadMoreAddsPagesUntilThePlaylistIsComplete() throws Exception {
        MainActivity activity = openSongs();
        RecyclerView videos = activity.findViewById(R.id.video_list);

        row(videos, 12).findViewById(R.id.loadmore_button).performClick();
        settle();
        // After one load there are 20 videos, the header, the footer, and ads after the 10th and
        // 20th videos.
        assertEquals(20 + 2 + 2, videos.getAdapter().getItemCount());
        // Row 11 is the ad that follows video 10.
        assertTrue(forFamilies(row(videos, 11).findViewById(R.id.adView)));
        assertEquals("The Apple Song 10", text(row(videos, 10), R.id.video_title));
        // Row 12 is the 11th video. Its duration passes an hour, so hours are shown.
        assertEquals("1:02:03", text(row(videos, 12), R.id.video_duration));

        // Row 23 is the footer of the 24-row list, and the second load brings in the last 3
        // videos.
        row(videos, 23).findViewById(R.id.loadmore_button).performClick();
        settle();
        View footer = row(videos, videos.getAdapter().getItemCount() - 1);
        // 23 + 2 + 2 is all 23 videos, the header, the footer and ads after videos 10 and 20. With
        // everything loaded, the footer swaps load more for the done marker.
        assertEquals(23 + 2 + 2, videos.getAdapter().getItemCount());
        assertEquals(View.GONE, footer.findViewById(R.id.loadmore_button).getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.done).getVisibility());
    }

    @Test
    public void sortReversesTheRowsAndAVideoClickPlaysFromItsIndex() throws Exception {
        MainActivity activity = openSongs();
        RecyclerView videos = activity.findViewById(R.id.video_list);

        // Sort sits on the header. After one press, row 1 holds the tenth video, so the 10 loaded
        // rows are reversed.
        row(videos, 0).findViewById(R.id.sort_button).performClick();
        assertEquals("The Apple Song 10", text(row(videos, 1), R.id.video_title));

        // A second press restores ascending order before the click, so row 3 is the video at index
        // 2 (row minus the header).
        row(videos, 0).findViewById(R.id.sort_button).performClick();
        row(videos, 3).performClick();
        assertEquals("Playing playlist PLSingAlongSongs from index 2", player(activity));
    }

    @Test
    public void theHeadersAndARowsFavoriteButtonsPersist() throws Exception {
        MainActivity activity = openSongs();
        RecyclerView videos = activity.findViewById(R.id.video_list);

        // Row 0's button marks the playlist, and row 2's button marks vid002, the second video.
        row(videos, 0).findViewById(R.id.favorite_button).performClick();
        row(videos, 2).findViewById(R.id.favorite_button).performClick();

        Realm realm = Realm.getDefaultInstance();
        assertTrue(realm.where(RealmPlaylist.class).equalTo("playlistID", "PLSingAlongSongs").findFirst().isFavorite());
        assertTrue(realm.where(RealmVideo.class).equalTo("videoID", "vid002").findFirst().isFavorite());
    }

    @Test
    public void shareAndCastStartTheirIntentsWithTheRightAddresses() throws Exception {
        MainActivity activity = openSongs();
        RecyclerView videos = activity.findViewById(R.id.video_list);

        // Sharing a video starts a chooser whose EXTRA_INTENT is an ACTION_SEND intent carrying
        // the watch URL.
        row(videos, 1).findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.youtube.com/watch?v=vid001", share.getStringExtra(Intent.EXTRA_TEXT));

        // Cast on the header opens the playlist URL with ACTION_VIEW.
        row(videos, 0).findViewById(R.id.cast_button).performClick();
        Intent cast = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cast.getAction());
        assertEquals("https://www.youtube.com/playlist?list=PLSingAlongSongs", cast.getDataString());

        RecyclerView home = page(activity, HomeFragment.class).findViewById(R.id.grid_view);
        row(home, 1).findViewById(R.id.share_button).performClick();
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/playlist?list=PLColorsShapes", share.getStringExtra(Intent.EXTRA_TEXT));
        // Exactly three activities were started. A fourth would mean one of the clicks launched
        // more than one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void floatShowsTheSmallPlayerPlayingOverThePages() throws Exception {
        MainActivity activity = openSongs();
        RecyclerView videos = activity.findViewById(R.id.video_list);

        // Float is pressed on row 4, the fourth video, so the player continues from index 3.
        row(videos, 4).findViewById(R.id.float_button).performClick();

        View player = activity.findViewById(R.id.player);
        assertEquals(View.GONE, videos.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
        // The small player is 200dp wide. Converting with the screen density and allowing a delta
        // of 1 pixel absorbs rounding.
        assertEquals(200 * activity.getResources().getDisplayMetrics().density, player.getLayoutParams().width, 1);
        assertEquals("Playing playlist PLSingAlongSongs from index 3", player(activity));

        RecyclerView home = page(activity, HomeFragment.class).findViewById(R.id.grid_view);
        // A Home card's floating button cues the playlist instead of playing it.
        row(home, 1).findViewById(R.id.floating_button).performClick();
        assertEquals("Cued playlist PLColorsShapes", player(activity));
    }
}
