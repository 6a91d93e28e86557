package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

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
     * download's id and goes to status 1 (pending), which AdApkHelper reads the file back by.
     */
    public void startDownload(Context context) {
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
                    }
                }, showsNotification() ? "开始下载" + (name != null ? name : "") : null);
        AdCardConfig.reportAdEvent(ad, "download_start", false);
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
