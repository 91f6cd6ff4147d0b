package com.solvatro.utopkids;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.utopkids.objects.RealmVideo;

import org.junit.Test;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SearchTest extends AppTest {

    private static RecyclerView search(MainActivity activity, String query) throws InterruptedException {
        searchView(activity.getWindow().getDecorView()).setQuery(query, true);
        settle();
        return activity.findViewById(R.id.search_list);
    }

    /** The search field in the action bar. */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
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
        assertNull(Realm.getDefaultInstance().where(RealmVideo.class).equalTo("videoID", "vid029").findFirst());

        row(results, 1).performClick();
        assertEquals("Playing video vid035", player(activity));

        assertEquals(0, search(activity, "no such video").getAdapter().getItemCount());
        activity.onBackPressed();
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void anEmptyQueryStartsNoFetch() throws Exception {
        MainActivity activity = start();
        activity.search("  ");
        settle();

        assertEquals(View.GONE, activity.findViewById(R.id.search_list).getVisibility());
        assertEquals(0, Realm.getInstance(MyApplication.searchConfig).where(RealmVideo.class).findAll().size());
    }
}
