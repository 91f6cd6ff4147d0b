package com.solvatro.utopkids;

import com.facebook.soloader.SoLoader;

/**
 * The host's part: Robolectric has no native library folder for SoLoader, which Fresco starts.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
