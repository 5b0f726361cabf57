/*
 * AsyncTask base whose doInBackground throws AbstractMethodError, so every subclass must override
 * it.
 */
package com.galvevia.cleanexpert;

import android.os.AsyncTask;

public class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @Override
    protected Result doInBackground(Params... paramsArray) {
        throw new AbstractMethodError();
    }
}
