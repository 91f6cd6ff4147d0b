/*
 * Base for Robolectric tests that run the whole app against a local YouTubeApiServer. The first
 * time a test class runs, the server is started and kept, and its root URL goes into the
 * youtube.rootUrl system property that YouTubeAPI.create reads, so every fetch goes there. start
 * builds MainActivity through its lifecycle and uses settle to wait for the fetches it begins. The
 * other helpers read pages, bound rows, the player text and ad request flags.
 */
package com.solvatro.utopkids;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import youtubeapi.YouTubeApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, against the YouTube Data API stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static YouTubeApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The null check lets every subclass's @BeforeClass share one server; the property must be
        // set before the first YouTubeAPI.create call.
        if (server == null) {
            server = YouTubeApiServer.start(0);
            System.setProperty("youtube.rootUrl", server.rootUrl());
        }
    }

    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Waits for the background fetches, and the ones they start, and runs what they post to the main thread. */
    static void settle() throws InterruptedException {
        // Four rounds: each waits for every task queued on the serial executor before its marker,
        // then runs main-thread work, which may queue more fetches for the next round. Chains
        // deeper than four rounds are not waited for.
        for (int i = 0; i < 4; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    done.countDown();
                }
            });
            // The result of await is ignored, so after 30 seconds the test goes on without failing
            // here.
            done.await(30, TimeUnit.SECONDS);
            shadowOf(getMainLooper()).idle();
        }
    }

    static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The view of the page of that class. */
    static View page(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The row at position as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound outside layout, so any position can be read even when
        // off screen; the view is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** What the player shows. */
    static String player(MainActivity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.player)).getChildAt(0)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether the ad view's last request was marked as designed for families. */
    static boolean forFamilies(View adView) throws ReflectiveOperationException {
        Field request = NativeExpressAdView.class.getDeclaredField("request");
        request.setAccessible(true);
        Bundle extras = ((AdRequest) request.get(adView)).getNetworkExtrasBundle(AdMobAdapter.class);
        // False when no AdMob extras were set, or when the flag is missing, since getBoolean then
        // returns false.
        return extras != null && extras.getBoolean("is_designed_for_families");
    }
}
