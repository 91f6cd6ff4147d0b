/*
 * printPages walks the three pages after the first fetches and writes each page's rows to standard
 * output instead of asserting. It prints the Home cards with their video counts, then the
 * favorites grid or the empty text. It then prints the channel groups and clicks the first group
 * to list its channels.
 */
package com.solvatro.utopkids;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvatro.utopkids.Fragments.ChannelFragment;
import com.solvatro.utopkids.Fragments.HomeFragment;
import com.solvatro.utopkids.Fragments.PlaylistFragment;

import org.junit.Test;

/**
 * The start command (see the README): starts the app against the stand-in server, lets the first
 * fetches finish and prints what each page shows.
 */
public class StartApp extends AppTest {

    @Test
    public void printPages() throws InterruptedException {
        MainActivity activity = start();
        // idleFor(3) gives the start-up fetches time to store their data before anything is read.
        idleFor(3);

        System.out.println("== Home");
        RecyclerView home = page(activity, HomeFragment.class).findViewById(R.id.grid_view);
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            View cell = row(home, i);
            System.out.println(text(cell, R.id.playlist_title) + " (" + text(cell, R.id.video_number) + " videos)");
        }

        System.out.println("== Playlist");
        View playlists = page(activity, PlaylistFragment.class);
        RecyclerView favorites = playlists.findViewById(R.id.grid_view);
        for (int i = 0; i < favorites.getAdapter().getItemCount(); i++) {
            System.out.println(text(row(favorites, i), R.id.playlist_title));
        }
        // With no favorites the grid has no rows, so the empty text is printed in their place.
        if (playlists.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE) {
            System.out.println(activity.getString(R.string.empty_playlists));
        }

        System.out.println("== Channel");
        RecyclerView groups = page(activity, ChannelFragment.class).findViewById(R.id.group_list);
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            View group = row(groups, i);
            System.out.println(text(group, R.id.multiple_channel_title) + " (" + text(group, R.id.number_playlist) + " channels)");
        }
        // Clicking the first group fills channel_grid with that group's channels, and settle()
        // lets that finish before the grid is read.
        row(groups, 0).performClick();
        settle();
        RecyclerView channels = page(activity, ChannelFragment.class).findViewById(R.id.channel_grid);
        System.out.println("-- first group expanded:");
        for (int i = 0; i < channels.getAdapter().getItemCount(); i++) {
            View cell = row(channels, i);
            // Channel cells have a textView, so a cell without one is printed as an ad slot.
            System.out.println(cell.findViewById(R.id.textView) == null ? "[ad]"
                    : text(cell, R.id.textView) + ", " + text(cell, R.id.sub_text) + " subscribers");
        }
    }

}
