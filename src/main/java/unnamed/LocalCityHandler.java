/*
 * Presenter for local-city cards. A click on a card from a local channel opens the city reset
 * screen, and weather cards open their landing page after logging the click. canResetCity tells
 * whether the current channel has an id to reset against. All of these read the channel held in
 * cardInfo.source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.settings.ResetCityActivity;

public class LocalCityHandler extends BaseCardPresenter<NewsItem> {

    public LocalCityHandler(ChannelView channelView, Context context, CardInfo2 sourceInfo) {
        super(channelView, context, sourceInfo);
    }

    public void onItemClick(NewsItem item) {
        if (item == null) {
            return;
        }
        Channel channel = cardInfo.source;
        // Only channels whose type is "local" react; for any other channel the click does nothing.
        // The context must be an Activity for the launch cast.
        if (channel != null && "local".equals(channel.type)) {
            //跳转到重新定位页面
            Analytics.onEvent(context, "clickResetCity");
            ResetCityActivity.launch((Activity) context, channel.name, channel.channelId);
        }
    }

    /**
     * True for a non-null item when the current channel has a channel id or a from id. Unlike
     * onItemClick, this assumes cardInfo.source is non-null.
     */
    public boolean canResetCity(NewsItem item) {
        return item != null && (!TextUtils2.isEmpty(cardInfo.source.channelId) || !TextUtils2.isEmpty(cardInfo.source.fromId));
    }

    public void openItemDetail(NewsItem item) {
        // Items of any other type are ignored.
        if (item instanceof WeatherCard3) {
            WeatherCard3 card = (WeatherCard3) item;
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logCardClick(card.docId, card.cardType, card.impId, card.pageId);
            logRequest.dispatch();
            // Falls back to 0 when the context does not supply a page id.
            int pageId = 0;
            if (context instanceof PageEnumProvider) {
                pageId = ((PageEnumProvider) context).getPageEnumId();
            }
            new StatEvent.StatEventBuilder(701)
                    .page(pageId)
                    .card(CardLogUtil.getCardType(card))
                    .impId(card.impId)
                    .send();
            // The click is logged even when there is no landing url; only the navigation is
            // skipped.
            if (!TextUtils2.isEmpty(card.landingUrl)) {
                Intent intent = ActivityRouter.getInstance()
                        .from(context)
                        .url(card.landingUrl)
                        .impId(card.impId)
                        .logMeta(card.logMeta)
                        .build();
                context.startActivity(intent);
            }
        }
    }

    /**
     * Every item reports card type 87.
     */
    @Override
    protected int getCardType(NewsItem newsItem) {
        return 87;
    }
}
