package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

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

    public void open(Context context) {
        if (ad == null) {
            return;
        }
        if (!TextUtils.isEmpty(ad.getDeepLinkUrl()) && start(context, ad.getDeepLinkUrl())) {
            AdCardConfig.reportJump(ad, false, null);
            return;
        }
        if (!TextUtils.isEmpty(ad.getUrl())) {
            start(context, ad.getUrl());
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
}
