/*
 * Runs one getNextItems call of a GetYouTubeItems subclass on a background thread and logs when it
 * finishes.
 */
package com.solvatro.utopkids.services;

import android.util.Log;

/**
 *
 *         Runs the next fetch of a GetYouTubeItems object in the background
 *
 */

public class GetYouTubeItemsTask extends AsyncTaskParallel<Void, Void, GetYouTubeItems> {

    GetYouTubeItems getYouTubeItems;

    public GetYouTubeItemsTask (GetYouTubeItems getYouTubeItems) {
        this.getYouTubeItems = getYouTubeItems;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected GetYouTubeItems doInBackground(Void... params) {
        getYouTubeItems.getNextItems();
        Log.d("GETAPI", "HERE");

        // Returns null, so onPostExecute always receives null; the fetched data are in Realm.
        return null;

    }

    @Override
    protected void onPostExecute(GetYouTubeItems playlist) {
        Log.d("GETAPI", "DONE");

    }

}
