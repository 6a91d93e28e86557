/*
 * Shows a video-live card with a large thumbnail whose details and play control are handled by a
 * VideoInfoPartView. initSubViews finds that part, gives it the large image as its thumbnail and
 * routes its play requests to playVideo. bindData passes it the card, the action helper, this view
 * and the report source. When the card counts as shown in the video channel or tab and its video
 * is the player's current one, beforePlay switches the part to its subscribe scene.
 * tagClickListener opens a keyword page named by a tapped tag's text or view tag.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.video.VideoInfoPartView;

import unnamed.Channel;
import unnamed.ChannelGroup2;
import unnamed.ArticleNavigator;
import unnamed.CardStyleManager;
import unnamed.ClientInfoManager;
import unnamed.StatsReporter2;
import unnamed.VideoPlayerManager2;

public class VideoLiveWithLargeImageCardView extends VideoLiveBaseCardView implements CardStyleManager.StyleableGroup {
    private VideoInfoPartView infoPart;
    /**
     * Holds the constructor's Context for the FragmentActivity check in bindData. Every
     * constructor sets it.
     */
    private Context context2;

    public VideoLiveWithLargeImageCardView(Context context) {
        super(context);
        context2 = context;
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context2 = context;
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context2 = context;
    }

    @Override
    protected void initPanels() {
        CardStyleManager.getInstance().inflateStyle(this);
    }

    @Override
    protected void bindData() {
        // infoPart comes from initSubViews, which must have run before bindData.
        infoPart.setCard(card);
        infoPart.setVideoLiveCardViewActionHelper(actionHelper);
        infoPart.setVideoCardView(this);
        infoPart.setReportInfo(cardSource);

        // The flag is true when the client's userToken matches ChannelGroup2.VIDEO_GROUP_ID or the
        // card's channelFromId matches a fixed id, both compared ignoring case. It is then forced
        // to false outside a FragmentActivity.
        boolean isVideoChannelOrVideTab = ChannelGroup2.VIDEO_GROUP_ID.equalsIgnoreCase(ClientInfoManager.getInstance().userToken)
                || "u13746".equalsIgnoreCase(card.channelFromId);
        if (!(context2 instanceof FragmentActivity)) {
            isVideoChannelOrVideTab = false;
        }
        infoPart.setShownAtVideoChannelOrVideoTab(isVideoChannelOrVideTab);

        // Only in that case is the player asked whether this card's videoUrl is the current one.
        // If it is, beforePlay runs during the bind.
        if (isVideoChannelOrVideTab) {
            String videoUrl = card.videoUrl;
            if (VideoPlayerManager2.getInstance().isCurrentKeyword(videoUrl, true)) {
                beforePlay();
            }
        }
    }

    public VideoInfoPartView getInfoPart() {
        return infoPart;
    }

    @Override
    protected void initSubViews() {
        infoPart = findViewById(R.id.video_info);
        // The base class's large image becomes the part's thumbnail, and the part's play request
        // calls back into playVideo.
        infoPart.setVideoThumbnail(largeImageView);
        infoPart.setOnPlayVideoListener(new VideoInfoPartView.OnPlayVideoListener() {
            @Override
            public void onPlayVideo() {
                playVideo();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void findViews() {
        View itemDividerTop = findViewById(R.id.item_divider_top);
        // Hides the top item divider for this layout.
        itemDividerTop.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_large;
    }

    @Override
    public void bindViews() {

    }

    @Override
    protected void beforePlay() {
        // Switches the info part to its subscribe scene ahead of playback.
        infoPart.showSubscribeScene();
    }

    private final View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Only TextView taps act. The view's tag names the source, and a tag of "keyword" is
            // replaced by the tapped text.
            if (v instanceof TextView) {
                TextView tagView = (TextView) v;
                Channel channel = new Channel();
                channel.name = tagView.getText().toString();
                Context context = getContext();
                String from = (String) v.getTag();
                if ("keyword".equals(from)) {
                    from = tagView.getText().toString();
                }
                // A non-Activity context does nothing. The keyword page opens for any Activity
                // with the card's channelId, but the tag click is reported only from a
                // HipuBaseAppCompatActivity.
                if (context instanceof Activity) {
                    Activity activity = (Activity) VideoLiveWithLargeImageCardView.this.getContext();
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        StatsReporter2.reportTagClick(from, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), 49);
                    }
                    ArticleNavigator.launchKeywordPage(activity, from, card.channelId, "", "tag");
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
