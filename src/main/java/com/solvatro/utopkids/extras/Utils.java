/*
 * Counts how many fixed-width grid cells fit across the screen: 180 dp cells for playlists or 120
 * dp cells for channels.
 */
package com.solvatro.utopkids.extras;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * How many grid cells fit the screen's width, at least one.
 */
public class Utils {
    private static final int PLAYLIST_CELL_DP = 180;
    private static final int CHANNEL_CELL_DP = 120;

    public static int calculateNoOfColumnsChild(Context context) {
        return columns(context, PLAYLIST_CELL_DP);
    }

    public static int calculateNoOfColumnsChannelChild(Context context) {
        return columns(context, CHANNEL_CELL_DP);
    }

    private static int columns(Context context, int cellWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Example: 1080 px at density 3.0 is 360 dp, which gives 2 playlist columns or 3 channel
        // columns; a screen under 120 dp rounds down to 0 for both, and max raises that to 1.
        return Math.max(1, (int) (dpWidth / cellWidthDp));
    }
}
