/*
 * Drives the video player panel inside a news activity. A builder supplies the activity, float
 * view, panel and label views and the starting video. ensureController lazily creates the playback
 * presenter, and attachListeners wires it once to scroll, playback, panel, share and popup events.
 * Playback callbacks ask the activity to load the next recommended video; while the activity is
 * inactive, that video is instead stored as a pending switch, readable through isPendingSwitch and
 * getPendingVideo. The controller must exist before attachListeners or setVideo run, since both
 * use it directly, and getController creates it on demand.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.video.view.FloatView;

import java.util.List;

/**
 * To manager video player panel view in NewsActivity
 */
public class RelatedVideoHelper {

    private final String TAG = RelatedVideoHelper.class.getSimpleName();
    private NewsActivity activity;
    private FloatView floatView;
    private View labelView;
    private View panelView;
    /**
     * Created lazily by ensureController; both its presenter type and the form of its play params
     * follow continuousMode.
     */
    private VideoPlaybackPresenter controller;
    private NewsItem video;
    /**
     * Read from experiment config once, when the controller is created; it picks the presenter
     * type and whether play params are built in continuous form.
     */
    private boolean continuousMode;
    /**
     * Set together with pendingSwitch by onVideoNext when the activity is not active, so the
     * switch can be applied later.
     */
    private ArticleItem pendingVideo;
    private boolean pendingSwitch;
    /**
     * Makes attachListeners do its wiring at most once per helper.
     */
    private boolean initialized = false;
    /**
     * True while playback runs after a resume, so the label stays hidden even while the panel is
     * shown; pause and error reset it to false.
     */
    private boolean panelHidden;

    private List<NewsItem> videoList;
    private AdvertisementCard dataSource;
    /**
     * Created on first use with whatever dataSource is set at that moment.
     */
    private ScrollHelper scrollHelper;

