/*
 * A JobScheduler service that starts the news fetch service with the "job" source each time the
 * system creates it, then dispatches each started job by its id. The periodic job needs nothing
 * beyond that start. Every other id goes to JobSchedulerHelper.runJob with the application
 * context, and the job finishes before onStartJob returns.
 */
package com.wellatro.news.util.fetchnews.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.wellatro.news.util.fetchnews.NewsFetchService;

import unnamed.JobSchedulerHelper;
import unnamed.TraceLogger;

/**
 * Implementation of {@link android.app.job.JobService}.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class YdJobService extends JobService{
    private static final String TAG = "YdJobService";

    public static final int PERIODIC_JOB_ID = 1;
    public static final int CHARGING_JOB_ID = 2;
    public static final int IDLE_JOB_ID = 3;
    public static final int UNMETERED_NETWORK_JOB_ID = 4;

    public static final String CLS_NAME = "com.wellatro.news.util.fetchnews.job.YdJobService";

    public void onStartJobImpl(int jobId) {
        switch (jobId) {
            case PERIODIC_JOB_ID:
                break;
            default:
                // Every id without its own case here, such as CHARGING_JOB_ID, IDLE_JOB_ID and
                // UNMETERED_NETWORK_JOB_ID, runs through the helper.
                JobSchedulerHelper.runJob(jobId, getApplicationContext());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TraceLogger.logInfo(TAG, "---YdJobService onCreate---");
        NewsFetchService.startService(this, "job");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        TraceLogger.logInfo(TAG, "---YdJobService onStartJob---");
        try {
            int jobId = params.getJobId();
            onStartJobImpl(jobId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The work is done synchronously, so there is nothing left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        TraceLogger.logInfo(TAG, "---YdJobService onStopJob---");
        // Returning false tells the system not to reschedule a job it stopped.
        return false;
    }
}
