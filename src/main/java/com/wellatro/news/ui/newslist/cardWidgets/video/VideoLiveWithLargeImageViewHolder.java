/*
 * Binds a live-video article card that shows a large thumbnail and a video info panel. The
 * constructor hands the inherited large image and this holder to the VideoInfoPartView and routes
 * the panel's play callback to playVideo. On each bind, bindSubViews passes the card, action
 * helper and card source to the panel, then works out whether the card sits in the video channel
 * or video tab. In that case, if the player manager matches this card's video id, beforePlay
 * switches the panel into its subscribe scene at once. A keyword click listener reports the tag
 * and opens a keyword page for the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.video.VideoInfoPartView;

import unnamed.ArticleCard2;
import unnamed.CardContext;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelGroup2;
import unnamed.ArticleNavigator;
import unnamed.ClientInfoManager;
import unnamed.StatsReporter2;
import unnamed.VideoCardPresenter3;
import unnamed.VideoPlayerManager2;

public class VideoLiveWithLargeImageViewHolder extends VideoLiveBaseViewHolder<ArticleCard2> implements CardStyleManager.StyleableGroup {

    // Opens the channel of a clicked keyword or tag
    private final View.OnClickListener keywordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                new Channel().name = textView.getText().toString();
                Context context = getContext();
                // The view's tag picks what is opened: a tag of "keyword" is replaced by the
                // visible text, so a TextView tagged "keyword" with text "Football" opens
                // "Football", while any other tag is passed on as it is.
                String tag = (String) view.getTag();
                if ("keyword".equals(tag)) {
                    tag = textView.getText().toString();
                }
                // Navigation needs an Activity; with any other context the click does nothing
                // beyond the trace calls.
                if (context instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    // Only this activity type can supply a page id for the report; other
                    // activities still navigate, just without reporting.
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        StatsReporter2.reportTagClick(tag, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), 49);
                    }
                    ArticleNavigator.launchKeywordPage(activity, tag, card.docId, "", "tag");
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Panel that owns the thumbnail, play trigger and subscribe scene; it is set up once in the
     * constructor and refreshed on every bind.
     */
    private VideoInfoPartView videoInfoView;

    public VideoLiveWithLargeImageViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_video_live_large, VideoCardPresenter3.create(context));
        videoInfoView = (VideoInfoPartView) findView(R.id.video_info);
        videoInfoView.setVideoThumbnail(largeImageView);
        videoInfoView.setVideoCardView(this);
        videoInfoView.setOnPlayVideoListener(new VideoInfoPartView.OnPlayVideoListener() {
            @Override
            public void onPlayVideo() {
                playVideo();
            }
        });
    }

    @Override
    protected void bindSubViews() {
        videoInfoView.setCard(card);
        videoInfoView.setVideoLiveCardViewActionHelper(actionHelper);
        videoInfoView.setReportInfo(cardSource);

        // True when the user token equals the video channel id, ignoring case, or when the card
        // came from the channel id "u13746".
        boolean isVideoTab = ChannelGroup2.videoChannelId.equalsIgnoreCase(ClientInfoManager.getInstance().userToken)
                || "u13746".equalsIgnoreCase(card.channelFromId);
        // The result is also forced to false unless the context is a FragmentActivity.
        isVideoTab = isVideoTab && getContext() instanceof FragmentActivity;
        videoInfoView.setShownAtVideoChannelOrVideoTab(isVideoTab);
        if (isVideoTab) {
            String videoId = card.videoId;
            // When the player manager already matches this video, the subscribe scene is shown
            // during bind instead of waiting for playback to start.
            if (VideoPlayerManager2.getInstance().isCurrentKeyword(videoId, true)) {
                beforePlay();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_large;
    }

    /**
     * Left empty; this card does its binding in bindSubViews.
     */
    @Override
    public void bindViews() {

    }

    @Override
    protected void beforePlay() {
        videoInfoView.showSubscribeScene();
    }
}
