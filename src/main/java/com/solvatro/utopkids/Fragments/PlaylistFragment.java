/*
 * Builds the Playlist page as a ViralFragment whose first argument is always Favorite.
 */
package com.solvatro.utopkids.Fragments;

import android.os.Bundle;

/**
 * The Playlist page: the playlist grid in "Favorite" mode.
 */
public class PlaylistFragment extends ViralFragment {

    public static PlaylistFragment newInstance(String param1, String param2) {
        PlaylistFragment fragment = new PlaylistFragment();
        Bundle args = new Bundle();
        // The caller's param1 is ignored and replaced by Favorite.
        args.putString("param1", "Favorite");
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
