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
     * The paging state of the subclasses that page.
     */
    protected String nextPageToken = null;
    protected boolean noMorePages = false;
    Realm realm;


    public abstract void init() throws IOException;

    public abstract void getNextItems();

    public abstract boolean noMorePages();

    /**
     * Clears the paging state, so that the next getNextItems starts again from the first page.
     */
    public void reset() {
        nextPageToken = null;
        noMorePages = false;
    }
}
