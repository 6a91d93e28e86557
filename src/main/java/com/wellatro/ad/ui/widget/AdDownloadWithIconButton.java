/*
 * Drives an ad's download button through a small integer state machine that also sets the button
 * text, an optional progress label, a leading icon and a busy flag. bind() works out the starting
 * state from the card, the ad cache, global config and whether the app or its APK is already
 * present. Clicks act on the current state: launch, install, start a download, or reset after a
 * failure. updateState() is the single place that stores the state and redraws the button. After
 * an install starts, a weak handler polls every six seconds to see whether the app has appeared.
 */
package com.wellatro.ad.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.util.UUID;

import unnamed.AdApkHelper;
import unnamed.AdCacheManager;
import unnamed.AdCardConfig;
import unnamed.AdConfigManager;
import unnamed.AdDownloadAction;
import unnamed.AdSilentDownloadAction;
import unnamed.AdViewReporter;
import unnamed.AdvertisementCard;
import unnamed.DisplayUtil;
import unnamed.NightModeManager;
import unnamed.WeakHandler;

@NBSInstrumented
public class AdDownloadWithIconButton extends LinearLayout implements View.OnClickListener {
    TextView progressView;
    TextView statusView;
    Drawable icon;
    private AdvertisementCard ad;
    private AdViewReporter callback;

    /**
     * True while the button shows a state in which clicks are ignored. updateState() sets it from
     * the state, and resetRunnable clears it.
     */
    private boolean busy;
    /**
     * Counts install-check messages since the last switch to state 101. updateState(101, …) sets
     * it back to zero.
     */
    private int retryCount = 0;
    private int status = 0;
    private AdDownloadAction downloadAction;

