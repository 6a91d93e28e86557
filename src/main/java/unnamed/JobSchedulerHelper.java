package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.wellatro.news.util.fetchnews.job.YdJobService;

public class JobSchedulerHelper {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJob(int jobId, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        TraceLogger.logInfo("YdJobServiceHelper", "scheduleJob(): JobId=" + jobId);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (null == jobScheduler) {
            TraceLogger.logInfo("YdJobServiceHelper", "YdJobServiceHelper.schedule() jobScheduler is null");
            return;
        }

        JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(context.getPackageName(), YdJobService.class.getName()));
        // Id 1 repeats every 10 minutes (10 * 60 * 1000 = 600000 ms); from API 24 the framework
        // raises periods below 15 minutes to 15. Ids 2, 3 and 4 run once, at least 10 minutes
        // later, and need charging, device idle or an unmetered network. Other ids set no
        // constraint, and build() rejects a job with none.
        switch (jobId){
            case 1:
                builder.setPeriodic(10 * 60 * 1000);
                break;
            case 2:
                builder.setMinimumLatency(10 * 60 * 1000);
                builder.setRequiresCharging(true);
                break;
            case 3:
                builder.setMinimumLatency(10 * 60 * 1000);
                builder.setRequiresDeviceIdle(true);
                break;
            case 4:
                builder.setMinimumLatency(10 * 60 * 1000);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
                break;
            default:
                break;
        }

        // A persisted job survives reboot, which requires the RECEIVE_BOOT_COMPLETED permission.
        // Scheduling the same id again replaces the pending job.
        builder.setPersisted(true);

        int scheduleResult = jobScheduler.schedule(builder.build());
        // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0).
        if (scheduleResult <= 0) {
            TraceLogger.logInfo("YdJobServiceHelper", "YdJobServiceHelper.schedule() jobScheduler.schedule result <= 0");
            return;
        }
    }

    /**
     * A one-shot job (charging, idle, unmetered network) that ran is set again, so it comes back at
     * its next chance.
     */
    public static void runJob(int jobId, Context context) {
        scheduleJob(jobId, context);
    }
}
