package com.yy.richsdk.keepalive.base;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for the richsdk keep-alive job base: a JobService whose jobs finish at once (being
 * started is all a keep-alive job is for).
 */
public class Sjob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
