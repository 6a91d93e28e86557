package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Looks at the app's own tasks: the task an activity runs in, the app's other running task (the
 * one the user left the app in) and bringing that task to the front.
 */
public class TaskHelper {

    private static ActivityManager activityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * The app task holding the activity, null when the system lists none for it.
     */
    public static ActivityManager.AppTask findTask(Activity activity) {
        ActivityManager am = activityManager(activity);
        if (am == null) {
            return null;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null) {
            return null;
        }
        for (ActivityManager.AppTask task : tasks) {
            try {
                if (task.getTaskInfo().id == activity.getTaskId()) {
                    return task;
                }
            } catch (IllegalArgumentException e) {
                // The task went away while the list was read.
            }
        }
        return null;
    }

    /**
     * Another running task of this app than the activity's own, null when there is none.
     */
    public static ActivityManager.RunningTaskInfo getRunningTaskInfo(Activity activity) {
        ActivityManager am = activityManager(activity);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return null;
        }
        String packageName = activity.getPackageName();
        for (ActivityManager.RunningTaskInfo info : tasks) {
            if (info.id != activity.getTaskId() && info.baseActivity != null
                    && packageName.equals(info.baseActivity.getPackageName())) {
                return info;
            }
        }
        return null;
    }

    public static void moveTaskToFront(Activity activity, ActivityManager.RunningTaskInfo taskInfo) {
        ActivityManager am = activityManager(activity);
        if (am != null && taskInfo != null) {
            am.moveTaskToFront(taskInfo.id, 0);
        }
    }
}
