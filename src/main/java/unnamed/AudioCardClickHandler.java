/*
 * Handles clicks on audio cards. A plain card click opens the news screen for the audio, and
 * playAudio starts playback when the context can play it. Both paths refresh the account and log a
 * realtime card click with the card's doc id, card type, impression id and page id.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class AudioCardClickHandler extends CardClickHandler {
    @Override
    public void onCardClick(NewsItem card) {
        // The card must be an AudioCard, or the cast throws.
        openNews((AudioCard) card);
    }

    public AudioCardClickHandler(ChannelView channelView, Context c, CardInfo2 listener) {
        super(channelView, c, 0, listener);
    }

    public static AudioCardClickHandler fromFactory(CardContext factory) {
        return new AudioCardClickHandler(factory.channelView, factory.context, factory.cardInfo);
    }

    public void playAudio(final AudioCard item) {
        if (item != null) {
            // The refer info pairs the item's refId with the card source's fromId and "ch".
            FeedItem.ReferInfo from = FeedItem.ReferInfo.of(item.refId, cardInfo.source.fromId, "ch");
            ContentValues values = new ContentValues();

            String logMeta = item.logMeta;
            if (!TextUtils2.isEmpty(logMeta)) {
                values.put("logmeta", item.logMeta);
            }
            String impId = item.impId;
            if (TextUtils2.isEmpty(impId)) {
                values.put("impid", impId);
            }

            values.put("itemid", item.docId);
            // Playback happens only when the context implements AudioPlayer; otherwise a toast is
            // shown, and the click is still logged below.
            if (context instanceof AudioPlayer) {
                ((AudioPlayer) context).playAudio(new FeedItem(item, from));
                int pageEnum = 0;
                if (context instanceof PageEnumProvider) {
                    pageEnum = ((PageEnumProvider) context).getPageEnumId();
                }
                // actionSrc distinguishes playback on the home activity from playback elsewhere.
                values.put("actionSrc", (context instanceof NavibarHomeActivity) ? "playInChannel" : "playInContentList");
                StatsReporter2.report(101,pageEnum,31,item.logMeta);
                Analytics.report(context,"audioPlayer");
            } else {
                ToastUtils.showTextToast("暂时不支持在这里播放，试试首页或搜索页", false);
            }
            AccountManager.getInstance().refreshAccount();

            RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
            realtimeLogRequest.logCardClick(item.docId, item.cardType, item.impId, item.pageId);
            realtimeLogRequest.execute();
        }
    }

    public void openNews(AudioCard card) {
        if (card != null) {
            AccountManager.getInstance().refreshAccount();
            RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
            realtimeLogRequest.logCardClick(card.docId, card.cardType, card.impId, card.pageId);
            realtimeLogRequest.execute();

            DataCenter.getInstance().getChannelStore().removeChannel(card.docId, null);
            // The intent carries the card, the audio page type and the card info's type, channel,
            // title and url; push meta is added only when its meta is non-empty.
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", card);
            intent.putExtra("pageType", NewsItem.PageType.Audio);
            intent.putExtra("source_type", cardInfo.type);
            intent.putExtra("channelid", cardInfo.source.channelId);
            intent.putExtra("keywords", cardInfo.title);
            intent.putExtra("wordId", cardInfo.url);

            PushMeta pushMeta = cardInfo.extra;
            if (pushMeta != null && !TextUtils2.isEmpty(pushMeta.meta)) {
                intent.putExtra("push_meta", pushMeta);
            }

            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            context.startActivity(intent);
        }
    }
}
