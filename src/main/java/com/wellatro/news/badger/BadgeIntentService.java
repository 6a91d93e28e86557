package com.wellatro.news.badger;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * Launchers that take the icon count from the app's notification (MIUI): the count is posted as
 * the number of a notification, and a count of 0 removes it.
 */
public class BadgeIntentService extends IntentService {
    private static final String EXTRA_COUNT = "badgeCount";
    private static final int NOTIFICATION_ID = 0x8ad6e;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    public static void applyCountByNotification(Context context, int count) {
        context.startService(new Intent(context, BadgeIntentService.class).putExtra(EXTRA_COUNT, count));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int count = intent.getIntExtra(EXTRA_COUNT, 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (count <= 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification notification = new Notification.Builder(this)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setSmallIcon(getApplicationInfo().icon)
                .setNumber(count)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
