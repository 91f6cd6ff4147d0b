package com.solvatro.utopkids.Fragments;

import android.support.v4.app.Fragment;

/**
 * A page of the main pager.
 */
public abstract class FragmentEx extends Fragment {

    public abstract void willBeDisplayed();

    public abstract void willBeHidden();

    public abstract void refresh();
}
