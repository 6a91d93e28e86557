/*
 * Fragment that shows one video card as a large image and plays it through the VideoPlayerManager2
 * singleton, optionally with an attached ad. The card and source type come in through the
 * arguments bundle from newInstance, while the host activity injects the float view, cover,
 * footer, presenter and ad through setters. onCreateView starts an image transition that hides
 * views, and onViewCreated binds the playlist, sizes the video and tries to start playback; the
 * end of the transition tries again, and the started flag keeps autoplay to a single run. The
 * lifecycle callbacks attach, detach, release and destroy this fragment in the player manager and
 * manage audio focus around that.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.video.view.FloatView;

public class VideoCardFragment extends BaseFragment2 {

    YdNetworkImageView largeImage;
    FloatView floatView;
    ImageView videoImageView;
    View footerView;
    ImageView playButton;
    TextView durationText;
    NewsActivity newsActivity;
    public NewsItem card;
    ImageView coverView;
    FrameLayout liveLayout;
    int sourceType;
    RelatedVideoHelper presenter;
    AdvertisementCard article;
    /**
     * Set once autoplay has handled a card with a video URL, so later startAutoPlay calls do
     * nothing.
     */
    boolean started;

    /**
     * Key returned by the transition manager, used to remove the transition entry when it ends.
     */
    private String transitionKey;

    /**
     * Computed by updateVideoSize, and zero until a float view has been set.
     */
    private int videoWidth;
    private int videoHeight;

    public static VideoCardFragment newInstance(int sourceType, NewsItem card) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putSerializable("video_card", card);
        args.putInt("source_type", sourceType);
        VideoCardFragment videoCardFragment = new VideoCardFragment();
        videoCardFragment.setArguments(args);
        return videoCardFragment;
    }

    public static void reportAndRefreshAdapter(NewsActivity activity, NewsItem newsItem, NewsItem card) {
        // Only ArticleCard2 carries a recommendation source; any other card logs an empty one.
        String recoSrc = card instanceof ArticleCard2 ? ((ArticleCard2) card).recSource : "";
        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
        realtimeLogRequest.logClickDoc(newsItem.docId, card, 0,recoSrc, card.cardType);
        realtimeLogRequest.dispatch();
        // The adapter refresh runs only when the content view and its adapter both exist.
        if (activity.mContentView.getNewsContentView() != null) {
            if (activity.mContentView.getNewsContentView().getAdapter() != null) {
                activity.mContentView.getNewsContentView().getAdapter().updateDisplayList();
            }

        }

    }

    public static void openCardDetail(NewsActivity newsActivity, NewsItem newsItem, String operation,
                                      FloatView floatView, int currentPos, int docPosition) {
        // New item carrying the activity's document and channel plus the clicked item's logging
        // and session data, used by the two branches that do not report the clicked item itself.
        NewsItem fakeNewsItem = new NewsItem();
        fakeNewsItem.docId = newsActivity.getDocId();
        fakeNewsItem.impId = newsItem.impId;
        fakeNewsItem.logMeta = newsItem.logMeta;
        fakeNewsItem.extraMeta = newsItem != null ? newsItem.extraMeta : null;
        fakeNewsItem.channelId = newsActivity.mChannelId;
        fakeNewsItem.channelFromId = newsItem != null ? newsItem.channelFromId : null;
        fakeNewsItem.sessionId = ClientInfoManager.getInstance().sessionId;
        fakeNewsItem.userToken = ClientInfoManager.getInstance().userToken;
        // With a float view and a non-empty operation, the real item is reported with the
        // operation as action source; position 16 or 26 is reported as a push click; anything else
        // is reported with the activity keyword.
        if (floatView != null && !TextUtils.isEmpty(operation)) {
            ContentValues logData = new ContentValues();
            logData.put("actionSrc", operation);
            StatsReporter2.reportClickDoc(docPosition, newsItem,currentPos, logData,
                            ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);

            Analytics.logEventWithValue(newsActivity, "content", operation);

        } else if (currentPos == 16 || currentPos == 26) {
            StatsReporter2.reportClickDoc(docPosition, fakeNewsItem, currentPos, null,
                    ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
            Analytics.logEvent(newsActivity, "clickDoc", "push");
        } else {
            StatsReporter2.reportClickDoc(docPosition, fakeNewsItem, currentPos,
                    newsActivity.mKeyword, null, 0, ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken);
            Analytics.logEvent(newsActivity, "clickDoc", "newContentView");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves source type 0.
            sourceType = bundle.getInt("source_type", 0);
            card = (NewsItem) bundle.getSerializable("video_card");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a NewsActivity host sets newsActivity, and later methods use it without a null
        // check.
        if (context instanceof NewsActivity) {
            newsActivity = (NewsActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_news_fragment_layout, container, false);
        videoImageView = (ImageView) view.findViewById(R.id.video_image_view);
        liveLayout = (FrameLayout) view.findViewById(R.id.video_live_view);
        liveLayout.findViewById(com.wellatro.news.R.id.title_background).setVisibility(View.GONE);
        liveLayout.findViewById(R.id.video_title).setVisibility(View.GONE);
        playButton = (ImageView) view.findViewById(com.wellatro.news.R.id.video_play_button);
        largeImage = (YdNetworkImageView) view.findViewById(com.wellatro.news.R.id.large_image);
        durationText = (TextView) view.findViewById(com.wellatro.news.R.id.video_duration);
        durationText.setVisibility(View.GONE);
        // The float view and the activity switcher are hidden while the transition runs; a float
        // view that is still null is skipped by the null check in the transition callbacks.
        runTransition(view, floatView, ((NewsActivity) getActivity()).mSwitcher);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the playlist is bound before sizing, and sizing sets the width and height
        // that startAutoPlay passes to the player.
        loadPlaylist();
        updateVideoSize();
        startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager2 manager = VideoPlayerManager2.getInstance();
        manager.attachFragment(this);
        // Audio focus handling is suppressed while continuous play is on.
        manager.setAudioFocusSuppressed(manager.isContinuousPlay());
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager2 manager = VideoPlayerManager2.getInstance();
        manager.detachFragment(this);
        manager.setAudioFocusSuppressed(false);
        // Audio focus is given up only when the manager is not busy, and the fragment is destroyed
        // in the manager once the activity is finishing.
        if (!manager.isBusy()) {
            manager.abandonAudioFocus();
        }
        if (getActivity().isFinishing()) {
            VideoPlayerManager2.getInstance().destroyFragment(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment is released before it is destroyed in the manager.
        VideoPlayerManager2.getInstance().releaseFragment(this);
        VideoPlayerManager2.getInstance().destroyFragment(this);
    }

    /**
     * Run image transition
     *
     * @param views Views to hide during transiton
     */
    private void runTransition(final View... views) {
        // The first callback hides the views as the transition starts; the second removes the
        // entry, shows the views again and retries autoplay, which is skipped while a transition
        // is running.
        transitionKey = ImageTransitionManager.getInstance().startTransition(
                largeImage, newsActivity.getContentContainer(), this.getActivity().getIntent(), new Runnable() {
                    @Override
                    public void run() {
                        for (View v : views) {
                            if (v != null) {
                                v.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ImageTransitionManager
                                .getInstance().removeEntry(transitionKey);
                        for (View v : views) {
                            if (v != null) {
                                v.setVisibility(View.VISIBLE);
                            }
                        }
                        startAutoPlay();
                    }
                });
    }

    /**
     * The height is 0.5636 of the shorter screen side; a 1080-pixel side gives (int) 608.688,
     * which is 608.
     */
    private void updateVideoSize() {
        if (floatView != null){
            videoWidth = getScreenSize();
            videoHeight = (int) (videoWidth * 0.5636);
            setViewHeight(videoImageView, videoHeight);
            setViewHeight(largeImage, videoHeight);
        }
    }

    public void startAutoPlay() {
        // Autoplay needs no transition in progress, an ArticleCard2, a float view and no earlier
        // start.
        if (!ImageTransitionManager.getInstance().isTransitioning
                    && card instanceof ArticleCard2 && floatView != null
                    && !started) {
            floatView.setVisibility(View.GONE);
            ArticleCard2 video = (ArticleCard2) card;
            largeImage.setCustomizedImageSize(videoWidth, videoHeight);
            largeImage.setImageUrl(card.imageUrl, 5, false);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // A tap on the play button shows the float view again and starts the video
                    // through the start path.
                    if (floatView != null && floatView.getVisibility() != View.VISIBLE){
                        floatView.setVisibility(View.VISIBLE);
                    }
                    togglePlayer(true);
                    if ("youku".equalsIgnoreCase(((ArticleCard2) card).videoSource)) {
                        ChannelStore channelStore = DataCenter.getInstance().getChannelStore();
                        if (channelStore != null) {
                            new ActionLogger().logAction(((ArticleCard2) card).sourceVideoId,
                                    "" + channelStore.lastUpdate, "play");
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // An empty video URL leaves started false, so a later call tries again.
            if (!TextUtils.isEmpty(video.videoUrl)) {
                // The push flag is consumed here: a push video skips autoplay once, clears the
                // flag and leaves full screen if the player was in it.
                if (!newsActivity.mIsPushVideo) {
                    floatView.setVisibility(View.VISIBLE);
                    VideoPlayerManager2.getInstance().playVideo(getActivity(), largeImage, playButton, videoWidth, videoHeight, buildPlayConfig());
                    UrlFilter.getInstance().addToWhiteList(card.docId);
                    if ("youku".equalsIgnoreCase(((ArticleCard2) card).videoSource)) {
                        ChannelStore channelStore = DataCenter.getInstance().getChannelStore();
                        if (channelStore != null) {
                            new ActionLogger().logAction(((ArticleCard2) card).sourceVideoId,
                                    "" + channelStore.lastUpdate, "play");
                        }
                    }
                } else {
                    newsActivity.mIsPushVideo = false;

                    if (VideoPlayerManager2.getInstance().isFullScreen()) {
                        VideoPlayerManager2.getInstance().releasePresenter();
                        VideoPlayerManager2.getInstance().setFullScreen(false);
                    }
                }
                started = true;
            }
        }
    }

    public void updateDisplay() {
        if (card instanceof ArticleCard2 && !((ArticleCard2)card).isUnavailable()) {
            togglePlayer(false);
            // Cover and footer stay hidden in immersive mode; coverView must have been set by
            // setCoverView before this runs.
            coverView.setVisibility(VideoPlayerManager2.getInstance().isImmersive() ? View.GONE : View.VISIBLE);
            if (footerView != null) {
                footerView.setVisibility(
                        VideoPlayerManager2.getInstance().isImmersive() ? View.GONE : View.VISIBLE);
            }
            largeImage.setImageUrl(card.imageUrl, 7, false);
            UrlFilter.getInstance().addToWhiteList(card.docId);
        } else  {
            VideoPlayerManager2.getInstance().stopAll();
            if (liveLayout != null) {
                liveLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * true starts the video and false replays it.
     */
    private void togglePlayer(boolean switchMode) {
        try {
            if (switchMode) {
                VideoPlayerManager2.getInstance().startVideo(getActivity(), largeImage, playButton,
                        videoWidth, videoHeight, buildPlayConfig());
            } else {
                VideoPlayerManager2.getInstance().replayVideo(getActivity(), largeImage, playButton,
                        videoWidth, videoHeight, buildPlayConfig());
            }
        } catch (IllegalArgumentException e) {
            // Reset the player, reload the playlist and start again
            VideoPlayerManager2 playerManager2 = VideoPlayerManager2.getInstance();
            playerManager2.resetPresenter();
            loadPlaylist();
            playerManager2.startVideo(getActivity(), largeImage, playButton, videoWidth, videoHeight, buildPlayConfig());
        }
    }

    private void loadPlaylist() {
        // With no presenter the activity is asked to load recommended videos; with one, its
        // controller is ensured and bound to this fragment and the float view.
        if (presenter == null) {
            if (card instanceof ArticleCard2) {
                newsActivity.loadRecommendedVideo((ArticleItem) card, ((ArticleCard2) card).recSource);
            }
        } else {
            presenter.ensureController();
            VideoPresenterFactory.PresenterHolder holder = new VideoPresenterFactory.PresenterHolder(
                    presenter.getControllerType(),
                    presenter.getController());
            VideoPlayerManager2.getInstance().bindFragment(this, floatView, holder);
        }
    }

    private VideoInfo buildPlayConfig() {
        VideoInfo info;
        // A card that is not an ArticleCard2 gets an empty config with no presenter access;
        // otherwise presenter must be set.
        if (!(card instanceof ArticleCard2)) {
            info = VideoConfig.createEmpty();
        } else {
            // Continuous mode selects the continuous builders for both the card and its playlist.
            if (presenter.isContinuous()) {
                info = PlayParamsFactory.fromCardContinuous(card);
                info.setPlaylist(PlayParamsFactory.fromCardsContinuous(presenter.getVideoList()));
            } else {
                info = PlayParamsFactory.fromCard(card);
                info.setPlaylist(PlayParamsFactory.fromCards(presenter.getVideoList()));
            }
            // An ad is attached only when one is set and the card is available: a VideoInfo
            // becomes the ad video with its ad listener off, and a bare listener is installed with
            // its ad listener on.
            if (article != null && !((ArticleCard2)card).isUnavailable()) {
                Object object = buildArticleItem(article);
                if (object instanceof VideoInfo) {
                    VideoInfo config = (VideoInfo) object;
                    PlayTracker tracker = new PlayTrackerImpl();
                    tracker.setState(-2);
                    info.setAdVideo(config);
                    info.setTracker(tracker);
                    info.setAdListenerEnabled(false);
                } else if (object instanceof VideoListener) {
                    VideoListener listener = (VideoListener) object;
                    info.setAdListener(listener);
                    info.setAdListenerEnabled(true);
                    listener.setScene(3);
                }
            } else {
                info.setAdListenerEnabled(false);
            }
        }
        return info;
    }

    public void setCard(NewsItem card) {
        this.card = card;
        // presenter must be set before this call.
        presenter.setVideo(card);
    }

    public void setFloatView(FloatView view) {
        this.floatView = view;
        // Resizing waits until the fragment is added, because getScreenSize reads the activity
        // window.
        if (isAdded()) {
            updateVideoSize();
        }
    }

    public void setCoverView(ImageView view) {
        this.coverView = view;
    }

    public void setPresenter(RelatedVideoHelper presenter) {
        this.presenter = presenter;
    }

    public RelatedVideoHelper getPresenter() {
        return presenter;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    public void setArticle(AdvertisementCard card) {
        this.article = card;
        if (article != null) {
            // When the presenter already has a controller, the ad is pushed straight to the
            // player: a video ad hides the player controls and a listener-only ad shows them.
            presenter.setDataSource(card);
            if (presenter.getController() != null) {
                Object object = buildArticleItem(card);
                VideoPlayerManager2 playerManager = VideoPlayerManager2.getInstance();
                if (object instanceof VideoInfo) {
                    VideoInfo config = (VideoInfo) object;
                    PlayTracker tracker = new PlayTrackerImpl();
                    tracker.setState(-2);
                    playerManager.updateVideo(config, tracker);
                    playerManager.setControlsVisible(false);
                } else if (object instanceof VideoListener) {
                    VideoListener listener = (VideoListener) object;
                    playerManager.setVideoListener(listener);
                    playerManager.setControlsVisible(true);
                    listener.setScene(3);
                }
            }
        }
    }

    /**
     * Returns a VideoInfo when the ad has a video URL and only a listener otherwise; callers
     * choose what to do with instanceof.
     */
    private Object buildArticleItem(AdvertisementCard card) {
        Object object;
        if (!TextUtils.isEmpty(card.videoUrl)) {
            // Continuous mode selects the second stick category.
            VideoInfo.VideoCategory type = presenter.isContinuous() ? VideoInfo.VideoCategory.ARTICLE_STICK_V2 : VideoInfo.VideoCategory.ARTICLE_STICK;
            VideoInfo info = VideoInfoFactory.create(card, type, false, true);
            object = info;
            info.setStickAd(true);
            info.setAdListener(AdVideoBuilder.createListener(card, getContext()));
            info.getAdListener().setScene(1);
        } else {
            object = AdVideoBuilder.createListener(card, getContext());
        }
        return object;
    }

    public int getScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Returns the shorter side of the display, so the value does not change with orientation.
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    private void setViewHeight(View view, int height) {
        // The cast requires FrameLayout layout params, and the width is always the stored
        // application screen width rather than videoWidth.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        params.width = HipuApplication.getInstance().mScreenWidth;
        view.setLayoutParams(params);
    }

}
