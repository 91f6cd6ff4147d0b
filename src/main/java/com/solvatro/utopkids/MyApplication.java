/*
 * Sets up storage and image loading once per process: two named Realm configurations, with the
 * default pointing at the main one, plus Fresco.
 */
package com.solvatro.utopkids;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the two databases, the default one and one for search results, and starts Fresco.
 */
public class MyApplication extends Application {

    public static RealmConfiguration realmConfig;
    /**
     * A separate file for search results, so searches stay apart from the main data.
     */
    public static RealmConfiguration searchConfig;
    private static Context context;
    private static boolean playlistapicomplete = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Realm must be initialized before either configuration is built.
        Realm.init(this);
        realmConfig = new RealmConfiguration.Builder().name("utopkids.realm").build();
        searchConfig = new RealmConfiguration.Builder().name("search.realm").build();
        // From here on, Realm.getDefaultInstance elsewhere opens utopkids.realm.
        Realm.setDefaultConfiguration(realmConfig);
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return context;
    }

    public static void setPlaylistapicomplete(boolean complete) {
        playlistapicomplete = complete;
    }
}
