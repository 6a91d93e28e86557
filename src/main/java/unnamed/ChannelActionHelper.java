/*
 * Static helpers that report channel-creation and push-click actions to Analytics and
 * StatsReporter2, show toasts when creating or deleting a channel fails, and bring the app forward
 * from a push.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.UUID;

public class ChannelActionHelper {
    public static void openChannelFromDiscover(ChannelInfo channel, String docID, String title, String actionSrc) {

        FeedItem docppage = new FeedItem();
        docppage.title = title;
        docppage.docId = docID;

        ContentValues extra = new ContentValues();
        int type;
        // Only "webViewDiscover" gives type 300. Any other source, including null, is reported as
        // searchResultView with type 302.
        if ("webViewDiscover".equals(actionSrc)) {
            extra.put("actionSrc", "webViewDiscover");
            type = 300;
            Analytics.logEvent(null, "createChannel", "actionSrc", "webViewDiscover");
        } else {
            extra.put("actionSrc", "searchResultView");
            type = 302;
            Analytics.logEvent(null, "createChannel", "actionSrc", "searchResultView");
        }
        StatsReporter2.reportChannelAction(40, type, channel, docppage, null, null, extra);
    }

    public static void showCreateChannelError(int retcode) {
        String msg = "";
        // Codes above 699 use the shared server-error text, and code 5 leaves the message empty.
        // Any other code gets the generic create-failed text. The toast is shown even when the
        // message is empty.
        if (retcode > 699) {
            msg = ToastUtils.getErrorMessage(retcode);
        } else if (retcode != 5) {
            msg = ResourceUtils.getString(R.string.create_channel_failed);
        }
        ToastUtils.showTextToast(msg, false);
    }

    public static void showDeleteChannelError(int retcode) {
        String msg = "";
        // Uses the same code rules as showCreateChannelError, but with the delete-failed text.
        if (retcode > 699) {
            msg = ToastUtils.getErrorMessage(retcode);
        } else if (retcode != 5) {
            msg = ResourceUtils.getString(R.string.delete_channel_failed);
        }
        ToastUtils.showTextToast(msg, false);
    }

    public static void openAppFromPush(Activity activity) {
        // Nothing happens when no task is found. When a task exists but its running info cannot be
        // read, the open events are logged and the home screen is launched instead.
        if (TaskHelper.findTask(activity) != null) {
            ActivityManager.RunningTaskInfo taskInfo = TaskHelper.getRunningTaskInfo(activity);
            if (taskInfo != null) {
                TaskHelper.moveTaskToFront(activity, taskInfo);
            } else {
                new ReportEvent.EventBuilder(1602).report();
                Analytics.logEvent(HipuApplication.getInstanceApplication(), "openApp");
                new ReportEvent.EventBuilder(3124).report();
                Analytics.logEvent(null, "openByPushTopic");
                NavibarHomeActivity.launchToGroup(activity, null, null, false);
            }
        }
    }

    public static void openPushDocument(String token, String docId, PushMeta pushMeta) {
        // A null docId or null pushMeta skips all reporting.
        if (null != docId && null != pushMeta) {

            ContentReporter fir = new ContentReporter(null);
            fir.logPushDialog(docId, pushMeta, token, null);
            fir.flush();
            // Each click is tagged with a fresh random UUID, so two clicks on the same document
            // stay separate.
            StatsReporter2.reportAction(48, docId, token, pushMeta, null, null, UUID.randomUUID().toString());
            Analytics.logEvent(null, "clickPushDoc");
        }
    }
}
