/*
 * Shows one download notification, replaced in place, for progress, failure and success, and hands
 * a downloaded file to HipuService for install. getInstance must run first: it stores the
 * application context and builds the shared static builder and manager that the other methods use.
 * Progress calls are throttled against lastProgress, which the install, failure and success paths
 * reset to 0 so the next download starts fresh. The static notification field is set only by
 * showSuccess, and cancel acts on that field alone.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.wellatro.news.HipuService;
import com.wellatro.news.R;

public class DownloadNotification {
    private static DownloadNotification instance;
    private static Context context;
    private static NotificationCompat.Builder builder;
    private static NotificationManager notificationManager;
    private int lastProgress;
    /**
     * One ID for every state, so each notify replaces the previous entry.
     */
    private static int NOTIFICATION_ID = 26760;
    private static Notification notification;

    private static void initNotification() {
        notificationManager = (NotificationManager) AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        PushNotifier.createSilentChannel(AppContextHolder.getAppContext());
        builder = new NotificationCompat.Builder(AppContextHolder.getAppContext(), "zxpad_2");
        builder.setContentTitle(AppContextHolder.getAppContext().getString(R.string.notification_download_title))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.status_icon);
    }

    public static DownloadNotification getInstance() {
        if (instance == null) {
            synchronized (DownloadNotification.class) {
                if (instance == null) {
                    instance = new DownloadNotification();
                    DownloadNotification.context = AppContextHolder.getAppContext();
                    initNotification();
                }
            }
        }
        return instance;
    }

    public void updateProgress(int progress) {
        // Divided by 100 onto the bar's 0 to 100 scale: 5050 shows 50, and the remainder is
        // dropped.
        int progress2 = progress / 100;
        // Repaints only when the value is at least 2 above the last one shown: from 48, a value of
        // 49 is skipped and 50 is posted.
        if (progress2 - this.lastProgress > 1) {
            this.lastProgress = progress2;
            builder.setProgress(100, progress2, false);
            builder.setOngoing(true);
            builder.setContentTitle(AppContextHolder.getAppContext().getString(R.string.notification_download_title));
            builder.setContentText(AppContextHolder.getAppContext().getString(R.string.notification_download_progress, progress2, "%"));

            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    public void startInstallService(String id) {
        if (DownloadNotification.context != null) {
            Intent intent = new Intent(DownloadNotification.context, HipuService.class);
            intent.putExtra("file_path", id);
            intent.putExtra("service_type", 140);
            // The progress entry is removed before the service starts, and lastProgress is zeroed
            // so the next download repaints from its first step.
            notificationManager.cancel(NOTIFICATION_ID);
            DownloadNotification.context.startService(intent);
            this.lastProgress = 0;
        }
    }

    public void showFailed() {
        Intent intent = new Intent(DownloadNotification.context, HipuService.class);
        // Tapping the failure entry sends service type 150 to HipuService, with no file path.
        intent.putExtra("service_type", 150);

        // Uses the same request code and component as showSuccess, so both share one PendingIntent
        // whose extras FLAG_UPDATE_CURRENT replaces; FLAG_ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getService(DownloadNotification.context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentTitle(AppContextHolder.getAppContext().getString(R.string.notification_download_title));
        builder.setContentText(AppContextHolder.getAppContext().getString(R.string.notification_download_failed));
        // A zero max and zero progress remove the bar left by updateProgress.
        builder.setProgress(0, 0, false);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        Notification note = builder.build();
        notificationManager.notify(NOTIFICATION_ID, note);
        this.lastProgress = 0;
    }

    public void showSuccess(String id) {
        // Removes an earlier success entry; cancel does nothing unless an earlier showSuccess set
        // notification.
        cancel();
        if (DownloadNotification.context != null) {
            Intent intent = new Intent(DownloadNotification.context, HipuService.class);
            intent.putExtra("file_path", id);
            intent.putExtra("service_type", 140);
            PendingIntent pendingIntent = PendingIntent.getService(DownloadNotification.context, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(DownloadNotification.context.getResources().getString(R.string.download_finished_ask_install))
                    .setSmallIcon(R.drawable.status_icon)
                    .setContentText(DownloadNotification.context.getResources().getString(R.string.notification_downlaod_success))
                    .setProgress(0, 0, false)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setAutoCancel(true);
            // Below API 16 the older getNotification call is used in place of build.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.getNotification();
            } else {
                notification = builder.build();
            }
            notificationManager.notify(NOTIFICATION_ID, notification);
            this.lastProgress = 0;
        }
    }

    public void cancel() {
        // Entries from updateProgress or showFailed leave notification null, so they are not
        // removed here.
        if (notification != null) {
            notificationManager.cancel(NOTIFICATION_ID);
            notification = null;
        }
    }
}
