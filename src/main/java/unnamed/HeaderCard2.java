/*
 * Wraps another card as a header-only card, created only when that card has a header name to show.
 */
package unnamed;

import android.text.TextUtils;

public class HeaderCard2 extends NewsItem {
    public NewsItem card;

    public static HeaderCard2 create(NewsItem newsItem) {
        if (newsItem.displayInfo == null || TextUtils.isEmpty(newsItem.displayInfo.headerName)) {
            return null;
        }

        return new HeaderCard2(newsItem);
    }

    public HeaderCard2(NewsItem newsItem) {
        this.card = newsItem;
        // cardType is assigned before initCard() is called, so the field already holds the header
        // type during that call.
        this.cardType = "fake_only_header";
        initCard();
    }
}
