/* Stand-in for the YouTube Android player (a player, not served here): what the app asks a player to do. */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void cuePlaylist(String playlistId);

    void loadPlaylist(String playlistId, int startIndex, int timeMillis);

    void loadVideo(String videoId);

    interface OnInitializedListener {
        void onInitializationSuccess(YouTubePlayer player, boolean wasRestored);
    }
}
