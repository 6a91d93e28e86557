package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.wellatro.news.R;

/**
 * Whether the user follows a media account or channel, as the card headers show it on their follow button.
 */
public class FollowChecker {

    /**
     * inUserGroup true looks in the signed-in user's channel group, false in the default group g181.
     */
    public static boolean isFollowed(Channel channel, boolean inUserGroup) {
        ChannelGroupManager manager = ChannelGroupManager.getInstance();
        return inUserGroup ? manager.isSubscribed(channel) : manager.isSubscribed(channel, "g181");
    }

    /**
     * Runs after a channel was followed: news of a followed channel reach the user as notifications, so when the
     * app may not post them the user is offered the app's notification settings. onDismiss may be null.
     */
    public static void check(final Activity activity, Channel channel, DialogInterface.OnDismissListener onDismiss) {
        if (activity == null || activity.isFinishing() || channel == null
                || NotificationPermissionChecker.canPostNotifications(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.follow_notification_off, channel.name))
                .setPositiveButton(R.string.open_notification_settings, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
