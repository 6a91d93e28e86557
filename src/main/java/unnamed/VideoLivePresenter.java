/*
 * Presents live-video cards: it plays a video inline through the shared VideoPlayerManager2
 * singleton, may swap in an ad after an ad request, and opens the immersive player, NewsActivity
 * or the Vine screen. playbackSession holds the parameters of the latest inline play, and
 * createPlayable later reads its category, so an ad built after playInline uses that video's
 * category. The static VideoCacheHelper listeners and the manager's callbacks are cleared at each
 * inline play and set again depending on the mode. context is cast to Activity throughout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.view.controller.VideoShareControllerView;

import java.util.ArrayList;
import java.util.Random;

public class VideoLivePresenter extends BaseCardPresenter {

    /**
     * Starts as VideoConfig.createEmpty() and is replaced on each playInline of an ArticleCard2.
     */
    protected VideoInfo playbackSession;
    /**
     * Receives the start position on tapped plays and is installed as the player listener for
     * continuous play on wifi. It must be non-null when that path runs.
     */
    protected VideoLiveAutoScroller videoListener;
    protected String channelType = "videolive";

    /**
     * The card must be a CommentCard or null for the cast; getItemType returns 1033 regardless of
     * the card.
     */
    @Override
    protected int getCardType(NewsItem data) {
        return getItemType((CommentCard) data);
    }

    @Override
    protected int getPageId() {
        return 129;
    }

    public VideoLivePresenter(ChannelView adapter, VideoLiveAutoScroller autoScroller, Context context, CardInfo2 clientData) {
        super(adapter, context, clientData);
        playbackSession = VideoConfig.createEmpty();
        videoListener = autoScroller;
    }

    /**
     * Logs a "video_live" click-doc entry. For an ArticleCard2 it also toggles play/pause on the
     * shared player and sets the player's keyword to the video's.
     */
    protected void reportVideoLive(NewsItem data) {
        final RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logClickDoc(null, data, 0, null, "video_live");
        request.send();
        if (data instanceof ArticleCard2) {
            ArticleCard2 video = (ArticleCard2) data;
            VideoPlayerManager2.getInstance().togglePlayPause();
            VideoPlayerManager2.getInstance().setKeyword(video.keyword);
        }
    }

    /**
     * Non-ArticleCard2 cards are ignored. The manager's video listener, controls and callbacks and
     * both cache-helper listeners are reset first, so none from an earlier video or ad stays
     * attached. playbackSession is then rebuilt from the video: it is live when liveFlag is 1, and
     * auto-play follows useItemPlayBtn.
     */
    protected void playInline(NewsItem data, final VideoCard videoCard, final View videoContainer,
                              final View videoPoster, int startPositionOfCards, final boolean useItemPlayBtn) {
        if (!(data instanceof ArticleCard2)) {
            return;
        }

        final ArticleCard2 video = (ArticleCard2) data;
        final VideoPlayerManager2 videoManager = VideoPlayerManager2.getInstance();
        videoManager.setVideoListener(null);
        videoManager.setControlsVisible(false);
        videoManager.setPlayerCallbacks(null);
        ActionParams.bindVideo(video);
        playbackSession = PlayParamsFactory.create(video);
        playbackSession.setLive(video.liveFlag == 1);
        playbackSession.setAutoPlay(useItemPlayBtn);
        VideoCacheHelper.setCardListener(null);
        VideoCacheHelper.setPlayerListener(null);

        video.playMode = "inline";
        // actionSource is rewritten only when it is empty or "videoPlayer". Example: with
        // useItemPlayBtn true, an empty source and relatedInsert false it becomes "silentVideo";
        // with the play button off it becomes "videoPlayer"; with relatedInsert true it becomes
        // "relatedVideoInsert" in both cases.
        boolean isDefaultPlayMode = "videoPlayer".equals(video.actionSource) || TextUtils.isEmpty(video.actionSource);
        Activity activity = (Activity) context;
        // On the item-play-button path, the video is prepared in the container at its last
        // measured size, videoCard becomes the cache card listener, and the activity is restored;
        // no ad request is made.
        if (useItemPlayBtn) {
            if (isDefaultPlayMode) {
                video.actionSource = video.relatedInsert ? "relatedVideoInsert" : "silentVideo";
            }
            videoManager.prepareVideo(activity, videoContainer, videoPoster, videoContainer.getMeasuredWidth(),
                    videoContainer.getMeasuredHeight(), playbackSession);
            VideoCacheHelper.setCardListener(videoCard);
            videoManager.restoreActivity(activity);
        } else {
            if (isDefaultPlayMode) {
                video.actionSource = video.relatedInsert ? "relatedVideoInsert" : "videoPlayer";
            }
            // On the tapped path, playback starts, the auto-scroller remembers
            // startPositionOfCards, and on wifi with continuous play it is installed as the player
            // listener.
            videoManager.startVideo((Activity) context, videoContainer, videoPoster, videoContainer.getMeasuredWidth(),
                    videoContainer.getMeasuredHeight(), playbackSession);
            videoListener.setStartPosition(startPositionOfCards);
            if ("wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName())) {
                if (VideoPlayerManager2.getInstance().isContinuousPlay()) {
                    VideoCacheHelper.setPlayerListener(videoListener);
                }
            }

            // An ad request is sent only when createVideoTask returns one and context is a
            // HipuBaseAppCompatActivity, which adds it to its task list first.
            RecommendVideoAdsRequest request = createVideoTask(video);
            if (request != null && context instanceof HipuBaseAppCompatActivity) {
                ((HipuBaseAppCompatActivity) context).addTaskToList(request);
                request.send();
            }
        }

        // Sharing from the player sends stat 3246 with action 17 and the VideoInfo id. It then
        // shares this card, not the VideoInfo, to the chosen target with a result listener.
        videoManager.setShareListener(new VideoShareControllerView.ShareListener() {
            @Override
            public void onShare(ShareTarget shareTarget, VideoInfo videoInfo) {
                new StatEvent.StatEventBuilder(3246)
                        .setAction(17)
                        .setParam(videoInfo.getId())
                        .send();
                ShareContent shareContent = ShareContent.of(video, ChannelGroupManager.getInstance().findChannel(cardInfo.source.channelId));
                AppConfigProvider.getInstance().share((Activity) context, shareContent, shareTarget.toSocialMedia(),
                        new ShareResultListener(context, shareContent, shareTarget.toSocialMedia(), false));
            }
        });
    }

    /**
     * Returns null for a null video, or when the request reports the doc as cached; in that case
     * the ad attempt runs at once from the cache. Otherwise it returns a request for ad position 6
     * tagged with video.fromId, whose listener calls tryPlayTaskAd when it finishes.
     */
    private RecommendVideoAdsRequest createVideoTask(final ArticleCard2 video) {
        RecommendVideoAdsRequest request = null;
        if (video != null) {
            RecommendVideoAdsRequest realTimeRequest = new RecommendVideoAdsRequest(new RequestListener() {
                @Override
                public void onFinished(RequestResult objectResult) {
                    if (objectResult instanceof RecommendVideoAdsRequest) {
                        tryPlayTaskAd(video, (RecommendVideoAdsRequest) objectResult);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            realTimeRequest.startsWithDigit(video.docId);
            if (realTimeRequest.isCachedDoc(video.docId)) {
                tryPlayTaskAd(video, realTimeRequest);
            } else {
                realTimeRequest.setFromId(video.fromId);
                ArrayList<Integer> positions = new ArrayList<>(1);
                positions.add(Integer.valueOf(6));
                realTimeRequest.setPositions(positions);
                request = realTimeRequest;
            }
        }

        return request;
    }

    private void tryPlayTaskAd(NewsItem data, RecommendVideoAdsRequest request) {
        // Stops when there is no request. It also stops when the doc is not cached and the first
        // ad is null or expired or the second ad is expired, and when the docId is on the black
        // list.
        if (request == null || ((request.getFirstAd() == null || !request.getFirstAd().isNotExpired()
                || !request.getSecondAd().isNotExpired()) && !request.isCachedDoc(data.docId))) {
            //has no ad data
            return;
        }

        if (UrlFilter.getInstance().isInBlackList(data.docId)) {
            return;
        }

        // nextFloat lies in [0, 1), so the ad goes ahead with probability visibleRatio. Example:
        // with a ratio of 0.3, a draw of 0.45 returns here and a draw of 0.2 continues.
        float probability = new Random(System.currentTimeMillis()).nextFloat();
        if (probability > RecommendVideoAdsRequest.visibleRatio) {
            return;
        }

        // The position-6 ad is swapped in only while the player is busy. A listener-only ad turns
        // controls on with scene 3; a video ad replaces the current video, with a tracker at state
        // -2 and controls off. Either way the ad's scroll callbacks are set and the auto-scroll
        // player listener is removed.
        AdvertisementCard ad = request.getAd(6);
        if (ad != null) {
            VideoPlayerManager2 manager = VideoPlayerManager2.getInstance();

            if (manager.isBusy()) {
                Object playable = createPlayable(ad);
                if (playable instanceof VideoListener) {
                    manager.setVideoListener((VideoListener) playable);
                    manager.setControlsVisible(true);
                    ((VideoListener) playable).setScene(3);
                } else if (playable instanceof VideoInfo) {
                    PlayTracker tracker = new PlayTrackerImpl();
                    tracker.setState(-2);
                    manager.updateVideo((VideoInfo) playable, tracker);
                    manager.setControlsVisible(false);
                }
                manager.setPlayerCallbacks(new ScrollHelper(ad));
                VideoCacheHelper.setPlayerListener(null);
            }
        }
    }

    /**
     * Ads with a videoUrl become a VideoInfo flagged as an ad, whose ad listener has scene 1, in the
     * current session's category. Other ads return only the ad's listener.
     */
    protected Object createPlayable(AdvertisementCard ad) {
        Object result;
        if (!TextUtils.isEmpty(ad.videoUrl)) {
            VideoInfo videoInfo = VideoInfoFactory.create(ad, playbackSession.getCategory(), false, true);
            result = videoInfo;
            videoInfo.setAdVideo(true);
            videoInfo.setAdListener(AdVideoBuilder.createListener(ad, context));
            videoInfo.getAdListener().setScene(1);
        } else {
            result = AdVideoBuilder.createListener(ad, context);
        }
        return result;
    }

    /**
     * Tracks the view, then starts VideoImmerseActivity with the card, the Video page type, the
     * pinned flag as fromhot, the source type and channel id, the card-info title as keywords and
     * its url as wordId. The window animation is disabled when a shared-image transition was
     * prepared from coverView; otherwise a right slide is used.
     */
    protected void openVideoImmerse(NewsItem data, ImageView coverView) {
        if (data != null) {
            ViewTracker.track(context, data, adapter, cardInfo.type, cardInfo.title);
            Intent intent = new Intent(context, VideoImmerseActivity.class);
            intent.putExtra("card", data);
            intent.putExtra("pageType", NewsItem.PageType.Video);
            intent.putExtra("fromhot", isFromHot());
            intent.putExtra("source_type", cardInfo.type);
            intent.putExtra("channelid", cardInfo.source.channelId);
            intent.putExtra("keywords", cardInfo.title);
            intent.putExtra("wordId", cardInfo.url);
            intent.putExtra("video_live", true);
            boolean hasAnimation = coverView != null && ImageTransitionManager.getInstance().prepareFromView(intent, coverView);
            context.startActivity(intent);
            if (hasAnimation) {
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            }
        }
    }

    /**
     * Only ArticleCard2 cards open. actionSrc keeps the video's actionSource only when its keyword
     * is the player's current one, else it is null, and push_meta is added only for a theme push.
     * The animation choice matches openVideoImmerse.
     */
    protected void openNewsDetail(NewsItem data, ImageView coverView, boolean scrollToComment) {
        if (data instanceof ArticleCard2) {
            ArticleCard2 video2 = (ArticleCard2) data;
            String actionSrc = VideoPlayerManager2.getInstance().isCurrentKeyword(video2.keyword, true) ? video2.actionSource : null;
            ViewTracker.track(context, data, adapter, cardInfo.type, cardInfo.title);
            UserPrefs.getInstance().addReadDocIdForRefresh(data.docType, data.docId);
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", data);
            intent.putExtra("pageType", NewsItem.PageType.Video);
            intent.putExtra("fromhot", isFromHot());
            intent.putExtra("source_type", cardInfo.type);
            intent.putExtra("channelid", cardInfo.source.channelId);
            intent.putExtra("keywords", cardInfo.title);
            intent.putExtra("wordId", cardInfo.url);
            intent.putExtra("video_live", true);
            intent.putExtra("scroll_to_comment", scrollToComment);
            intent.putExtra("actionSrc", actionSrc);
            PushMeta extra = cardInfo.extra;
            if (extra != null && PushNotifier.isThemePush(extra)) {
                intent.putExtra("push_meta", extra);
            }
            boolean hasAnimation = coverView != null && ImageTransitionManager.getInstance().prepareFromView(intent, coverView);
            context.startActivity(intent);
            if (hasAnimation) {
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            }
        }
    }

    /**
     * In a KuaiShou channel whose fragment exists, it launches Vine in mode 0 from that fragment
     * with the card id, the card info for refresh and the cover view. In a search channel, with no
     * fragment, or under any other presenter, it launches mode 1 with the card as single cover.
     */
    public void showMoreMenu(NewsItem data, ImageView view) {
        NewsItem tmpCard = data;
        if (adapter != null && adapter.getChannelPresenter() instanceof KuaiShouChannelPresenter) {
            KuaiShouChannelFragment fragment = ((KuaiShouChannelPresenter) adapter.getChannelPresenter()).getFragment();
            if (fragment != null) {
                new VineActivityBuilder(context, 0)
                        .withPlayCardId(tmpCard.docId)
                        .withRefreshData(cardInfo)
                        .withCoverView(view)
                        .launchFromFragment(context, fragment);
                return;
            }
        } else if (adapter != null && adapter.getChannelPresenter() instanceof SearchChannelPresenter) {
            new VineActivityBuilder(context, 1)
                    .withSingleCover(tmpCard)
                    .launch(context);
            return;
        }
        new VineActivityBuilder(context, 1)
                .withSingleCover(tmpCard)
                .launch(context);
    }

    /**
     * The card info's pinned flag is what the open methods send as fromhot.
     */
    protected boolean isFromHot() {
        return cardInfo.pinned;
    }

    protected int getItemType(CommentCard data) {
        return 1033;
    }
}
