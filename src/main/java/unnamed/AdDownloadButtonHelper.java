package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;

/**
 * Drives the download button of a feed ad: the status code picks the label, and a click opens
 * the installed app or else the ad.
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
        updateProgress(AdCardConfig.isAdAppInstalled(ad, button.getContext()) ? 102 : ad.getSequence(), ad.getWeight());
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
        AdCardConfig.recordClick(ad, false, null);
        AdDownloadAction.create(ad).open(context);
    }
}
