/*
 * Handles stock index cards: show reporting, opening a stock channel or market preview, and
 * dislikes. Both open methods build a Channel the same way. Position 0 or below means the card
 * itself and uses its fromId. A positive position picks that entry from the card's indexes array.
 * A channel is opened only when it has a fromId or a name. The context must be an Activity for the
 * launch casts to work.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.app.AppPreviewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StockCardHandler extends BaseCardPresenter {
    public StockCardHandler(ChannelView channelView, Context context, CardInfo2 cardInfo2) {
        super(channelView, context, cardInfo2);
    }

    public static StockCardHandler create(CardContext createParams) {
        return new StockCardHandler(createParams.channelView, createParams.context, createParams.cardInfo);
    }

    /**
     * Reports event 3032 with the item id, log meta and impression id when present, then records
     * an analytics click.
     */
    public void reportStockCardShow(NewsItem newsItem) {
        if (newsItem != null) {
            ContentValues contentValues = new ContentValues();
            if (!TextUtils2.isEmpty(newsItem.impId)) {
                contentValues.put("impid", newsItem.impId);
            }
            contentValues.put("itemid", newsItem.docId);
            contentValues.put("logmeta", newsItem.logMeta);
            StatsReporter2.report(3032, contentValues);
            Analytics.trackClick(this.context, "showStockIdxCard");
        }
    }

    /**
     * Returns null unless the item is a StockIndexCard with an indexes array and the position is
     * within it. Example: position 2 with three entries gives indexes[2], and position 3 gives
     * null.
     */
    private StockIndex getStockItem(NewsItem newsItem, int i) {
        if ((newsItem instanceof StockIndexCard) && ((StockIndexCard) newsItem).indexes != null) {
            StockIndexCard stockIndexCard = (StockIndexCard) newsItem;
            if (i >= 0 && i < stockIndexCard.indexes.length) {
                return stockIndexCard.indexes[i];
            }
        }
        return null;
    }

    public void openStockPreview(NewsItem newsItem, int i) {
        if (newsItem != null) {
            Channel channel = new Channel();
            // Index 0 of the indexes array is never read here, because position 0 takes the
            // card-level branch.
            if (i > 0) {
                StockIndex stockItem = getStockItem(newsItem, i);
                if (stockItem == null) {
                    return;
                }
                channel.name = stockItem.name;
                // The chosen index's fromId is used as both the channel id and the from-id.
                channel.channelId = channel.fromId = stockItem.fromId;
                channel.type = stockItem.type;
            } else {
                if (!(newsItem instanceof StockIndexCard)) {
                    return;
                }
                channel.fromId = channel.channelId = ((StockIndexCard) newsItem).fromId;
            }
            if (!TextUtils2.isEmpty(channel.fromId) || !TextUtils2.isEmpty(channel.name)) {
                StatsReporter2.report(17, 28, newsItem.fromId, channel, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                // Channels from a special source open a preview of a fixed placeholder group with
                // a fixed display name. All others open the stock channel screen.
                if (Channel.isFromSpecialSource(channel)) {
                    ChannelGroup2 channelGroup2 = new ChannelGroup2();
                    channelGroup2.groupId = ChannelGroup2.FAKE_ID;
                    channelGroup2.groupType = ChannelGroup2.FAKE_ID;
                    channelGroup2.sourceName = "group_fake";
                    channelGroup2.name = "行情中心";
                    channelGroup2.source = "group";
                    AppPreviewActivity.launchActivity(this.context, channelGroup2);
                } else {
                    ArticleNavigator.launchStockChannel((Activity) this.context, channel, false);
                }
            }
        }
    }

    /**
     * Same channel building and report as openStockPreview, but it always opens the stock channel
     * screen with no special-source branch.
     */
    public void openStockDetailPage(NewsItem newsItem, int i) {
        if (newsItem != null) {
            Channel channel = new Channel();
            if (i > 0) {
                StockIndex stockItem = getStockItem(newsItem, i);
                if (stockItem == null) {
                    return;
                }
                channel.name = stockItem.name;
                channel.channelId = channel.fromId = stockItem.fromId;
                channel.type = stockItem.type;
            } else {
                if (!(newsItem instanceof StockIndexCard)) {
                    return;
                }
                channel.fromId = channel.channelId = ((StockIndexCard) newsItem).fromId;
            }
            if (!TextUtils2.isEmpty(channel.fromId) || !TextUtils2.isEmpty(channel.name)) {
                StatsReporter2.report(17, 28, newsItem.fromId, channel, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                ArticleNavigator.launchStockChannel((Activity) this.context, channel, false);
            }
        }
    }

    /**
     * The view is detached first so the card leaves the list before the dislike request runs on
     * the io scheduler. The reason must be non-null, since its detail is sent as the source URL.
     */
    public void onStockCardClick(View view, NewsItem newsItem, DislikePopup.DislikeReason dislikeReason) {
        if (newsItem != null) {
            detachView(view);
            new DocRefreshAction(this.adapter.getRefreshPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread()).execute(DocRefreshAction.DislikeNewsParams.builder().setDoc(newsItem).setChannelId(this.cardInfo.source.channelId).setSourcePage(String.valueOf(this.cardInfo.type)).setSourceUrl(dislikeReason.detail).build(), new ChannelObserver());
        }
    }
}
