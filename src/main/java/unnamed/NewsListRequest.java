/*
 * Parameter object for the news-list data sources, filled by one of three constructors that each
 * set a different group of fields. The FeedHeader constructor sets only the source used for the
 * related-news request. The single-card constructor sets identity and tracking fields with
 * immersive false. The list constructor sets immersive true and always leaves cards and
 * pinnedCards non-null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NewsListRequest extends SearchRequest2 {
    public String docId;
    public boolean fromPush;
    public String channelId;
    public String channelName;
    public NewsItem card;
    public boolean immersive;
    public List<NewsItem> cards;
    public List<NewsItem> pinnedCards;
    public String referrer="";
    public String origin="";
    public FeedHeader source;
    public String trackingId = "";

    public NewsListRequest(FeedHeader source){
        this.source = source;
    }

    public NewsListRequest(String docId, String channelId, boolean fromPush,
                           String channelName, NewsItem card, String referrer, String origin, String trackingId) {
        this.docId = docId;
        this.channelId = channelId;
        this.fromPush = fromPush;
        this.channelName = channelName;
        this.card = card;
        this.immersive = false;
        this.referrer = referrer;
        this.origin = origin;
        this.trackingId = trackingId;
    }

    public NewsListRequest(List<NewsItem> cards, List<NewsItem> pinnedCards, String channelName) {
        // The lists are fresh copies, so the in-place reordering done by ImmersiveVideoDataSource
        // does not change the caller's lists; a null or empty argument leaves an empty list.
        this.cards = new ArrayList<>();
        this.pinnedCards = new ArrayList<>();
        if (cards != null && !cards.isEmpty()) {
            this.cards.addAll(cards);
        }
        if (pinnedCards != null && !pinnedCards.isEmpty()) {
            this.pinnedCards.addAll(pinnedCards);
        }
        this.channelName = channelName;
        this.immersive = true;
    }

}
