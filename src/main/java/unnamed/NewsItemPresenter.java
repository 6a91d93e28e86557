/*
 * Presenter for question cards in a news list. It subscribes or unsubscribes the card's source
 * channel, opens the source, detail and comment screens, toggles likes and sends the matching stat
 * events. Channel results come back through a VideoStateListener: onVideoStart for code 0 and
 * onVideoEnd for any other code. canHandle flips the like state and handle reports it, so the
 * report reflects the state the toggle just set. Stats take the channel name, fromId and channelId
 * from cardInfo.source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsItemPresenter extends BaseCardPresenter implements VideoEventHandler {

    public NewsItemPresenter(ChannelView channelView,
                             Context context, CardInfo2 sourceInfo) {
        super(channelView, context, sourceInfo);
    }

    public static NewsItemPresenter create(CardContext constructorParam) {
        return new NewsItemPresenter(constructorParam.channelView,
                constructorParam.context, constructorParam.cardInfo);
    }

    /**
     * Builds a channel from the card's extra fromId and subscribes it to the current group under
     * the "channel_news_list" source. A card without an extra or a fromId does nothing, not even
     * the stat.
     */
    public void openChannelNews(QuestionCard news, final VideoEventHandler.VideoStateListener listener) {
        if (news != null) {
            Channel sourceInfo = buildSourceInfo(news);
            if (sourceInfo != null) {
                ChannelGroupManager.getInstance().subscribeChannel(ChannelGroupManager.getInstance().getCurrentGroupId(), sourceInfo, "channel_news_list", 0,
                        new ChannelGroupManager.ChannelResultListener() {
                            @Override
                            public void onResult(int code, Channel channel) {
                                // A missing listener just drops the result; a nonzero code counts
                                // as failure.
                                if (listener != null) {
                                    if (code != 0) {
                                        listener.onVideoEnd();
                                    } else {
                                        listener.onVideoStart();
                                    }
                                }
                            }
                        });
                // Sent right after the subscribe request, before its result arrives.
                new StatEvent.StatEventBuilder(301)
                        .page(17)
                        .card(1026)
                        .contentType(news.contentType)
                        .channelName(cardInfo.source.name)
                        .fromId(cardInfo.source.fromId)
                        .impId(news.impId)
                        .send();
            }
        }
    }

    /**
     * Unsubscribes the card's source channel from the current group. This happens only when the
     * card has a non-empty extra fromId and the group manager already knows that channel;
     * otherwise nothing happens and no stat is sent.
     */
    public void openChannelTopic(QuestionCard news, final VideoEventHandler.VideoStateListener listener) {
        if (news != null && buildSourceInfo(news) != null) {
            Channel channel = ChannelGroupManager.getInstance().findChannel(news.extra.fromId);
            if (channel != null) {
                ChannelGroupManager.getInstance().unsubscribeChannel(ChannelGroupManager.getInstance().getCurrentGroupId(), channel, new ChannelGroupManager.ResultCodeListener() {
                    @Override
                    public void onResult(int pResultCode) {
                        if (listener != null) {
                            if (pResultCode != 0) {
                                listener.onVideoEnd();
                            } else {
                                listener.onVideoStart();
                            }
                        }

                    }
                });
                new StatEvent.StatEventBuilder(304)
                        .page(17)
                        .card(1026)
                        .contentType(news.contentType)
                        .channelName(cardInfo.source.name)
                        .fromId(cardInfo.source.fromId)
                        .impId(news.impId)
                        .send();
            }
        }
    }

    public void openSourceDetail(QuestionCard news) {
        // A card without an extra cannot name a source, so nothing opens and no stat is sent.
        if (news == null || news.extra == null) {
            return;
        }
        Channel channel = new Channel();
        channel.fromId = news.extra.fromId;
        // Requires an Activity context for this cast.
        Activity activity = (Activity) context;
        ArticleNavigator.launchNormalChannel(activity, channel, "");
        new StatEvent.StatEventBuilder(300)
                .page(17)
                .fromId(cardInfo.source.fromId)
                .channelName(cardInfo.source.name)
                .contentType(news.contentType)
                .impId(news.impId)
                .send();
    }

    /**
     * Returns null when the card, its extra or the extra fromId is missing or empty. Callers treat
     * null as "no source".
     */
    private Channel buildSourceInfo(QuestionCard news) {
        Channel channel = null;
        if (news != null) {
            if (news.extra != null && !TextUtils2.isEmpty(news.extra.fromId)) {
                channel = new Channel();
                channel.fromId = news.extra.fromId;
            }
        }
        return channel;
    }

    /**
     * Not a pure check: it flips the like state and sends the like request. It returns false only
     * when likes are disabled.
     */
    @Override
    public boolean canHandle(QuestionCard news) {
        QuestionCard questionCard = news;
        return toggleLike(questionCard);
    }

    /**
     * Reports the state left by canHandle, since trackLikeAction branches on the liked flag.
     */
    @Override
    public void handle(QuestionCard news) {
        QuestionCard questionCard = news;
        trackLikeAction(questionCard);
    }

    @Override
    protected int getCardType(NewsItem newsItem) {
        QuestionCard news = (QuestionCard) newsItem;
        return getReportType(news);
    }

    /**
     * Flips liked and moves likeCount by one, clamping at zero. For example, a liked card with
     * count 0 goes to -1 and is reset to 0. The request to the server is built from the card after
     * this local change.
     */
    public boolean toggleLike(QuestionCard news) {
        if (news.likeDisabled) {
            return false;
        }

        if (news.liked) {
            news.likeCount--;
            news.liked = false;
        } else {
            news.likeCount++;
            news.liked = true;
        }
        if (news.likeCount < 0) {
            news.likeCount = 0;
        }

        // 后台点赞
        new DocLikeAction(AppContainer.getInstance().getRepository(), Schedulers.io(),
                AndroidSchedulers.mainThread()).execute(DocRequest.of(news, cardInfo.type, cardInfo.source.channelId), new SimpleSubscriber<ActionResult>() {
        });
        return true;
    }

    public void trackLikeAction(QuestionCard news) {
        // The page id falls back to 0 when the context does not supply one.
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) context).getPageEnumId();
        }
        // A liked card reports a thumb-up action. An unliked card reports a cancel, carrying the
        // card's group, doc and log fields plus the channel's ids.
        if (news.liked) {
            StatsReporter2.reportAction(3080, null, news, pageId, getReportType(news));
            Analytics.onThumbUp(context);
        } else {
            StatsReporter2.reportThumbUpCancel(pageId, news.groupId, news.groupFromId, news.docId, cardInfo.source.channelId,
                    news.logMeta, news.impId, cardInfo.source.fromId, news.contentType, getReportType(news), news);
            Analytics.onThumbUpCancel(context);
        }
    }

    /**
     * True when the card's extra fromId equals the current channel's fromId, or when the card has
     * no extra at all. False for a null card.
     */
    public boolean isCurrentSource(QuestionCard news) {
        boolean b = false;
        if (news != null) {
            Channel channel = cardInfo.source;
            if (channel != null && channel.fromId != null && news.extra != null && channel.fromId.equals(news.extra.fromId)) {
                b = true;
            } else if (news.extra == null) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Every question card reports type 1026. getCardType and the share stat both go through this
     * method.
     */
    protected int getReportType(QuestionCard news) {
        return 1026;
    }

    public void openNewsDetail(QuestionCard item) {
        if (item != null) {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", item);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("displayType", item.displayType);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the same detail screen as openNewsDetail, plus an extra bundle flag that asks it to
     * pop the comment-writing window.
     */
    public void openCommentWindow(QuestionCard item) {
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("pop_write_comment_window", 1);
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", item);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("displayType", item.displayType);
            intent.putExtra("extra_info", bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Share stat that uses the overridable report type, whereas the comment input stat sends 1026
     * directly.
     */
    public void reportShare(QuestionCard news) {
        new StatEvent.StatEventBuilder(26)
                .page(17)
                .card(getReportType(news))
                .channelId(cardInfo.source.channelId)
                .fromId(cardInfo.source.fromId)
                .docId(news.docId)
                .logTag(news.logTag)
                .logSource(news.logSource)
                .impId(news.impId)
                .send();
    }

    public void reportCommentInput(QuestionCard news) {
        new StatEvent.StatEventBuilder(912)
                .page(17)
                .card(1026)
                .actionSource("inputbox")
                .fromId(cardInfo.source.fromId)
                .channelId(cardInfo.source.channelId)
                .docId(news.docId)
                .impId(news.impId)
                .send();
    }
}
