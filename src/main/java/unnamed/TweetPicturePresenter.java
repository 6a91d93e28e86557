/*
 * Presenter for tweet picture cards. It opens detail, comment and channel screens, toggles likes
 * and sends share, comment input and like stats. canHandle flips the like state and sends the
 * request, and handle then reports the new state. Stats use page id 17 and report type 98 through
 * overridable methods, with channel ids taken from cardInfo.source.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TweetPicturePresenter extends BaseCardPresenter implements CardEventHandler, ClickListener {
    /**
     * Prefix of the analytics event sent on each like toggle, which gives "tweet_pictureThumbUp".
     */
    private String eventPrefix = "tweet_picture";

    public TweetPicturePresenter(ChannelView channelView, Context context, CardInfo2 cardInfo) {
        super(channelView, context, cardInfo);
    }

    public static TweetPicturePresenter create(CardContext constructorParam) {
        return new TweetPicturePresenter(constructorParam.channelView,
                constructorParam.context, constructorParam.cardInfo);
    }

    public void openNewsDetail(TweetItem item) {
        if (item != null) {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", item);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("displayType", item.displayType);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the detail screen with a bundle flag asking it to pop the comment-writing window, and
     * passes cardInfo as refresh_data.
     */
    public void openCommentWindow(TweetItem item) {
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("pop_write_comment_window", 1);
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", item);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("displayType", item.displayType);
            intent.putExtra("refresh_data", cardInfo);
            intent.putExtra("extra_info", bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Takes the like state kept for the tweet's docId, so a like given on another screen shows
     * when the card is bound again.
     */
    public void prepareCard(TweetItem item) {
        if (item != null) {
            item.liked = ActionParams.getLikeState(item.docId) == ActionParams.LikeState.THUMB_UP;
        }
    }

    /**
     * A card is bound only when there is one.
     */
    public boolean isCardValid(TweetItem item) {
        return item != null;
    }

    @Override
    protected int getPageId() {
        // Used as the page of the share, comment input and like stats.
        return 17;
    }

    protected int getReportType(TweetItem news) {
        return 98;
    }

    public void openTweetDetail(TweetItem news, ClickListener.ResultCallback callback) {
        // With a channel, opens the channel url through the router. The stat is sent for any
        // non-null tweet, with or without a channel.
        if (news != null) {
            Channel channel = news.channel;
            if (channel != null) {
                String url = ChannelNewsCache.buildChannelUrl(channel);
                Intent intent = ActivityRouter.getInstance()
                        .from(context)
                        .url(url)
                        .style("transparent")
                        .build();
                context.startActivity(intent);
            }
            new StatEvent.StatEventBuilder(300)
                    .page(17)
                    .card(98)
                    .fromId(cardInfo.source.fromId)
                    .channelId(cardInfo.source.channelId)
                    .impId(news.impId)
                    .send();
        }
    }

    public void handleDoubleClick(TweetItem target, ResultCallback callback) {

    }

    public void handleLongClick(TweetItem target, ResultCallback callback) {

    }

    public void handleSwipe(TweetItem target, ResultCallback callback) {

    }

    /**
     * Not a pure check: it flips the like state and sends the like request. It returns false for a
     * null tweet or when likes are disabled.
     */
    @Override
    public boolean canHandle(NewsItem object) {
        TweetItem news = (TweetItem) object;
        return toggleThumbUp(news);
    }

    @Override
    public void handle(NewsItem object) {
        trackLikeClick((TweetItem) object);
    }

    @Override
    protected int getCardType(NewsItem newsItem) {
        TweetItem news = (TweetItem) newsItem;
        return getReportType(news);
    }

    @Override
    public void onClick(ChannelActionTarget target, ResultCallback callback) {
        handleDoubleClick((TweetItem) target, callback);
    }

    @Override
    public void onLongClick(ChannelActionTarget target, ResultCallback callback) {
        handleSwipe((TweetItem) target, callback);
    }

    @Override
    public void onDoubleClick(ChannelActionTarget target, ResultCallback callback) {
        handleLongClick((TweetItem) target, callback);
    }

    public void reportShare(TweetItem news) {
        new StatEvent.StatEventBuilder(26)
                .page(getPageId())
                .card(getReportType(news))
                .channelId(cardInfo.source.channelId)
                .fromId(cardInfo.source.fromId)
                .docId(news.docId)
                .logTag(news.logTag)
                .logSource(news.logSource)
                .impId(news.impId)
                .send();
    }

    public void openCommentInput(TweetItem news) {
        new StatEvent.StatEventBuilder(912)
                .page(getPageId())
                .card(getReportType(news))
                .actionSource("inputbox")
                .fromId(cardInfo.source.fromId)
                .channelId(cardInfo.source.channelId)
                .docId(news.docId)
                .impId(news.impId)
                .send();
    }

    public boolean toggleThumbUp(TweetItem news) {
        // Null tweets and disabled likes leave everything unchanged and send no event.
        if (news != null && !news.likeDisabled) {
            Analytics.onEvent(context, eventPrefix + "ThumbUp");
            // 取消赞
            if (news.liked) {
                // Flips liked and moves likeCount by one, clamping at zero. For example, a liked
                // tweet with count 0 goes to -1 and is reset to 0. The request that follows is
                // built from the tweet after this change.
                news.likeCount--;
                news.liked = false;
            } else {
                news.likeCount++;
                news.liked = true;
            }
            if (news.likeCount < 0) {
                news.likeCount = 0;
            }

            // 后台取消赞, 添加赞
            new DocLikeAction(AppContainer.getInstance().getRepository(), Schedulers.io(),
                    AndroidSchedulers.mainThread()).execute(DocRequest.of(news, cardInfo.type, cardInfo.source.channelId), new SimpleSubscriber<ActionResult>() {
            });
            return true;
        }
        return false;
    }

    public void trackLikeClick(TweetItem news) {
        // Branches on the state toggleThumbUp left behind. A liked tweet reports a thumb-up
        // action; otherwise a cancel is sent with the tweet's group, doc and log fields.
        if (news.liked) {
            StatsReporter2.reportAction(3080, null, news, getPageId(), getReportType(news));
            Analytics.onThumbUp(context);
        } else {
            StatsReporter2.reportThumbUpCancel(getPageId(), news.groupId, news.groupFromId, news.docId, cardInfo.source.channelId,
                    news.logMeta, news.impId, cardInfo.source.fromId, news.contentType, getReportType(news), news);
            Analytics.onThumbUpCancel(context);
        }
    }
}
