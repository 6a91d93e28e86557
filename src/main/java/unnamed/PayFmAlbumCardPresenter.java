/*
 * Handles a tap on a paid audio album card. It opens the album detail screen for the card's doc
 * id, logs the click in realtime and flushes it, records stat event 26 against the card's source
 * channel, and finally marks the doc as read. A null card does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

public class PayFmAlbumCardPresenter extends CardClickHandler<ArticleCard> {
    public PayFmAlbumCardPresenter(ChannelView adapter, Context context, CardInfo2 cardInfo2) {
        super(adapter, context, 0, cardInfo2);
    }

    public static PayFmAlbumCardPresenter create(CardContext cardContext) {
        return new PayFmAlbumCardPresenter(cardContext.channelView, cardContext.context
                , cardContext.cardInfo);
    }

    /**
     * The context is cast to Activity without a check, so this handler needs an Activity context.
     */
    public void onItemClick(ArticleCard channelItem) {
        if (channelItem != null) {
            PayFmAlbumDetailActivity.launchActivity((Activity)context, "ifeng_fm", channelItem.docId);
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logCardClick(channelItem.docId, channelItem.cardType, channelItem.impId,
                    channelItem.sourceTag);
            logRequest.flush();

            // With no card info or no source channel, the channel and from ids become empty
            // strings. Session id and token come from ClientInfoManager only when there is no
            // card info.
            String sourceId = (cardInfo != null && cardInfo.source != null) ? cardInfo.source.channelId : "";
            String fromId = (cardInfo != null && cardInfo.source != null) ? cardInfo.source.fromId : "";
            // When card info exists, its category field is sent as the session id and its summary
            // field as the user token.
            String sessionId = cardInfo != null ? cardInfo.category : ClientInfoManager.getInstance().sessionId;
            String userToken = cardInfo != null ? cardInfo.summary : ClientInfoManager.getInstance().userToken;
            new StatEvent.StatEventBuilder(26)
                    .setSource(95)
                    .setChannelId(sourceId)
                    .setFromId(fromId)
                    .setDocId(channelItem.docId)
                    .setSessionId(sessionId)
                    .setUserToken(userToken)
                    .setImpId(channelItem.impId)
                    .setPageEnumId(17)
                    .build();
            // The doc is marked read only after both logs have been sent.
            ReadStatusManager.getInstance().markRead(channelItem.docId);
        }
    }
}
