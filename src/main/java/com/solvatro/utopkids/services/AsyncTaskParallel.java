package com.solvatro.utopkids.services;

import android.os.AsyncTask;

/**
 * The base of the background fetches. execute() runs them on AsyncTask's serial executor, so
 * fetches started together run one after another in the order called.
 */
public abstract class AsyncTaskParallel<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
