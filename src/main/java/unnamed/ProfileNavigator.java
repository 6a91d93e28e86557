/*
 * Opens the screens reachable from the profile page, each method starting one activity or flow
 * from the held activity, most also sending analytics or stat events. Rich-man race and purchase
 * records first send guest users through login and go on only if the activity is still alive when
 * login returns. openFromDialog loads a link in the background, and OpenWebCallback then opens it
 * in a web view.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.newthememode.ui.ThemeCenterActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;

import java.lang.ref.WeakReference;

public class ProfileNavigator {
    private static String TAG = "NaviProfilePresenter";
    private Activity activity;

    public ProfileNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openFavorites() {
        Intent intent = new Intent(activity, FavoritesListActivity.class);
        Analytics.onEvent(activity, "profileV2Favorite");
        // Assumes the activity is a HipuBaseAppCompatActivity; the cast is how the page id for the
        // report is obtained.
        StatsReporter2.report(3040, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void openMessages() {
        Intent intent = new Intent(activity, MessageListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        Analytics.onEvent(activity, "profileV2Message");
        StatsReporter2.report(3047, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), 0);
    }

    public void openHistory() {
        Intent intent = new Intent(activity, HistoryActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void toggleNightMode() {
        // Stats are sent only when the toggle returns true.
        if (NightModeHelper.toggleNightMode()) {
            new StatEvent.StatEventBuilder(3063).submit();
            Analytics.onEvent(HipuApplication.getInstanceApplication(), "nightModeSwitch");
        }
    }

    public void openFromDialog(Dialog dialog) {
        // The stat event is sent as soon as the load is dispatched, before any result arrives.
        new LinkLoadTask(new OpenWebCallback(activity, dialog)).dispatch();
        new StatEvent.StatEventBuilder(3001).setPage(137).submit();
    }

    public void openSettings() {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void openFeedback() {
        FeedbackMessageActivity.launch(activity);
        // The stored feedback count is reset to 0 once the feedback screen is launched.
        AppSettings.getInstance().setFeedbackCount(0);
    }

    public void openWeMedia() {
        new StatEvent.StatEventBuilder(801)
                .setPage(0)
                .setSource(LoginSource.MINE_WEMEDIA.toString())
                .setPosition(0).submit();
        new WeMediaApplyHelper(activity).startApply(LoginSource.MINE_WEMEDIA);
    }

    public void openRichmanRace(final String url) {
        // Guests log in first, and the race page opens from the login result only if the activity
        // is not null or finishing. Both paths send the same stat right after launching.
        if (AccountManager.getInstance().getCurrentUser().isGuest()) {
            NormalLoginActivity.launchActivityWithListener(activity, new ActivityResultHandler() {
                @Override
                public void onFinishWithIntent(Intent data) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    RichmanRaceWebActivity.launch(activity, url);
                    new StatEvent.StatEventBuilder(3001).setPage(105).submit();
                }

                @Override
                public void onFinish() {
                }
            }, 1, LoginSource.RICH_MAN_RACE);
        } else {
            RichmanRaceWebActivity.launch(activity, url);
            new StatEvent.StatEventBuilder(3001).setPage(105).submit();
        }
    }

    public void openPurchaseRecords() {
        if (AccountManager.getInstance().getCurrentUser().isGuest()) {
            // Passes -1 where the race flow passes 1; after login the records screen opens without
            // the slide transition used in the direct path.
            NormalLoginActivity.launchActivityWithListener(activity, new ActivityResultHandler() {
                @Override
                public void onFinishWithIntent(Intent data) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    activity.startActivity(new Intent(activity, PurchaseRecordActivity.class));
                }

                @Override
                public void onFinish() {
                }
            }, -1, LoginSource.PURCHASE_RECORD);
        } else {
            Intent intent = new Intent(activity, PurchaseRecordActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    public void openSpecialSelling(String url) {
        AdvertisementCard card = AdvertisementCard.createDefault();
        // The current time in milliseconds is passed as this launch's id.
        final long uniqueId = System.currentTimeMillis();
        // The click on a default card is recorded before the page opens.
        AdCardConfig.recordClick(card, true, null);
        YdWebViewActivity.launchActivity(activity, com.wellatro.news.R.string.special_selling, true, url, card, uniqueId);
    }

    public void openMyFollowed() {
        Channel mainChannel = ChannelGroupManager.getInstance().getDefaultChannel();
        MyFollowedActivity.launchActivity(activity, mainChannel, true, true);
    }

    public void openThemeCenter() {
        ThemeCenterActivity.launch(activity);
    }

    public void openUrlWithTitle(String url, String title) {
        YdWebViewActivity.launchActivity(activity, title, true, url);
    }

    /**
     * Holds the activity and dialog weakly so a pending load does not keep them alive. On success
     * it dismisses the dialog if still showing, then opens the URL only when both request and
     * response succeeded and otherwise shows a failure toast; each step is skipped if its object
     * is gone.
     */
    final static class OpenWebCallback implements RequestListener {
        private final WeakReference<Activity> activityRef;
        private final WeakReference<Dialog> dialogRef;

        private OpenWebCallback(Activity activity, Dialog dialog) {
            activityRef = new WeakReference<Activity>(activity);
            dialogRef = new WeakReference<Dialog>(dialog);
        }

        @Override
        public void onSuccess(RequestResult result) {
            Dialog dialog = dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Activity activity = activityRef.get();
            if (activity != null) {
                // The cast relies on the result being the LinkLoadTask dispatched with this
                // callback.
                LinkLoadTask linktask = (LinkLoadTask) result;
                if (linktask.getRequestStatus().isSuccessful() && linktask.getResponseStatus().isSuccessful()) {
                    YdWebViewActivity.launchActivity(activity, null, true, linktask.getUrl(), false);
                } else {
                    ToastUtils.showTextToast("打开失败", false);
                }
            }
        }

        /**
         * A cancelled load leaves the dialog as it is.
         */
        @Override
        public void onCancel() {
            // do nothing.
        }
    }
}
