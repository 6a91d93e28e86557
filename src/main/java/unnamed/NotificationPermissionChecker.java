package unnamed;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications.
 */
public class NotificationPermissionChecker {

    public static boolean canPostNotifications(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
