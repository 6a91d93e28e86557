package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * What a click on an ad does: opens its deep link when an app takes it, else its landing URL.
 */
public class AdDownloadAction {
    private AdvertisementCard ad;

    public static AdDownloadAction create(AdvertisementCard ad) {
        AdDownloadAction action = new AdDownloadAction();
        action.setAd(ad);
        return action;
    }

    public void setAd(AdvertisementCard ad) {
        this.ad = ad;
    }

    public void release() {
        this.ad = null;
    }

    /** The click position is already in the ad's URL; the ad opens as any other. */
    public void handleClick(Context context, ClickPosition position) {
        open(context);
    }

    /**
     * True when the deep link or the landing page was started, false when the ad has nowhere to
     * go.
     */
    public boolean open(Context context) {
        if (ad == null) {
            return false;
        }
        if (!TextUtils.isEmpty(ad.getDeepLinkUrl()) && start(context, ad.getDeepLinkUrl())) {
            AdCardConfig.reportJump(ad, false, null);
            return true;
        }
        if (!TextUtils.isEmpty(ad.getUrl())) {
            return start(context, ad.getUrl());
        }
        return false;
    }

    /** Opens the ad's installed app; when it has no launcher entry the ad opens as any other. */
    public void launchApp(Context context) {
        if (ad == null) {
            return;
        }
        Intent intent = TextUtils.isEmpty(ad.getPackageName()) ? null
                : context.getPackageManager().getLaunchIntentForPackage(ad.getPackageName());
        if (intent == null) {
            open(context);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            open(context);
        }
    }

    /**
     * Hands the app ad's installer (its link) to the system's download service; the ad keeps the
     * download's id and goes to status 1 (pending), which AdApkHelper reads the file back by, and
     * follows the download until it ends (watch).
     */
    public void startDownload(final Context context) {
        if (ad == null || TextUtils.isEmpty(ad.getUrl())) {
            return;
        }
        String name = !TextUtils.isEmpty(ad.appName) ? ad.appName : ad.title;
        DownloadManager.startDownload(context, ad.getUrl(), AdApkHelper.APK_MIME_TYPE, showsNotification(),
                new DownloadManager.DownloadIdCallback() {
                    @Override
                    public void onDownloadId(long id) {
                        ad.setDownloadId(id);
                        ad.setSequence(1);
                        ad.setWeight(0);
                        watch(context.getApplicationContext(), ad);
                    }
                }, showsNotification() ? "开始下载" + (name != null ? name : "") : null);
        AdCardConfig.reportAdEvent(ad, "download_start", false);
    }

    /**
     * Reads the ad's download from the system's download service once a second until it ends:
     * its status (the service's codes: 1 pending, 2 running, 4 paused, 8 done, 16 failed, also
     * when the download is gone) and percentage (-1 while the size is unknown) become the ad's
     * sequence and weight, and go to its download buttons as an AdProgressEvent.
     */
    private static void watch(final Context context, final AdvertisementCard ad) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.app.DownloadManager service =
                        (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                int status = android.app.DownloadManager.STATUS_FAILED;
                int progress = -1;
                Cursor cursor = service.query(new android.app.DownloadManager.Query().setFilterById(ad.getDownloadId()));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));
                        long total = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        long done = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        progress = total > 0 ? (int) (done * 100 / total) : -1;
                    }
                    cursor.close();
                }
                ad.setSequence(status);
                ad.setWeight(progress);
                AdProgressEvent event = new AdProgressEvent();
                event.adId = ad.getAdId();
                event.status = status;
                event.progress = progress;
                EventBus.getDefault().postSticky(event);
                if (status != android.app.DownloadManager.STATUS_SUCCESSFUL && status != android.app.DownloadManager.STATUS_FAILED) {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /** Whether the user sees the download in the notification area. */
    protected boolean showsNotification() {
        return true;
    }

    /** Opens the dialer with the ad's phone number. */
    public void dial(Context context) {
        if (ad == null || TextUtils.isEmpty(ad.phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ad.phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static boolean start(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Sends the reader's sign-up form for the ad to the ad server. */
    public void submitForm(String name, String phone, Context context) {
        if (ad == null) {
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("name", name);
        form.put("phone", phone);
        AdCardConfig.reportAdEvent(ad, "form_submit", false, form);
    }

    /**
     * Books the ad's game: tells the ad server which app (id and package) the reader reserved,
     * then opens the ad's reservation page.
     */
    public void reserve(String appId, String packageName, Activity activity) {
        if (ad == null) {
            return;
        }
        Map<String, String> extra = new HashMap<>();
        extra.put("appid", appId);
        extra.put("package_name", packageName);
        AdCardConfig.reportAdEvent(ad, "reserve", false, extra);
        open(activity);
    }
}
