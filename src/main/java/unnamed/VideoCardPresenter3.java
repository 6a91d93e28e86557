/*
 * Presenter for video cards. It chooses between inline playback, an immersive video screen, a menu
 * and the detail page, and handles comment taps, favorites, collection, share and exposure stats.
 * playVideo checks the network and picks inline or full playback, while startPlayback throttles
 * taps and chooses the screen from an action code. Favorite and collect requests run on the io
 * scheduler and report back through an ActionListener. getDisplayTitle labels short videos for
 * display.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoCardPresenter3 extends VideoLivePresenter implements CardActionCallbacks<CommentCard> {
    public VideoCardPresenter3(ChannelView channelView,
                               VideoLiveAutoScroller viewGroup,
                               Context context, CardInfo2 sourceInfo) {
        super(channelView, viewGroup, context, sourceInfo);
    }

    public static VideoCardPresenter3 create(CardContext constructorParam) {
        return new VideoCardPresenter3(constructorParam.channelView, constructorParam.autoScroller,
                constructorParam.context, constructorParam.cardInfo);
    }

    /**
     * Inline playback applies to video type 0 or display type 26; all other cards go through
     * startPlayback.
     */
    public boolean createVideoTask(ArticleCard2 videoCard) {
        return videoCard.getVideoType() == 0 || videoCard.displayType == 26;
    }

    public boolean isNotFromFavoritesOrHistory() {
        // The immersive screen is not offered inside the favorites list or history screens.
        return !(context instanceof FavoritesListActivity) && !(context instanceof HistoryActivity);
    }

    public void playVideo(ArticleCard2 news, VideoCard videoView, int position, boolean forceOpenDetail) {
        // Without a network connection, only a toast is shown.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showTextToast(ResourceUtil.getString(R.string.network_disconnected), false);
        } else {
            // Cards flagged openDetailDirectly skip the inline check, and their video type is
            // passed as the action code.
            if (news != null && news.openDetailDirectly) {
                startPlayback((CommentCard) news, videoView, news.getVideoType(), forceOpenDetail);
            } else {
                if (news != null) {
                    if (createVideoTask(news)) {
                        playInline(news, videoView, videoView.getVideoImageView(), videoView.getPlayButton(), position, false);
                    } else {
                        startPlayback((CommentCard) news, videoView, news.getVideoType(), forceOpenDetail);
                    }
                }
            }
        }
    }

    public void startPlayback(CommentCard news, VideoCard holder, int action, boolean force) {
        // Taps within 500 ms of the previous one are ignored, including their stat.
        if (!ClickThrottle.isFastClick(500L)) {
            reportVideoLive((NewsItem) news);
            ImageView imgV = holder.getVideoImageView();
            // Unless forced, an imageless card passes no cover view to the next screen.
            if (!force) {
                imgV = news.isImageless() ? null : imgV;
            }
            // Action 2 opens the immersive screen, except in favorites or history, where it falls
            // through to the detail page. Action 3 shows the more menu, and any other code opens
            // the detail page.
            if (action == 2 && isNotFromFavoritesOrHistory()) {
                openVideoImmerse(news, imgV);
            } else if (action == 3) {
                showMoreMenu(news, imgV);
            } else {
                openNewsDetail(news, imgV, false);
            }
        }
    }

    /**
     * Opens the card's detail page; the cover, when given, is the view the page opens from.
     */
    public void openDetail(ArticleCard2 card, ImageView coverView) {
        openNewsDetail(card, coverView, false);
    }

    /**
     * A null holder gives null cover and play button views.
     */
    public void startPlaybackView(CommentCard news, VideoCard holder, int action, boolean forceOpenDetail) {
        playInline(news, holder, holder == null ? null : holder.getVideoImageView(),
                holder == null ? null : holder.getPlayButton(), action, forceOpenDetail);
    }

    @Override
    public void handleFeedback(View v, NewsItem news, DislikePopup.DislikeReason reason) {
        super.handleFeedback(v, news, reason);
    }

    public void reportComment(CommentCard news, VideoCard videoCard) {
        // A null card does nothing.
        if (news != null) {
            ContentValues contentValues = new ContentValues();
            if (!TextUtils2.isEmpty(news.impId)) {
                contentValues.put("impid", news.impId);
            }
            contentValues.put("itemid", news.docId);
            if (news != null && news.logMeta != null) {
                contentValues.put("logmeta", news.logMeta);
            }
            // The event name is the channel type followed by "Comment".
            Analytics.onEvent(context, channelType + "Comment");
            ImageView imgV = news.isImageless() ? null : videoCard.getVideoImageView();
            // Toggles the player and sets the card's keyword before the detail page opens. The
            // detail call passes true as its third argument, unlike openDetail.
            VideoPlayerManager2.getInstance().togglePlayPause();
            VideoPlayerManager2.getInstance().setKeyword(news.keyword);
            openNewsDetail(news, imgV, true);
            // The card click stat is sent only when the context is an Activity that is not
            // finishing and also supplies a page id.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                if (context instanceof PageEnumProvider) {
                    StatsReporter2.reportCardClick(904, ((PageEnumProvider) context).getPageEnumId(), news, null, null, 0, null, 0, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                }
            }
        }
    }

    /**
     * Sends a favorite request for the card. On a result, the base onNext runs first and then the
     * listener's onAction.
     */
    public void submitVideoAction(CommentCard data, final ActionListener listener) {
        new FavoriteDocAction(AppContainer.getInstance().getRepository(), Schedulers.io(),
                AndroidSchedulers.mainThread()).
                execute(DocRequest.of(data, cardInfo.type, cardInfo.source.channelId), new SimpleSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        FavoriteDocAction.FavoriteResult result = (FavoriteDocAction.FavoriteResult) value;
                        onFavoriteResult(result);
                    }

                    public void onFavoriteResult(FavoriteDocAction.FavoriteResult result) {
                        super.onNext(result);
                        if (listener != null) {
                            listener.onAction();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // A limit error passes its code to the listener and shows the matching
                            // message. An unknown favorite error does the same with -1. A null
                            // listener is never notified.
                            if (e instanceof FavoriteLimitException) {
                                int code = ((FavoriteLimitException) e).getCode();
                                listener.onActionAt(code);
                                FavoriteErrorHelper.showFavoriteError(VideoCardPresenter3.this.context, code);
                            } else if (e instanceof UnknownFavoriteException) {
                                listener.onActionAt(-1);
                                FavoriteErrorHelper.showFavoriteError(VideoCardPresenter3.this.context, -1);
                            }
                            listener.onActionAt(-2);
                        }
                    }
                });
    }

    /**
     * Sends a collect request for the card. On a result the listener's onAction runs; errors go
     * only to the base handling.
     */
    public void submitFeedback(CommentCard data, final ActionListener listener) {
        new DocCollectAction(AppContainer.getInstance().getRepository(), Schedulers.io(),
                AndroidSchedulers.mainThread()).
                execute(DocRequest.of(data, cardInfo.type, cardInfo.source.channelId), new SimpleSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        ActionResult result = (ActionResult) value;
                        onFeedbackResult(result);
                    }

                    public void onFeedbackResult(ActionResult result) {
                        super.onNext(result);
                        if (listener != null) {
                            listener.onAction();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void trackVideoShare(CommentCard data) {
        // Records the action in the history recorder, then reports the share with the channel id
        // and channel type.
        HistoryManager.getInstance().getActionRecorder().record();
        ContentValues contentValue = new ContentValues();
        contentValue.put("channelid", cardInfo.source.channelId);
        contentValue.put("actionSrc", channelType);
        StatsReporter2.reportShare(getPageId(), data, contentValue, getItemType(data));
    }

    /**
     * Exposure stat with the same channel id and channel type fields, plus an analytics event
     * named by the channel type.
     */
    public void trackVideoExposure(CommentCard data) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("channelid", cardInfo.source.channelId);
        contentValue.put("actionSrc", channelType);
        StatsReporter2.reportExposure(getPageId(), data, contentValue, getItemType(data));
        Analytics.onActionEvent(context, channelType);
    }

    public static String getDisplayTitle(NewsItem newsItem) {
        String docTitle = newsItem.title;
        // short video display types get a title prefix
        if (newsItem instanceof ArticleCard2) {
            ArticleCard2 news = (ArticleCard2) newsItem;
            // Display types 22, 23 and 28 count as short video. With video type 3, the title gets
            // the fixed label prefix; for example, display type 22 and title "A" give the label
            // followed by "A". All other items keep their title unchanged.
            boolean isShortVideo = news.displayType == 22 || news.displayType == 23 || news.displayType == 28;
            if (news.getVideoType() == 3 && isShortVideo) {
                docTitle = "小视频|" + docTitle;
            }
        }
        return docTitle;
    }

    /**
     * Returns the card info passed in at construction.
     */
    public CardInfo2 getItemSource() {
        return cardInfo;
    }
}
