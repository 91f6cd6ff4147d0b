/*
 * Stand-in for the YouTube Android player (a player, not served here): a fragment whose player keeps
 * what it was last given and shows it as text, so that the screen tells what plays.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer {
    private TextView screen;
    private String showing = "";

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setText(showing);
        return screen;
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, false);
    }

    private void show(String text) {
        showing = text;
        if (screen != null) {
            screen.setText(text);
        }
    }

    @Override
    public void cuePlaylist(String playlistId) {
        show("Cued playlist " + playlistId);
    }

    @Override
    public void loadPlaylist(String playlistId, int startIndex, int timeMillis) {
        show("Playing playlist " + playlistId + " from index " + startIndex);
    }

    @Override
    public void loadVideo(String videoId) {
        show("Playing video " + videoId);
    }
}
