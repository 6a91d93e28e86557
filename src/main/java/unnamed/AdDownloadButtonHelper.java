package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;

import java.util.UUID;

/**
 * Drives the download button of a feed ad: the status code picks the label, and a click opens
 * the installed app, starts or installs the app's download, or else opens the ad.
 */
public class AdDownloadButtonHelper implements View.OnClickListener {
    private final TextView button;
    private AdvertisementCard ad;
    private AdViewReporter reporter;
    private int status;

    public AdDownloadButtonHelper(TextView button) {
        this.button = button;
        button.setOnClickListener(this);
    }

    public void bind(AdvertisementCard ad, AdViewReporter reporter) {
        this.ad = ad;
        this.reporter = reporter;
        if (TextUtils.isEmpty(ad.buttonName)) {
            ad.buttonName = button.getResources().getString(R.string.ad_download_default);
        }
        // As the feed's download button (AdDownloadWithIconButton) does: an installed app opens,
        // an installer already downloaded installs.
        if (AdCardConfig.isAdAppInstalled(ad, button.getContext())) {
            ad.setSequence(102);
            ad.setWeight(100);
        } else if (!TextUtils.isEmpty(AdApkHelper.getApkPath(ad))) {
            ad.setSequence(103);
            ad.setWeight(100);
        }
        updateProgress(ad.getSequence(), ad.getWeight());
    }

    public void updateProgress(int status, int progress) {
        this.status = status;
        String text;
        if (status == 0) {
            text = ad.buttonName;
        } else if (status == 1) {
            text = button.getResources().getString(R.string.ad_download_pending);
        } else if (status == 4) {
            text = button.getResources().getString(R.string.ad_download_to_continue);
        } else if (status == 16) {
            text = button.getResources().getString(R.string.ad_download_failed);
        } else if (status == 101) {
            text = button.getResources().getString(R.string.ad_download_installing);
        } else if (status == 102) {
            text = button.getResources().getString(R.string.ad_download_open);
        } else if (status == 103 || status == 8) {
            text = button.getResources().getString(R.string.ad_download_install);
        } else {
            text = progress >= 0 ? progress + "%" : button.getResources().getString(R.string.ad_download_to_pause);
        }
        button.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (ad == null) {
            return;
        }
        if (reporter != null) {
            reporter.report();
        }
        Context context = v.getContext();
        if (status == 102) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(ad.getPackageName());
            if (intent != null) {
                AdCardConfig.trackEvent(ad, null, null, null);
                context.startActivity(intent);
                return;
            }
        }
        // As on the feed's download button (AdDownloadWithIconButton): an app not downloaded yet
        // starts downloading, a finished download is installed, a failed one is reset; other ads
        // open as any other.
        if (status == 0 && !TextUtils.isEmpty(ad.getUrl())) {
            AdCardConfig.trackEvent(ad, null, null, UUID.randomUUID().toString());
            AdDownloadAction.create(ad).startDownload(context);
            updateProgress(ad.getSequence(), ad.getWeight());
            return;
        }
        if (status == 103 || status == 8) {
            String path = AdApkHelper.getApkPath(ad);
            if (!TextUtils.isEmpty(path)) {
                AdApkHelper.installApk(context, path, ad);
                updateProgress(101, 100);
            } else {
                updateProgress(0, 0);
            }
            return;
        }
        if (status == 16) {
            updateProgress(0, -1);
            return;
        }
        AdCardConfig.recordClick(ad, false, null);
        AdDownloadAction.create(ad).open(context);
    }
}
