/*
 * Exercises search from the action bar, and the SearchYouTube and GetVideo services directly.
 * search() finds the SearchView by walking the decor view, submits a query, settles and returns
 * the search_list. Results go to the Realm opened with MyApplication.searchConfig, not the default
 * Realm. The service tests check paging state through noMorePages() and nextPageToken(). The error
 * test points the youtube.rootUrl system property at a local server that answers 500, then
 * restores it to the shared server.
 */
package com.solvatro.utopkids;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.utopkids.objects.RealmVideo;
import com.solvatro.utopkids.services.GetVideo;
import com.solvatro.utopkids.services.SearchYouTube;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import io.realm.Realm;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    private static RecyclerView search(MainActivity activity, String query) throws InterruptedException {
        // Passing true submits the query as if the user had pressed search.
        searchView(activity.getWindow().getDecorView()).setQuery(query, true);
        settle();
        return activity.findViewById(R.id.search_list);
    }

    /** The search field in the action bar. */
    private static SearchView searchView(View view) {
        // Depth-first walk that returns the first SearchView it meets, or null when the tree has
        // none.
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aQueryListsTheMatchingVideosWithTheirDetailsAndAResultPlays() throws Exception {
        MainActivity activity = start();
        RecyclerView results = search(activity, "lullaby");

        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("Bee Lullaby 29", text(row(results, 0), R.id.video_title));
        assertEquals("Story Lantern", text(row(results, 0), R.id.video_channel));
        assertEquals("1:02:03", text(row(results, 0), R.id.video_duration));
        assertEquals("Puppy Lullaby 35", text(row(results, 1), R.id.video_title));
        // Search results stay out of the default Realm, so vid029 is not stored there.
        assertNull(Realm.getDefaultInstance().where(RealmVideo.class).equalTo("videoID", "vid029").findFirst());

        row(results, 1).performClick();
        // Clicking a result plays that single video, not a playlist.
        assertEquals("Playing video vid035", player(activity));

        assertEquals(0, search(activity, "no such video").getAdapter().getItemCount());
        activity.onBackPressed();
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void anEmptyQueryStartsNoFetch() throws Exception {
        MainActivity activity = start();
        // A query of only spaces counts as empty, so no list is shown and nothing is written to
        // the search Realm.
        activity.search("  ");
        settle();

        assertEquals(View.GONE, activity.findViewById(R.id.search_list).getVisibility());
        assertEquals(0, Realm.getInstance(MyApplication.searchConfig).where(RealmVideo.class).findAll().size());
    }

    @Test
    public void pagingEndsAtTheLastOrAnEmptyPageAndStartsOverForANewQuery() throws Exception {
        SearchYouTube search = new SearchYouTube();
        search.init();
        search.setQuery("lullaby");
        search.getNextItems();
        // All lullaby results fit in one page, so paging stops after the first call.
        assertTrue(search.noMorePages());

        // reset() clears the paging state so that the new query fetches from its first page.
        search.reset();
        search.setQuery("dance");
        search.getNextItems();
        assertEquals(3, Realm.getInstance(MyApplication.searchConfig).where(RealmVideo.class).equalTo("query", "dance").findAll().size());

        search.init();
        search.setQuery("song");
        // Token "100" points past the results. The empty page that comes back ends paging and
        // clears the token.
        search.setNextPageToken("100");
        search.getNextItems();
        assertNull(search.nextPageToken());
        assertTrue(search.noMorePages());
    }

    @Test
    public void aServiceErrorWithoutDetailsIsCaught() throws Exception {
        // Port 0 lets the system pick a free port. The handler replies 500 with no body (length
        // −1).
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        System.setProperty("youtube.rootUrl", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
        try {
            SearchYouTube search = new SearchYouTube();
            search.init();
            search.setQuery("lullaby");
            search.getNextItems();
            GetVideo getVideo = new GetVideo();
            getVideo.init();
            getVideo.setPlaylistID("PLSingAlongSongs");
            getVideo.getNextItems();
            // Both calls return without throwing, and neither service marks its pages as finished.
            assertFalse(search.noMorePages() || getVideo.noMorePages());
        } finally {
            // The finally block restores the root URL so that later tests reach the shared server
            // even when an assertion fails.
            System.setProperty("youtube.rootUrl", server.rootUrl());
            broken.stop(0);
        }
    }
}
