/*
 * Drives MainActivity under Robolectric through the helpers inherited from AppTest, and checks the
 * Home and Playlist pages against the data the test server returns and what Realm stores. Each
 * test starts the activity with start() or Robolectric.buildActivity and lets queued work run with
 * settle() or idleFor(). It then reads views by id through page(), row() and text(), or queries
 * the default Realm directly. Changes come from view clicks, from the swipe listener that pull()
 * reads by reflection, or from Realm transactions, so the assertions cover both the screen and the
 * stored rows.
 */
package com.solvatro.utopkids;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvatro.utopkids.Fragments.HomeFragment;
import com.solvatro.utopkids.Fragments.PlaylistFragment;
import com.solvatro.utopkids.objects.MultipleChannel;
import com.solvatro.utopkids.objects.RealmChannel;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import io.realm.Realm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheBundledPlaylistsInOrderWithTheServersTitlesAndCounts() throws Exception {
        MainActivity activity = start();
        RecyclerView grid = page(activity, HomeFragment.class).findViewById(R.id.grid_view);

        // Six playlists are expected. Rows 0 and 5 pin both ends of the order, and "23" is the
        // item count shown for Sing Along Songs.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("Sing Along Songs", text(row(grid, 0), R.id.playlist_title));
        assertEquals("23", text(row(grid, 0), R.id.video_number));
        assertEquals("Paint Time", text(row(grid, 5), R.id.playlist_title));
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The ad view on the Home page must pass AppTest's forFamilies check.
        assertTrue(forFamilies(page(activity, HomeFragment.class).findViewById(R.id.adView)));
        RealmPlaylist songs = Realm.getDefaultInstance().where(RealmPlaylist.class).equalTo("playlistID", "PLSingAlongSongs").findFirst();
        // The localized titles are stored with the playlist, so entry 0 holds the server's
        // localized title rather than the default one.
        assertEquals("Chansons a chanter", songs.getPlaylistTitleDesc().get(0).getTitle());
    }

    @Test
    public void aPageResumedAgainKeepsOneChangeListener() throws Exception {
        // setup() creates, starts and resumes the activity, so each page has gone through one
        // resume before the baseline count is taken.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // once is the number of "Collection" log lines that one change produces after a single
        // resume.
        int once = logsOfAChange();

        // Two extra pause/resume cycles follow. If resume added a listener that pause did not
        // remove, the same change would log more lines than once.
        controller.pause().resume().pause().resume();
        assertEquals(once, logsOfAChange());
    }

    /** How many times the pages' change listeners log one change to the playlists. */
    private static int logsOfAChange() {
        // Counting the log lines before and after the change keeps earlier logging under the same
        // tag out of the result.
        int before = ShadowLog.getLogsForTag("Collection").size();
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Any write to a playlist row is enough to fire the listeners, and PLPaintTime is
                // one of the six Home playlists.
                realm.where(RealmPlaylist.class).equalTo("playlistID", "PLPaintTime").findFirst().setDefaultTitle("changed");
            }
        });
        // Realm delivers change notifications through the looper, so the main looper must run
        // before the logs are counted.
        shadowOf(getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Collection").size() - before;
    }

    @Test
    public void theFavoriteButtonPutsAPlaylistOnThePlaylistPageAndTakesItOff() throws Exception {
        MainActivity activity = start();
        RecyclerView home = page(activity, HomeFragment.class).findViewById(R.id.grid_view);
        RecyclerView favorites = page(activity, PlaylistFragment.class).findViewById(R.id.grid_view);

        // Row 2 on Home is Counting Fun, which the next assertions expect to find on the Playlist
        // page.
        row(home, 2).findViewById(R.id.favorite_button).performClick();
        settle();
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("Counting Fun", text(row(favorites, 0), R.id.playlist_title));
        assertEquals(View.VISIBLE, favorites.getVisibility());

        // Pressing the same button on the Playlist page clears the favorite, and the row leaves
        // that list.
        row(favorites, 0).findViewById(R.id.favorite_button).performClick();
        settle();
        assertEquals(0, favorites.getAdapter().getItemCount());
    }

    @Test
    public void thePlaylistPageWithNoFavoritesShowsTheSpinnerThenTheEmptyView() throws Exception {
        // The activity is built without start(), so the Playlist page is checked before any idling
        // lets its load finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View playlists = page(activity, PlaylistFragment.class);

        assertEquals(View.VISIBLE, playlists.findViewById(R.id.loading_progress_bar).getVisibility());
        // After idleFor(2) the load has ended: the spinner is hidden and, with no favorites, the
        // empty text shows.
        idleFor(2);
        assertEquals(View.GONE, playlists.findViewById(R.id.loading_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, playlists.findViewById(R.id.empty_textview).getVisibility());
    }

    @Test
    public void pullToRefreshRunsTheFourFetchesThenShowsTheGridOrTheEmptyView() throws Exception {
        MainActivity activity = start();
        Realm realm = Realm.getDefaultInstance();
        // Each title is overwritten with "stale" and a bare vid031 row is added. The later
        // assertions can only pass if the refresh fetches rewrite these rows from the server.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(RealmPlaylist.class).equalTo("playlistID", "PLPaintTime").findFirst().setDefaultTitle("stale");
                realm.where(MultipleChannel.class).equalTo("id", "UClYiXQ2e1DUEPcWbcQtq1NA.learn").findFirst().setDefaultTitle("stale");
                realm.where(RealmChannel.class).equalTo("channelID", "UCPaintPals").findFirst().setDefaultTitle("stale");
                realm.createObject(RealmVideo.class, "vid031");
            }
        });

        // Both pages are refreshed. settle() and idleFor(3) then let the requests and their writes
        // finish before anything is checked.
        pull(page(activity, HomeFragment.class));
        pull(page(activity, PlaylistFragment.class));
        settle();
        idleFor(3);

        assertEquals("Paint Time", realm.where(RealmPlaylist.class).equalTo("playlistID", "PLPaintTime").findFirst().getDefaultTitle());
        assertEquals("Learn and Play", realm.where(MultipleChannel.class).equalTo("id", "UClYiXQ2e1DUEPcWbcQtq1NA.learn").findFirst().getDefaultTitle());
        assertEquals("Paint Pals", realm.where(RealmChannel.class).equalTo("channelID", "UCPaintPals").findFirst().getDefaultTitle());
        assertEquals("Bubble Dance 31", realm.where(RealmVideo.class).equalTo("videoID", "vid031").findFirst().getDefaultTitle());
        assertEquals(View.VISIBLE, page(activity, HomeFragment.class).findViewById(R.id.grid_view).getVisibility());
        // The Playlist page still has no favorites, so its refresh ends on the empty view.
        assertEquals(View.VISIBLE, page(activity, PlaylistFragment.class).findViewById(R.id.empty_textview).getVisibility());
    }

    private static void pull(View page) throws ReflectiveOperationException {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading that field
        // and calling onRefresh() runs the page's refresh without a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipe_refresh))).onRefresh();
    }
}
