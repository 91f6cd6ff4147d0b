package com.solvatro.utopkids.services;

import io.realm.Realm;

import java.io.IOException;

/**
 *
 *         This is the super class that all other GetYouTubeItem classes expand
 *
 */

public abstract class GetYouTubeItems {


    /**
     * Fields shared by subclasses that do not declare their own.
     */
    protected String nextPageToken = null;
    protected boolean noMorePages = false;
    Realm realm;


    public abstract void init() throws IOException;

    public abstract void getNextItems();

    public abstract boolean noMorePages();

    /**
     * Clears only these fields; subclasses declaring their own nextPageToken or noMorePages keep
     * them.
     */
    public void reset() {
        nextPageToken = null;
        noMorePages = false;
    }
}