    @SuppressLint("HandlerLeak")
    private WeakHandler<AdDownloadWithIconButton> handler = new WeakHandler<AdDownloadWithIconButton>(AdDownloadWithIconButton.this) {
        @Override
        protected void onMessage(Message msg, @NonNull AdDownloadWithIconButton adDownloadWithIconButton) {
            // Each message raises the count, so checks run at counts 1 to 19. The 20th message,
            // about 120 seconds after the install began, gives up and moves to state 103. An
            // install that is found earlier moves the button to 102.
            if (msg.what == 0) {
                retryCount += 1;
                if (retryCount < 20) {
                    //检测是否安装成功
                    if (AdCardConfig.isAppInstalled(ad.getPackageName(), statusView.getContext()))
                        updateState(102, 100);
                    else
                        sendEmptyMessageDelayed(0, 6000);
                } else {
                    updateState(103, 100);
                }
            }
        }
    };
    /**
     * Posted by updateState(16, …) with a one-second delay, so a failed download shows its failure
     * text briefly and then falls back to the idle state with no progress.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            busy = false;
            updateState(0, -1);
        }
    };

    public AdDownloadWithIconButton(Context context) {
        super(context);
    }

    /**
     * Only the constructors that take attributes inflate the child views. Every other method needs
     * progressView, statusView and icon to be set.
     */
    public AdDownloadWithIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AdDownloadWithIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.ad_download_with_icon_btn, this);

        progressView = (TextView) findViewById(R.id.download_process);
        statusView = (TextView) findViewById(R.id.download_status);
        icon = getResources().getDrawable(R.drawable.ad_download_icon);

        statusView.setOnClickListener(this);
        progressView.setTextSize(DisplayUtil.getScaledTextSize(12.0f));
        statusView.setTextSize(DisplayUtil.getScaledTextSize(12.0f));
    }

    /**
     * Must be called before any click or updateState(), because those read ad, callback and
     * downloadAction. Rebinding cancels a pending failure reset so it cannot change the new card's
     * display.
     */
    public void bind(AdvertisementCard adCard, AdViewReporter callback) {
        this.callback = callback;
        ad = adCard;
        if (TextUtils.isEmpty(ad.buttonName))
            ad.buttonName = statusView.getResources().getString(R.string.ad_download_default);
        statusView.setText(ad.buttonName);

        downloadAction = AdDownloadAction.create(ad);
        status = 0;
        statusView.removeCallbacks(resetRunnable);
        syncStatusFromCache(adCard);

        // When downloading is enabled, an installed app or a card already at 102 is put back to
        // 0/0, the download state. When it is disabled, only an installed app (102) or an APK
        // already on disk (103) changes the card. Otherwise the card's own sequence is shown.
        if (isDownloadEnabled()) {
            if (adCard.getSequence() == 102 || AdCardConfig.isAppInstalled(adCard.getPackageName(), statusView.getContext())) {
                adCard.setSequence(0);
                adCard.setWeight(0);
                status = adCard.getSequence();
            }
        } else {
            if (AdCardConfig.isAdAppInstalled(ad, statusView.getContext())) {
                adCard.setSequence(102);
                adCard.setWeight(100);
                status = adCard.getSequence();
            } else if (!TextUtils.isEmpty(AdApkHelper.getApkPath(ad))) {
                adCard.setSequence(103);
                adCard.setWeight(100);
                status = adCard.getSequence();
            }

        }

        updateState(adCard.getSequence(), adCard.getWeight());
    }

    /**
     * The direction is card to cache: the cached entry takes the card's weight and sequence, and
     * status follows them. Nothing happens when downloading is disabled, or when the cache has no
     * entry with the same id.
     */
    private void syncStatusFromCache(AdvertisementCard adCard) {
        if (isDownloadEnabled()) {
            AdvertisementCard cached = AdCacheManager.getInstance().getAd(adCard.getAdId());
            if (cached == null || cached.getAdId() != adCard.getAdId())
                return;
            cached.setWeight(adCard.getWeight());
            cached.setSequence(adCard.getSequence());
            status = cached.getSequence();
        }
    }

    /**
     * A silent-download action turns downloading on even when the global switch is off.
     */
    private boolean isDownloadEnabled() {
        boolean result = AdConfigManager.getInstance().isAppDownloadEnabled();
        if (downloadAction instanceof AdSilentDownloadAction)
            result |= ((AdSilentDownloadAction) downloadAction).isSilentDownload();
        return result;
    }

    @Override
    public void onClick(View v) {
        // Every exit path below calls onClickEventExit, so the enter and exit trace calls stay
        // paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click is reported before the version and busy checks, so ignored clicks are still
        // reported.
        callback.report();

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (busy) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        syncStatusFromCache(this.ad);
        if (status == 16) {
            updateState(0, -1);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (status == 102) {
            AdCardConfig.recordClick(this.ad, true, null);
            AdCardConfig.trackEvent(this.ad, null, null, UUID.randomUUID().toString());
            AdDownloadAction.create(this.ad).launchApp(v.getContext());
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (status == 103 || status == 8) {
            String path = AdApkHelper.getApkPath(ad);
            if (!TextUtils.isEmpty(path)) {
                AdApkHelper.installApk(statusView.getContext(), path, this.ad);
                updateState(101, 100);
            } else {
                updateState(0, 0);
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // States not handled above, such as pending, paused, installing and downloading, fall
        // through here without doing anything. Most of them also set busy, so they return earlier.
        if (status == 0) {
            AdCardConfig.trackEvent(this.ad, null, null, UUID.randomUUID().toString());
            downloadAction.startDownload(getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A null state or progress is ignored. The default branch covers every state not listed, which
     * shows as downloading. Progress text appears only for state 4 and for that default branch,
     * and only when progress is zero or more. For example, updateState(4, 37) shows the continue
     * text with a progress prefix and "37%".
     */
    public void updateState(Integer status, Integer progress) {
        if ((status == null) || (progress == null)) {
            return;
        }

        Log.d("AdvertisementLog", "onProgressChange : [status - " + status + ", progress - " + progress + ", time - " + System.currentTimeMillis() + "]");

        String statusText = "";
        String oldStatus = statusView.getText().toString();
        int buttonStatus = status;
        String progressText = "";
        if (status == 4) {
            statusText = statusView.getResources().getString(R.string.ad_download_to_continue);
            if (progress >= 0)
                progressText = "已下载" + progress + "%";
        } else if (status == 16) {
            statusText = statusView.getResources().getString(R.string.ad_download_failed);
            // A repeated 16 posts another reset without removing the earlier one, so more than one
            // reset can run.
            statusView.postDelayed(resetRunnable, 1000);
        } else if (status == 1) {
            statusText = statusView.getResources().getString(R.string.ad_download_pending);
        } else if (status == 0) {
            statusText = ad.buttonName;
        } else if (status == 102) {
            if (AdConfigManager.getInstance().isAppDownloadEnabled() && !AdCardConfig.isAppInstalled(ad.getPackageName(), statusView.getContext()))
                statusText = ad.buttonName;
            else
                statusText = statusView.getResources().getString(R.string.ad_download_open);
        } else if (status == 101) {
            statusText = statusView.getResources().getString(R.string.ad_download_installing);
            retryCount = 0;
            // Moving to 101 restarts the install check from a count of zero, with the first check
            // six seconds later.
            handler.sendEmptyMessageDelayed(0, 6000);
        } else if ((status == 103) || (status == 8)) {
            String path = AdApkHelper.getApkPath(ad);
            // With no APK on disk, the call switches to the idle state and returns early, so
            // this.status never records 103 or 8.
            if (TextUtils.isEmpty(path)) {
                updateState(0, -1);
                return;
            }
            statusText = statusView.getResources().getString(R.string.ad_download_install);
        } else {
            if (progress >= 0)
                progressText = "下载中" + progress + "%";
            statusText = getResources().getString(R.string.ad_download_to_pause);
        }
        this.status = buttonStatus;

        // The text is written only when it is non-empty and different, so repeated progress calls
        // do not reset identical text.
        if (!TextUtils.isEmpty(statusText) && !oldStatus.equals(statusText)) {
            statusView.setText(statusText);
        }

        if (!TextUtils.isEmpty(progressText)) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setText(progressText);
        } else {
            progressView.setVisibility(View.GONE);
        }

        // The download icon is shown only in the idle state. Clearing its bounds and the compound
        // drawables hides it in every other state.
        if (status == 0) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            statusView.setCompoundDrawables(icon, null, null, null);
        } else {
            icon.setBounds(0, 0, 0, 0);
            statusView.setCompoundDrawables(null, null, null, null);
        }

        // Only these five states accept clicks. Every other state sets busy and shows greyed text
        // that follows night mode.
        if (buttonStatus == 0 || buttonStatus == 102 ||
                buttonStatus == 103 || buttonStatus == 16 || buttonStatus == 8) {
            busy = false;
            statusView.setTextColor(getResources().getColor(R.color.blue_3e609e));
        } else {
            busy = true;
            if (NightModeManager.getInstance().isNightMode())
                statusView.setTextColor(getResources().getColor(R.color.divider_bg_nt));
            else
                statusView.setTextColor(getResources().getColor(R.color.divider_bg));
        }
    }
}
