/*
 * An overlay that gates playback on mobile data before a video starts. canPlay lets through cached
 * videos, videos with no URL and file: URLs. It refuses with a toast when there is no network. On
 * a non-Wi-Fi network without permission it either shows an inline tip, or a dialog if tip views
 * are missing, and refuses, or it shows a size toast and allows. Accepting calls startPlay, which
 * sets the manager's permission flags, resumes the presenter and notifies playback listeners.
 * Cancelling stops playback and notifies them. The presenter must be set before canPlay reaches
 * the tip or the dialog.
 */
package com.wellatro.news.view.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.video.R;

import unnamed.VideoFlowInfo;
import unnamed.ToastUtils;
import unnamed.NetworkUtils;
import unnamed.ClickThrottle;
import unnamed.VideoPlayerManager2;
import unnamed.VideoInfo;
import unnamed.VideoController;
import unnamed.VideoController2;

/**
 * 二次确认UI
 */

public class VideoConfirmControllerView extends LinearLayout implements VideoController2 {

    /**
     * Looked up in bindViews. If it or any other tip view is missing, showFlowTip falls back to
     * the dialog.
     */
    TextView flowMessage;

    TextView flowTip;

    LinearLayout flowPlay;

    LinearLayout llAlwaysAllow;

    /**
     * Set through setPresenter and used without a null check by the tip, the dialog and startPlay.
     */
    VideoController presenter;

    /**
     * The Wi-Fi dialog while it is showing. dismissDialog clears it only if it was still showing.
     */
    Dialog dialog = null;

    boolean flowAllowed = false;


    public VideoConfirmControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating must come before binding so findViewById sees the layout. bindViews also leaves
     * the overlay hidden.
     */
    private void initView() {
        inflateLayout();
        bindViews();
    }

