/*
 * Handles taps, long taps, dislikes and click logging for news cards in a list. Click and long tap
 * both go through openCard. It marks the document read, refreshes the session, records the doc id
 * and stops all video playback. It then opens the card by URL through ActivityLauncher or opens
 * NewsActivity. onCardAction sends a realtime click log and then the stats and analytics reports.
 * Subclasses override onCardClick and call back into this class for the shared opening behaviour.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class CardClickHandler<GenericCard extends NewsItem> extends BaseCardPresenter<GenericCard> {
    /**
     * Page id attached to stats reports. It is read once in the constructor and stays 0 unless the
     * context implements PageEnumProvider.
     */
    private int pageEnumId = 0;

    /**
     * The int argument is accepted but not used here. The page id is resolved from this.context,
     * which the super constructor sets.
     */
    public CardClickHandler(ChannelView channelView, Context context, int i, CardInfo2 cardInfo2) {
        super(channelView, context, cardInfo2);
        if (this.context instanceof PageEnumProvider) {
            this.pageEnumId = ((PageEnumProvider) this.context).getPageEnumId();
        }
    }

    public static CardClickHandler create(CardContext createParams) {
        return new CardClickHandler<>(createParams.channelView, createParams.context, 0, createParams.cardInfo);
    }

    protected int cardType(GenericCard genericcard) {
        return CardLogUtil.getLogType(genericcard);
    }

    /**
     * A null card is ignored. Otherwise the view, card and reason are passed to sendFeedback in
     * the base presenter.
     */
    public void handleCardClick(GenericCard genericcard, View view, DislikePopup.DislikeReason dislikeReason) {
        if (genericcard != null) {
            sendFeedback(view, genericcard, dislikeReason);
        }
    }

    /**
     * Reports a dislike with a fixed action source, option "-1" and the card info's channel id. It
     * then records a view event.
     */
    public void onDislikeCard(GenericCard genericcard) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("actionSrc", "newsLisView");
        contentValues.put("option", "-1");
        contentValues.put("channelId", this.cardInfo.source.channelId);
        StatsReporter2.reportCardClick(this.pageEnumId, cardType(genericcard), contentValues);
        Analytics.trackView(this.context, "newsListView");
    }

    public void onCardClick(GenericCard genericcard) {
        openCard(genericcard, false);
    }

    /**
     * Nothing is opened when the card or its URL is missing or empty. The intent carries the card,
     * URL, title, the fixed source "top", log meta and impression id.
     */
    public void openSpecialCard(GenericCard card) {
        if (card != null && !TextUtils2.isEmpty(card.url)) {
            Intent intent = ActivityLauncher.getInstance().from(this.context).item(card).url(card.url).title(getSourceTitle(card)).source("top").logMeta(card.logMeta).impId(card.impId).build();
            this.context.startActivity(intent);
        }
    }

    /**
     * Only itemType 46 gets a title, taken from a string resource. Every other item gets an empty
     * title.
     */
    private String getSourceTitle(NewsItem newsItem) {
        if (newsItem.itemType == 46) {
            return this.context.getResources().getString(R.string.fenda_title);
        }
        return "";
    }

    /**
     * The realtime log is sent before the stats reports. The card must be non-null, because
     * logCardClick reads its fields without a check.
     */
    public void onCardAction(GenericCard genericcard) {
        buildPreviewArguments(genericcard);
        logCardClick(genericcard);
    }

    /**
     * Article items get a richer log with display fields and the image URL JSON from
     * CardImageUrls. Any other card gets a plain card-click log. A null card sends nothing.
     */
    private void buildPreviewArguments(GenericCard card) {
        if (card != null) {
            if (card instanceof ArticleItem) {
                ArticleItem articleItem = (ArticleItem) card;
                RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                realtimeLogRequest.logCardClickPics(articleItem.docId, articleItem.cardType, articleItem.displayType, articleItem.impId, articleItem.fromId, articleItem.displayScope, CardImageUrls.getImageUrlsJson(articleItem));
                // A button-click entry is added only when clickType is 1. It goes into the same
                // request before send.
                if (1 == articleItem.clickType) {
                    realtimeLogRequest.logButtonClick(articleItem.clickType, 0);
                }
                realtimeLogRequest.send();
                // The early return stops the generic card-click log from also being sent for an
                // article.
                return;
            }
            RealtimeLogRequest realtimeLogRequest2 = new RealtimeLogRequest(null);
            realtimeLogRequest2.logCardClick(card.docId, card.cardType, card.impId, card.fromId);
            realtimeLogRequest2.send();
        }
    }

    private void logCardClick(GenericCard card) {
        ContentValues contentValues = new ContentValues();
        if (!TextUtils2.isEmpty(card.logMeta)) {
            contentValues.put("logmeta", card.logMeta);
        }
        if (!TextUtils2.isEmpty(card.impId)) {
            contentValues.put("impid", card.impId);
        }
        contentValues.put("itemid", card.docId);
        // AmazingCommentCard reports event 801 with action 1001 and the page id. Every other card
        // goes through the generic report 3004.
        if (card instanceof AmazingCommentCard) {
            new StatEvent.Builder(801).setPageEnumId(this.pageEnumId).setActionId(1001).setItemId(card.docId).setImpId(card.impId).report();
        } else {
            StatsReporter2.report(3004, null, card);
        }
        Analytics.trackClick(this.context, "clickListDoc");
        // The view tracker needs the adapter and the card info's type and title to attribute the
        // click.
        ViewTracker.track(this.context, card, this.adapter, this.cardInfo.type, this.cardInfo.title);
    }

    public void onCardDetached(GenericCard genericcard) {
    }

    public void onCardLongClick(GenericCard genericcard) {
        openCard(genericcard, true);
    }

    /**
     * The flag is true only for a long tap. It becomes the "scroll_to_comment" extra when
     * NewsActivity is used.
     */
    private void openCard(GenericCard genericcard, boolean z) {
        if (genericcard != null) {
            ReadStatusManager.getInstance().markRead(genericcard.docId);
            AccountManager.getInstance().refreshSession();
            UserPrefs.getInstance().addReadDocIdForRefresh(genericcard.docId, genericcard.docId);
            VideoPlayerManager2.getInstance().stopAll();
            // Example: an ArticleItem with layoutType 3, or any item with itemType 68, goes to
            // openSpecialCard. Any other item goes to NewsActivity.
            if ((genericcard instanceof ArticleItem && ((ArticleItem) genericcard).layoutType == 3) || genericcard.itemType == 68) {
                openSpecialCard(genericcard);
            } else {
                launchNewsActivity(genericcard, z);
            }
        }
    }

    /**
     * Returns true only when the context is an Activity and the activity was started with the
     * slide-in animation. Otherwise nothing is launched and the result is false.
     */
    private boolean launchNewsActivity(GenericCard genericcard, boolean z) {
        boolean z2;
        Intent intent = new Intent(this.context, NewsActivity.class);
        intent.putExtra("newsData", genericcard);
        intent.putExtra("source_type", this.cardInfo.type);
        intent.putExtra("channelid", this.cardInfo.source.channelId);
        intent.putExtra("keywords", this.cardInfo.title);
        intent.putExtra("wordId", this.cardInfo.url);
        intent.putExtra("video_live", genericcard instanceof ArticleCard2);
        intent.putExtra("scroll_to_comment", z);
        intent.putExtra("pageType", CardTypeResolver.resolveType(genericcard));
        // Push metadata is attached only when the extra object exists and its pushUrl is
        // non-empty.
        if (!(this.cardInfo.extra == null || TextUtils2.isEmpty(this.cardInfo.extra.pushUrl))) {
            intent.putExtra("push_meta", this.cardInfo.extra);
        }
        if (!(this.context instanceof Activity)) {
            z2 = false;
        } else {
            this.context.startActivity(intent);
            ((Activity) this.context).overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
            z2 = true;
        }
        return z2;
    }
}
