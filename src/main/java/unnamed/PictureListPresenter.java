/*
 * Presenter for a picture-list card. onClick reports a topic show and then sends the picture's
 * extra action to a search, article or channel screen. The report is a stat event plus a type-3
 * realtime entity whose doc is the card's action target. cacheTopicEntity builds the same entity
 * and stores it in CardExposeReporter under channel id plus doc id instead of sending it. The
 * entity paths do nothing until setCard has been called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import wellatro.data.rawlog.online.nano.OnlineEntity;

public class PictureListPresenter extends BaseCardPresenter<NewsItem> {
    public PictureList card;

    public PictureListPresenter(ChannelView channelView, Context context, CardInfo2 cardInfo) {
        super(channelView, context, cardInfo);
    }

    public void setCard(PictureList card) {
        this.card = card;
    }

    public void onClick(PictureList.PictureItem item) {
        if (item == null || item.extra == null) {
            return;
        }

        String openType = item.extra.actionType;
        String action = item.extra.action;
        // Only the action target is checked for emptiness before the report and the switch.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // The show is reported for any non-empty action, even when openType then matches no case.
        reportTopicShow();
        switch (openType) {
            case "url":
                CardNavigator.openTopicSearch(context, action);
                break;
            case "article":
                CardNavigator.openNewsDoc(context, action);
                break;
            case "channel":
                CardNavigator.openTheme(context, action);
                break;
            default:
                break;
        }
    }

    /**
     * The stat event uses no card fields and is sent even without a card. The entity step then
     * returns early.
     */
    private void reportTopicShow() {
        new StatEvent.StatEventBuilder(2502)
                .page(5000)
                .cardId(2002)
                .submit();

        reportTopicEntity();
    }

    /**
     * The entity doc is the card's action value ("" without an action), with the card as parent.
     */
    private void reportTopicEntity() {
        if (card == null) {
            return;
        }
        OnlineEntity entity = new RealtimeLogReporter.EntityBuilder()
                .doc(0, card.action == null ? "" : card.action.target)
                .parentDocId(card.docId)
                .parentCardType(String.valueOf(card.cardType))
                .parentImpId(card.impId)
                .build();

        // Unlike the album presenters, this log sets no mode or source.
        RealtimeLogReporter.LogBuilder log
                = new RealtimeLogReporter.LogBuilder(3)
                .entity(entity)
                .addParam("jsonstring", card.jsonString)
                .channelId(card.channelId);
        log.send();
    }

    public void cacheTopicEntity() {
        if (card == null) {
            return;
        }
        OnlineEntity entity = new RealtimeLogReporter.EntityBuilder()
                .doc(0, card.action == null ? "" : card.action.target)
                .parentDocId(card.docId)
                .parentCardType(String.valueOf(card.cardType))
                .parentImpId(card.impId)
                .build();
        CardExposeReporter.getInstance().storeCardView(buildTopicKey(), entity);
    }

    /**
     * Channel "c1" and doc "d9" give the key "c1d9".
     */
    private String buildTopicKey() {
        if (card == null) {
            return "";
        }
        return card.channelId + card.docId;
    }
}