    @Override
    public void onOrientationChanged(boolean screenPortrait, boolean hasNavBar) {

    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {

    }

    @Override
    public boolean canPlay(VideoInfo info) {
        // Checks run from cheapest to network-dependent. Any earlier true skips the network and
        // data checks entirely.
        if (info.isCached()) {
            return true;
        }
        String videoUrl = info.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return true;
        }
        // A file: URL is local, so it plays without any network check.
        if (videoUrl.startsWith("file:")) {
            // 本地文件
            return true;
        }
        // Checked before the network type, so being offline gives the error toast and a refusal
        // rather than a mobile-data prompt.
        if (!NetworkUtils.isNetworkAvailable()) {
            // network unavailable
            ToastUtils.showStringResToast(R.string.video_network_error, false);
            return false;
        }
        // Any type name other than "wifi", ignoring case, counts as metered data.
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName());
        VideoPlayerManager2 vpm = VideoPlayerManager2.getInstance();
        // Once startPlay has set the allowed flag, this branch is skipped and playback goes
        // straight through.
        if (!isWifi && !vpm.isMobileDataAllowed()) {
            // Returning false holds playback until the user picks an option in the tip or the
            // dialog.
            if (vpm.needMobileDataConfirm(getContext())) {
                showFlowTip(info);
                return false;
            } else {
                String tips;
                // The size comes from the flow info for the video's current definition. Without
                // it, a generic tip is used.
                VideoFlowInfo flowInfo = info.getFlowInfo(info.getDefinition());
                if (flowInfo == null) {
                    tips = getContext().getString(R.string.video_flow_tip);
                } else {
                    // 按MB四舍五入，至少为1
                    long flow = flowInfo.size / (1024 * 1024);
                    // Rounds to the nearest MB: 1,572,864 bytes gives 1 with a remainder of
                    // 524,288, which reaches 512 KB, so the result is 2.
                    if (flowInfo.size % (1024 * 1024) >= 512 * 1024) {
                        flow += 1;
                    }
                    // Sizes under half a MB round to 0 and are raised to 1, so the toast never
                    // says 0 MB.
                    flow = flow > 0 ? flow : 1;
                    tips = getContext().getString(R.string.video_flow_play_toast, flow);
                }
                // Plays anyway and only informs the user, because no confirmation is needed here.
                ToastUtils.showToast(tips,
                             true);
                return true;
            }
        }
        return true;
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onNetworkChanged() {
        // Losing the network hides a pending tip. Nothing here shows it again when the network
        // returns.
        if (!NetworkUtils.isNetworkAvailable()) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onVideoChanged(VideoInfo info) {

    }

    @Override
    public void onEnterFullScreen(VideoInfo info, boolean isSourceView) {

    }

    @Override
    public void onExitFullScreen(VideoInfo info, boolean isSourceView) {

    }

    @Override
    public void onVideoComplete(VideoInfo info) {

    }

    @Override
    public void onVideoPause(VideoInfo info) {

    }

    @Override
    public void onVideoPrepared(VideoInfo info) {

    }

    @Override
    public void onVideoInfoUpdated(VideoInfo videoInfo) {

    }

    @Override
    public void onVideoStop(VideoInfo videoInfo) {
        setVisibility(GONE);
    }

    @Override
    public void onVideoStart(VideoInfo info) {
        // Playback starting means the gate was passed, so the overlay is removed.
        setVisibility(GONE);
    }

    @Override
    public void onPlayerReset() {
        setVisibility(GONE);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onReplay() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSeek(int percentage) {

    }

    @Override
    public void onElapsedTimeChanged(long elapsedTime) {

    }

    @Override
    public void onMute() {

    }

    @Override
    public void onUnmute() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekEnd() {

    }

    @Override
    public void onProgress(long current, long duration, int percent) {

    }

    @Override
    public void showControllers(boolean show, int duration) {

    }

    @Override
    public void hideControllers(boolean show) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showErrorWithImage(String imgUrl, String errorMessage) {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void reset() {
        // Hides the inline tip and closes the dialog if it is still showing.
        setVisibility(GONE);
        dismissDialog();
    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onGestureEvent(MotionEvent motionEvent) {

    }

    @Override
    public void onLongPress() {

    }

    @SuppressLint("StringFormatMatches")
    private void showFlowTip(final VideoInfo info) {
        // If any tip view is missing, the dialog is shown instead, and listeners get no
        // onMobileDataTipShow for that path.
        if (flowMessage == null || flowTip == null
                || flowPlay == null || llAlwaysAllow == null) {
            showWifiDialog();
            return;
        }
        // The listener list may be null, so each notification loop here is guarded.
        if (presenter.getPlaybackListeners() != null) {
            for (VideoController.PlaybackEventListener listener : presenter.getPlaybackListeners()) {
                listener.onMobileDataTipShow(info);
            }
        }
        setVisibility(VISIBLE);
        VideoFlowInfo flowInfo = info.getFlowInfo(info.getDefinition());
        String durationStr = ClickThrottle.formatDuration(info.getDuration());
        String tips;
        // Without flow info, or with a size of 0 or less, the text gives only the duration.
        if (flowInfo == null || flowInfo.size <= 0) {
            tips = getContext().getString(R.string.video_flow_info_time, durationStr);
        } else {
            // 按MB四舍五入，至少为1
            long flow = flowInfo.size / (1024 * 1024);
            if (flowInfo.size % (1024 * 1024) >= 512 * 1024) {
                flow += 1;
            }
            // Same rounding as canPlay: 0.3 MB becomes 0 and is then raised to 1.
            flow = flow > 0 ? flow : 1;
            tips = getContext().getString(R.string.video_flow_info, flow, durationStr);
        }
        flowTip.setText(tips);
        // Listeners are replaced on each call and capture this info, so a click reports the video
        // the tip was last shown for.
        flowPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // "Play once": the flags are set but not saved, so a new session can ask again.
                startPlay(true);
                setVisibility(GONE);
                if (presenter.getPlaybackListeners() != null) {
                    for (VideoController.PlaybackEventListener listener : presenter.getPlaybackListeners()) {
                        listener.onMobileDataTipClick(info);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        llAlwaysAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // "Always allow": startPlay(false) also saves the choice through the manager.
                startPlay(false);
                setVisibility(GONE);
                if (presenter.getPlaybackListeners() != null) {
                    for (VideoController.PlaybackEventListener listener : presenter.getPlaybackListeners()) {
                        listener.onMobileDataTipClick(info);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void showWifiDialog() {
        dialog = new SimpleDialog.Builder()
                .setMessage(getContext().getString(R.string.video_play_video_without_wifi))
                .setLeftButtonText(getContext().getString(R.string.video_cancel))
                .setRightButtonText(getContext().getString(R.string.video_play_video_without_wifi_go_on))
                .setOnButtonClickListener(new SimpleDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.setOnDismissListener(null);
                        dismissDialog();
                        // The dismiss listener was removed above, so cancellation is triggered
                        // here explicitly, once.
                        onPlayCancelled();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        // Playback resumes before the dialog closes, and the dismiss listener is
                        // cleared first so the close does not count as a cancel.
                        startPlay(true);
                        dialog.setOnDismissListener(null);
                        dismissDialog();
                    }
                })
                .build(getContext());
        // The buttons take this off before they dismiss, so it runs on a back press or a tap
        // outside, which cancel playback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onPlayCancelled();
            }
        });
        dialog.show();
    }

    protected void onPlayCancelled() {
        // Playback is stopped before listeners hear of the cancel.
        presenter.stopPlayback();
        if (presenter.getPlaybackListeners() != null) {
            for (VideoController.PlaybackEventListener listener : presenter.getPlaybackListeners()) {
                listener.onMobileDataPlayCancelled();
            }
        }
    }

    protected void startPlay(boolean onlyThisTime) {
        VideoPlayerManager2 vpm = VideoPlayerManager2.getInstance();
        // Setting both flags makes later canPlay calls pass the mobile-data check without
        // prompting.
        vpm.setMobileDataAllowed(true);
        vpm.setMobileDataConfirmed(true);
        // Only the always-allow choice is saved through the manager.
        if (!onlyThisTime) {
            vpm.saveAlwaysAllowMobileData(getContext());
        }
        // resumePlay needs an Activity. With any other context, playback is not resumed here, but
        // listeners are still told it was allowed.
        if (getContext() instanceof Activity) {
            presenter.resumePlay((Activity) getContext());
        }
        if (presenter.getPlaybackListeners() != null) {
            for (VideoController.PlaybackEventListener listener : presenter.getPlaybackListeners()) {
                listener.onMobileDataPlayAllowed();
            }
        }
    }

    @Override
    public void setPresenter(VideoController presenter) {
        this.presenter = presenter;
    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_confirm_controller_view, this);
    }

    public void bindViews() {
        // Starts hidden and centred on a dim background until showFlowTip makes it visible.
        setVisibility(GONE);
        flowMessage = (TextView) findViewById(R.id.flowMessage);
        flowTip = (TextView) findViewById(R.id.flowTip);
        flowPlay = (LinearLayout) findViewById(R.id.flowPlay);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.black_80000000);

        llAlwaysAllow = (LinearLayout) findViewById(R.id.llAlwaysAllow);
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    private void dismissDialog() {
        // Only a dialog that is still showing is dismissed and dropped. One already closed stays
        // in the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
