package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for Google datatransport's upload job service: a job runs until the app calls
 * jobFinished. The static a is a field of it that the app reads.
 */
public class JobInfoSchedulerService extends JobService {

    public static int a;

    @Override
    public boolean onStartJob(JobParameters params) {
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