    /**
     * Wires the listeners only when a float view was given, and only on the first such call; later
     * calls do nothing. The controller must already exist, because it is used directly here.
     */
    public void attachListeners() {
        if (floatView != null && !initialized) {
            initialized = true;
            NewsContentView newsContentView = activity.mContentView.getNewsContentView();
            if (newsContentView != null) {
                newsContentView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // On each scroll state change, rebinds the presenters of all visible rows
                        // of a CommentListAdapter; other layout managers or adapters are ignored.
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                                    .getLayoutManager();
                            int first = linearLayoutManager.findFirstVisibleItemPosition();
                            int last = linearLayoutManager.findLastVisibleItemPosition();
                            if (recyclerView.getAdapter() == null || !(recyclerView
                                    .getAdapter() instanceof CommentListAdapter)) {
                                return;
                            }
                            CommentListAdapter adapter = (CommentListAdapter) recyclerView
                                    .getAdapter();
                            // Stops at the first visible position that has no view. For an empty
                            // list both positions are RecyclerView.NO_POSITION (-1), so
                            // findViewByPosition(-1) returns null and the loop exits at once.
                            for (int i = first; i <= last; i++) {
                                View view = linearLayoutManager.findViewByPosition(i);
                                if (view == null) {
                                    return;
                                }
                                adapter.bindPresenter(recyclerView
                                        .getChildViewHolder(view), i);
                            }
                        }
                    }
                });
            }
            controller.setPlaybackListener(new VideoPlaybackPresenter.PlaybackListener() {
                @Override
                public void onVideoStart(VideoInfo info) {
                    // A started video is handed to the activity with no source tag, unlike the
                    // stop, next and switch paths.
                    activity.loadRecommendedVideo((ArticleItem) info.getDoc(), null);
                }

                @Override
                public void onVideoStartWithState(VideoInfo info, boolean isScreenOn) {
                    if (activity != null && activity.mContentView != null) {
                        activity.mContentView.setShowNextLabel(isScreenOn);
                    }
                    // Parsed as (immersive || isScreenOn) ? GONE : VISIBLE, so panel and label
                    // hide in either case and show only when neither holds.
                    final int visible = VideoPlayerManager2.getInstance().isImmersive() ||
                            isScreenOn ? View.GONE : View.VISIBLE;
                    panelView.setVisibility(visible);
                    if (labelView != null) {
                        labelView.setVisibility(visible);
                    }
                    if (isScreenOn) {
                        StatsReporter2.report(3132,
                                activity.getPageEnumId(), video, (ContentValues) null);
                    }
                }

                @Override
                public void onVideoStop(VideoInfo info) {
                    if (info != null && info.getDoc() != null) {
                        // In continuous mode an extra stop event is submitted before the switch.
                        if (continuousMode) {
                            new StatEvent.StatEventBuilder(3259)
                                    .page(34).itemId(video.docId)
                                    .submit();
                        }
                        // The stopped video's doc is loaded as a manual switch, and its docId is
                        // added to UrlFilter's whitelist, as the next and switch paths also do.
                        activity.loadRecommendedVideo((ArticleItem) info.getDoc(), "manualSwitch");
                        UrlFilter.getInstance().addToWhiteList(info.getDoc().docId);
                    }
                }

                @Override
                public void onVideoNext(VideoInfo info) {
                    if (info == null || info.getDoc() == null) {
                        return;
                    }
                    // While the activity is inactive the next video is remembered instead of
                    // loaded, so the activity can apply it when it becomes active again.
                    if (activity.isActive) {
                        activity.loadRecommendedVideo((ArticleItem) info.getDoc(), "autoSwitch");
                        UrlFilter.getInstance().addToWhiteList(info.getDoc().docId);
                    } else {
                        pendingSwitch = true;
                        pendingVideo = (ArticleItem) info.getDoc();
                    }
                }

                @Override
                public void onPlaybackStart() {
                    // The panel shows only outside immersive mode, and the next label is cleared
                    // whenever playback starts.
                    setPanelVisible(!VideoPlayerManager2.getInstance().isImmersive());
                    if (activity != null && activity.mContentView != null) {
                        activity.mContentView.setShowNextLabel(false);
                    }
                    StatsReporter2.report(203,
                            activity.getPageEnumId(), video, (ContentValues) null);
                }

                @Override
                public void onPlaybackStop() {
                    StatsReporter2.report(3134,
                            activity.getPageEnumId(), video, (ContentValues) null);
                }

                @Override
                public void onVideoSwitch(VideoInfo videoInfo) {
                    activity.loadRecommendedVideo((ArticleItem) videoInfo.getDoc(), "relatedVideoFullScreen");
                    UrlFilter.getInstance().addToWhiteList(videoInfo.getDoc().docId);
                }

                @Override
                public void onVideoStopWithState(VideoInfo info, boolean isScreenOn) {
                    if (activity != null) {
                        // Passes a null view to the activity's like handler on every stop with
                        // state, whatever isScreenOn is.
                        activity.onLikeClicked(null);
                    }
                }

                @Override
                public void onCancel(VideoInfo info) {
                    StatsReporter2.report(3133,
                            activity.getPageEnumId(), video, (ContentValues) null);
                    VideoSettings settings = VideoSettings.getInstance();
                    // The continue tip appears at most once, because the setting is disabled
                    // before the dialog is even built, so later cancels skip this block.
                    if (settings.isShowContinueTip()) {
                        settings.disableContinueTip();
                        SimpleDialog dialog = new SimpleDialog.Builder()
                                .setDescription(getString(R.string.close_continue_tip))
                                .setCancelText(getString(R.string.close_continue_cancel))
                                .setConfirmTextColor(com.wellatro.ad.R.color.content_text_hl_nt)
                                .setConfirmText(getString(R.string.close_continue_setting))
                                .setClickListener(new SimpleDialog.OnButtonClickListener() {
                                    @Override
                                    public void onCancelClick(Dialog dialog) {
                                        new StatEvent.StatEventBuilder(3224)
                                                .itemId(video.docId)
                                                .action("IKnow")
                                                .page(34)
                                                .submit();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirmClick(Dialog dialog) {
                                        dialog.dismiss();
                                        new StatEvent.StatEventBuilder(3224)
                                                .itemId(video.docId)
                                                .action("OpenSettings")
                                                .page(34)
                                                .submit();
                                        Intent intent = new Intent(activity, SettingsActivity.class);
                                        activity.startActivity(intent);
                                    }
                                })
                                .create(activity);
                        // Pauses playback when the dialog actually appears, so the video does not
                        // keep playing behind it.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                if (VideoPlayerManager2.getInstance().isPlaying()) {
                                    controller.pause();
                                }
                            }
                        });
                        dialog.show();
                    }
                    // One of these two events is always submitted on cancel, chosen by
                    // continuousMode, whether or not the dialog was shown.
                    if (continuousMode) {
                        new StatEvent.StatEventBuilder(3260)
                                .page(34).itemId(video.docId)
                                .submit();
                    } else {
                        new StatEvent.StatEventBuilder(3223)
                                .page(34).itemId(video.docId)
                                .submit();
                    }
                }
            });

            // Panel hide and show requests go through setPanelVisible, so the label also respects
            // panelHidden.
            controller.setPanelVisibilityListener(new VideoViewListeners.PanelVisibilityListener() {
                @Override
                public void onHidePanel(VideoInfo info) {
                    setPanelVisible(false);
                }

                @Override
                public void onShowPanel(VideoInfo info) {
                    setPanelVisible(true);
                }
            });

            controller.setShareListener(new VideoShareControllerView.ShareListener() {
                @Override
                public void onShare(ShareTarget target, VideoInfo info) {
                    // Shares the helper's current video rather than the doc in info, and looks up
                    // its channel by channelId.
                    ShareContent content = ShareContent
                            .from(video, ChannelGroupManager.getInstance()
                                    .findChannel(video.channelId));
                    AppConfigProvider.getInstance().share(activity, content, target.toSocialMedia(),
                            new ShareResultListener(activity, content, target.toSocialMedia(), false));
                }
            });

            // Creates the scroll helper if needed; if setDataSource has not run yet, the helper
            // starts with a null data source until setDataSource replaces it.
            controller.setPlayerCallbacks(getScrollHelper());
            // Seeds the playlist with the related docs already filtered by the activity; later
            // lists arrive through setVideos.
            if (activity.mRelatedPresenter.getFilteredDocs() != null) {
                setVideos(activity.mRelatedPresenter.getFilteredDocs());
            }

            controller.addPlaybackEventListener(new EmptyVideoListener() {
                @Override
                public void onPrepared(VideoInfo info) {
                    // Once a video is prepared, playback is disabled when the video title is off
                    // screen or a popup is showing, unless the player is immersive.
                    if (controller != null && (!activity.isVideoTitleVisible
                            || activity.isPopupWindowShow()) && !VideoPlayerManager2.getInstance().isImmersive()) {
                        controller.setPlayEnabled(false);
                        StatsReporter2.report(3133,
                                activity.getPageEnumId(), video, (ContentValues) null);
                    }
                }

                @Override
                public void onPause(VideoInfo info) {
                    // Pause and error both show the label and clear panelHidden; resume does the
                    // opposite, so setPanelVisible keeps the label hidden while the video plays.
                    panelHidden = false;
                    if (labelView != null) {
                        labelView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResume(VideoInfo info) {
                    panelHidden = true;
                    if (labelView != null) {
                        labelView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(VideoInfo info) {
                    panelHidden = false;
                    if (labelView != null) {
                        labelView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onComplete(VideoInfo info) {
                    setPanelVisible(!VideoPlayerManager2.getInstance().isImmersive());
                    if (activity != null && activity.mContentView != null) {
                        activity.mContentView.setShowNextLabel(false);
                    }
                }
            });

            activity.setOnPopupWindowShowListener(new HipuBasedCommentActivity.PopupWindowShowListener() {
                @Override
                public void onPopupWindowChanged(boolean isShow) {
                    // Opening a popup during playback disables play; closing a popup does not
                    // re-enable it here.
                    if (isShow && controller.isPlaying() && floatView != null) {
                        controller.setPlayEnabled(false);
                        StatsReporter2.report(3133,
                                activity.getPageEnumId(), video, (ContentValues) null);
                    }
                }
            });
        }
    }

    private String getString(int resId) {
        // Returns null when no activity is set, and the dialog builder then receives that null as
        // its text.
        return activity == null ? null : activity.getString(resId);
    }

    /**
     * Example: visible true with panelHidden true (playing after a resume) shows the panel but
     * keeps the label gone; visible false hides both.
     */
    private void setPanelVisible(boolean visible) {
        if (panelView != null) {
            panelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (labelView != null) {
            labelView.setVisibility(visible && !panelHidden ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ignored when no float view was given. The list is stored even before the controller exists,
     * but the playlist is pushed only to an existing controller.
     */
    public void setVideos(List<NewsItem> videos) {
        if (floatView != null) {
            videoList = videos;
            if (controller != null) {
                controller.setPlaylist(isContinuous() ? PlayParamsFactory.fromCardsContinuous(videos) :
                        PlayParamsFactory.fromCards(videos));
            }
        }
    }

    /**
     * Creates the presenter once. continuousMode is fixed here before getControllerType reads it,
     * and a video already set through the builder is prepared right away.
     */
    public void ensureController() {
        if (controller == null) {
            continuousMode = ExperimentConfig.getInstance().isVideoContinueOff();
            controller = (VideoPlaybackPresenter) VideoPresenterFactory.createPresenterWithListeners(getControllerType(),
                    VideoPlayReporter.createListener(activity.getPageEnumId()),
                    VideoCacheHelper.createProgressListener()).presenter;
            if (video != null) {
                controller.prepareVideo(isContinuous() ? PlayParamsFactory.fromCardContinuous(video) : PlayParamsFactory.fromCard(video));
            }
        }
    }

    public void setEnabled(boolean enabled) {
        if (controller != null) {
            controller.setPlayEnabled(enabled);
        }
    }

    /**
     * continuousMode true selects CONTINUOUS_VIDEO_V2; false selects CONTINUOUS_VIDEO.
     */
    public VideoPresenterFactory.VideoType getControllerType() {
        return continuousMode ? VideoPresenterFactory.VideoType.CONTINUOUS_VIDEO_V2 :
                VideoPresenterFactory.VideoType.CONTINUOUS_VIDEO;
    }

    boolean isContinuous() {
        return continuousMode;
    }

    /**
     * Creates the controller on demand, so callers need not call ensureController first.
     */
    public VideoPlaybackPresenter getController() {
        if (controller == null) {
            ensureController();
        }
        return controller;
    }

    /**
     * Prepares the new video on the existing controller, so ensureController or getController must
     * have run first. A null video is stored, but nothing is prepared.
     */
    public void setVideo(NewsItem video) {
        this.video = video;
        if (this.video != null) {
            controller.prepareVideo(isContinuous() ? PlayParamsFactory.fromCardContinuous(this.video) : PlayParamsFactory.fromCard(this.video));
        }
    }

    public boolean isPendingSwitch() {
        return pendingSwitch;
    }

    public ArticleItem getPendingVideo() {
        return pendingVideo;
    }

    List<NewsItem> getVideoList() {
        return videoList;
    }

    /**
     * Also creates the scroll helper if needed and passes it the new source.
     */
    void setDataSource(AdvertisementCard dataSource) {
        this.dataSource = dataSource;
        getScrollHelper().setDataSource(this.dataSource);
    }

    private ScrollHelper getScrollHelper() {
        if (scrollHelper == null) {
            scrollHelper = new ScrollHelper(dataSource);
        }
        return scrollHelper;
    }

    /**
     * Collects the helper's inputs; build copies them into a new helper without creating the
     * controller or wiring any listener.
     */
    public static class Builder {

        private NewsActivity activity;
        private FloatView floatView;
        private View labelView;
        private View panelView;
        private NewsItem video;

        public Builder setFloatView(FloatView floatView) {
            this.floatView = floatView;
            return this;
        }

        public Builder setActivity(NewsActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setLabelView(View labelView) {
            this.labelView = labelView;
            return this;
        }

        public Builder setPanelView(View panelView) {
            this.panelView = panelView;
            return this;
        }

        public Builder setVideo(NewsItem video) {
            this.video = video;
            return this;
        }

        public RelatedVideoHelper build() {
            RelatedVideoHelper helper = new RelatedVideoHelper();
            helper.activity = this.activity;
            helper.floatView = this.floatView;
            helper.labelView = this.labelView;
            helper.panelView = this.panelView;
            helper.video = this.video;
            return helper;
        }
    }
}
