/*
 * Checks formatting and layout rules on their own: duration text, grid column counts for a given
 * screen width, and where VideoAdapter puts the header, ad rows and footer around the video rows.
 * playlist() builds the data for the last check by writing a playlist and its ordered entries
 * straight into Realm. It then wraps them in a detached RecyclerView, so no server fetch is
 * involved.
 */
package com.solvatro.utopkids;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvatro.utopkids.adapter.VideoAdapter;
import com.solvatro.utopkids.extras.Utils;
import com.solvatro.utopkids.extras.VideoDuration;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmVideo;
import com.solvatro.utopkids.objects.RealmVideoList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.Sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class RulesTest extends AppTest {

    @Test
    public void videoDurationsReadAsAClock() {
        assertEquals("4:05", VideoDuration.toHumanReadableString("PT4M5S"));
        assertEquals("1:02:03", VideoDuration.toHumanReadableString("PT1H2M3S"));
        assertEquals("0:45", VideoDuration.toHumanReadableString("PT45S"));
        // An empty duration gives an empty string.
        assertEquals("", VideoDuration.toHumanReadableString(""));
    }

    @Test
    public void columnsFitTheScreensWidthAndAreAtLeastOne() {
        // setQualifiers changes the screen width the utilities read. At 720dp the two grids fit 4
        // and 6 columns.
        RuntimeEnvironment.setQualifiers("w720dp");
        assertEquals(4, Utils.calculateNoOfColumnsChild(RuntimeEnvironment.getApplication()));
        assertEquals(6, Utils.calculateNoOfColumnsChannelChild(RuntimeEnvironment.getApplication()));
        // At 100dp the width fits less than one column, and both results are still 1.
        RuntimeEnvironment.setQualifiers("w100dp");
        assertEquals(1, Utils.calculateNoOfColumnsChild(RuntimeEnvironment.getApplication()));
        assertEquals(1, Utils.calculateNoOfColumnsChannelChild(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void videoRowsSitBetweenTheHeaderAdsAndTheFooter() throws Exception {
        MainActivity activity = start();
        RecyclerView list = playlist(activity, 25, 30);

        // 25 videos plus the header, the footer, and ads after video 9 and video 19, at rows 11
        // and 22.
        assertEquals(25 + 2 + 2, list.getAdapter().getItemCount());
        assertEquals("Playlist", text(row(list, 0), R.id.video_title));
        assertEquals("video 0", text(row(list, 1), R.id.video_title));
        assertEquals("video 9", text(row(list, 10), R.id.video_title));
        assertNotNull(row(list, 11).findViewById(R.id.adView));
        assertEquals("video 10", text(row(list, 12), R.id.video_title));
        assertNotNull(row(list, 22).findViewById(R.id.adView));
        // The last video sits at row 27 (25 videos + header + 2 ads − 1), directly above the
        // footer at row 28.
        assertEquals("video 24", text(row(list, 27), R.id.video_title));
        View footer = row(list, 28);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.loadmore_button).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.done).getVisibility());

        // When count equals itemCount the playlist is complete, so the footer shows done instead
        // of load more.
        footer = row(playlist(activity, 25, 25), 28);
        assertEquals(View.GONE, footer.findViewById(R.id.loadmore_button).getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.done).getVisibility());
    }

    /** A playlist screen list over count stored videos of a playlist that holds itemCount. */
    private static RecyclerView playlist(MainActivity activity, final int count, final long itemCount) {
        // The ID embeds itemCount, so the two calls in the test create rows with different primary
        // keys.
        final String id = "PL" + itemCount;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmPlaylist playlist = realm.createObject(RealmPlaylist.class, id);
                playlist.setDefaultTitle("Playlist");
                playlist.setPlaylistItemCount(itemCount);
                for (int i = 0; i < count; i++) {
                    RealmVideo video = realm.createObject(RealmVideo.class, id + "v" + i);
                    video.setDefaultTitle("video " + i);
                    // Entry keys (id + i) differ from video keys (id + "v" + i).
                    RealmVideoList entry = realm.createObject(RealmVideoList.class, id + i);
                    entry.setPlaylistID(id);
                    entry.setPosition((long) i);
                    entry.setVideo(video);
                }
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Sorting by position gives the adapter its rows in the order the loop wrote them.
        list.setAdapter(new VideoAdapter(realm.where(RealmVideoList.class).equalTo("playlistID", id).findAllSorted("position", Sort.ASCENDING), false));
        return list;
    }
}
