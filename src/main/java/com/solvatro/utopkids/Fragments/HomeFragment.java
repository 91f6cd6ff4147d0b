package com.solvatro.utopkids.Fragments;

import android.os.Bundle;

/**
 * The Home page: the playlist grid in its default mode, the bundled playlists in order.
 */
public class HomeFragment extends ViralFragment {

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
