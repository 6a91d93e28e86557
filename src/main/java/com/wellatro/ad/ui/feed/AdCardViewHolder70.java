/*
 * A panorama (VR) video ad card. The play button is a PanoramaRotateView that is shown only when
 * SdkVersion.isAboveKitKat is true. On those versions, a click on the image or that view starts
 * the video as VR through VideoPlayerManager2 and reports an event if it starts. All other clicks,
 * and every click on older versions, go to the parent's onClick. bindContent formats the duration
 * the same way as the large video card and adds a badge background.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.vr3dicon.PanoramaRotateView;

import java.util.UUID;

import unnamed.AdCardCallback;
import unnamed.DownloadManager;
import unnamed.SdkVersion;
import unnamed.VideoInfo;
import unnamed.VideoInfoFactory;
import unnamed.VideoPlayerManager2;

@NBSInstrumented
public class AdCardViewHolder70 extends AdCardViewHolder3 {
    private TextView videoDuration;
    private PanoramaRotateView panoramaView;

    public AdCardViewHolder70(ViewGroup parent, AdCardCallback cardCallback) {
        super(parent, R.layout.ad_news_list_70, cardCallback);
        panoramaView = (PanoramaRotateView) findView(R.id.video_play_button);
        videoDuration = (TextView) findView(R.id.video_duration);

        panoramaView.setOnClickListener(this);
        // On older versions the rotating icon is hidden, leaving nothing to tap for the video.
        panoramaView.setVisibility(SdkVersion.isAboveKitKat() ? View.VISIBLE : View.GONE);

        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        int id = view.getId();
        // The version is checked again because the large image stays clickable on every version.
        if ((id == R.id.large_image || id == R.id.video_play_button) && SdkVersion.isAboveKitKat()) {
            onAdAction();
            // Created with autoPlay false, since playback here only starts from a user click.
            VideoInfo videoInfo = VideoInfoFactory.create(adItem, VideoInfo.VideoCategory.VR, false);
            // Uses the image's size as measured at click time.
            if (VideoPlayerManager2.getInstance().startVideo((Activity) getContext(), largeImage, panoramaView, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(),
                    videoInfo)) {
                DownloadManager.reportEvent(adItem, UUID.randomUUID().toString());
            }
        } else {
            super.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void bindContent() {
        super.bindContent();
        if (adItem != null) {
            int min = adItem.videoDuration;
            if (min <= 0) {
                videoDuration.setVisibility(View.GONE);
            } else {
                // The value is in seconds. For example, 59 gives "00:59" and 3600 gives min 60, so
                // hour 1 and min 0, giving "01:00:00".
                int sec = min % 60;
                min = min / 60;
                if (min < 60) {
                    videoDuration.setText(String.format("%02d:%02d", min, sec));
                } else {
                    int hour = min / 60;
                    min = min % 60;
                    videoDuration.setText(String.format("%02d:%02d:%02d", hour, min, sec));
                }

                if (!TextUtils.isEmpty(videoDuration.getText())) {
                    videoDuration.setVisibility(View.VISIBLE);
                    videoDuration.setBackgroundResource(R.drawable.ad_pic_number_bg);
                } else {
                    videoDuration.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initView() {
        // The image height is set to half its width.
        largeImage.setLengthWidthRatio(0.5f);
        loadImage(largeImage, adItem.getImage(), 7);
    }
}
