/*
 * Handles taps and reads on a hot-search card. A tap picks the entry at the given position from
 * the card's items and turns it into a Channel for the search-result screen. It then reports stat
 * 20, tagged as a keyword or a channel depending on whether the entry has a doc id. A read reports
 * the same way, keyed on the card's own doc id. Both methods ignore items that are not a
 * SearchableChannelList.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public class HotSearchCardClickHandler extends BaseCardPresenter {

    public HotSearchCardClickHandler(ChannelView adapter, Context context, CardInfo2 cardInfo) {
        super(adapter, context, cardInfo);
        this.adapter = adapter;
        this.context = context;
    }

    /**
     * Positions outside 0 to size-1 are ignored. For example, with 3 entries, pos 3 does nothing.
     */
    public void onHotSearchItemClick(NewsItem item, int pos) {
        if (item instanceof SearchableChannelList) {
            SearchableChannelList cardItem = (SearchableChannelList) item;
            // Raw list; each element is cast to ChannelInfo when it is read.
            List routerList = cardItem.items;
            if (pos >= 0 && pos < routerList.size()) {
                ChannelInfo hotSearch = (ChannelInfo) routerList.get(pos);
                ContentValues values = new ContentValues();
                values.put("cardHeader", cardItem.description);
                // Maps entry fields onto the channel: docId becomes the channel id, tag the image
                // and category the from id.
                Channel mchannelItemItem = new Channel();
                mchannelItemItem.name = hotSearch.name;
                mchannelItemItem.channelId = hotSearch.docId;
                mchannelItemItem.image = hotSearch.tag;
                mchannelItemItem.fromId = hotSearch.category;
                ArticleNavigator.launchSearchResult((Activity) context, mchannelItemItem);
                // An empty channel id marks the entry as a plain keyword, so the action source
                // says keyword rather than channel.
                if (TextUtils2.isEmpty(mchannelItemItem.channelId)) {
                    values.put("actionSrc", "clickHotSearchCardKeyword");
                } else {
                    values.put("actionSrc", "clickHotSearchCardChannel");
                }

                // The stat needs a page id from the context, but the "clickChannel" analytics
                // event is logged either way.
                if (context instanceof PageEnumProvider) {
                    StatsReporter2.report(((PageEnumProvider) context).getPageEnumId(), 20, mchannelItemItem, cardItem, mchannelItemItem.name, values);
                }
                Analytics.logEvent(context, "clickChannel");
            }
        }
    }

    public void onHotSearchCardRead(NewsItem itemNews) {
        if (itemNews instanceof SearchableChannelList) {
            SearchableChannelList cardItem = (SearchableChannelList) itemNews;
            ContentValues values = new ContentValues();
            // The read is tagged as a keyword when the card itself has no doc id.
            if (TextUtils2.isEmpty(cardItem.docId)) {
                values.put("actionSrc", "readHotSearchCardKeyword");
            } else {
                values.put("actionSrc", "readHotSearchCardChannel");
            }
            Channel mchannelItem = new Channel();
            mchannelItem.channelId = cardItem.docId;
            // Reports with the card info's title, and only when the context supplies a page enum
            // id.
            if (context instanceof PageEnumProvider) {
                StatsReporter2.report(((PageEnumProvider) context).getPageEnumId(), 20, mchannelItem, cardItem, cardInfo.title, null, values);
            }
        }
    }
}
