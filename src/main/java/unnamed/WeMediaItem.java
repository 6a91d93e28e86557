package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A followed WeMedia account in the followed list: the account, the publish date of its latest
 * moment and its latest articles. lastRefreshTime holds that date in milliseconds once the list has
 * compared or opened it; refreshCount counts the refreshes since the account was last opened.
 */
public class WeMediaItem extends FeedItem {
    public WeMediaAuthor author;
    public String publishDate;
    public List<ArticleDetail> articles = new ArrayList<>();
    public int refreshCount;
    public long lastRefreshTime;

    /**
     * The followed list's item for a loaded account card: its channel as the author, its articles
     * with their dates as publish dates, and its refresh count and time. The card's own date is the
     * publish date of the latest moment. A card without an author gives null.
     */
    public static WeMediaItem fromCard(ArticleListCard card) {
        if (card == null || card.author == null) {
            return null;
        }
        WeMediaItem item = new WeMediaItem();
        if (card.articles != null) {
            for (NewsItem article : card.articles) {
                if (article == null) {
                    continue;
                }
                ArticleDetail detail = new ArticleDetail();
                detail.copyFrom(article, true);
                detail.publishDate = article.date;
                item.articles.add(detail);
            }
        }
        String articleTitle = item.articles.isEmpty() ? null : item.articles.get(0).title;
        item.author = WeMediaAuthor.fromChannel(card.author, articleTitle);
        item.title = card.author.name;
        item.docId = card.docId;
        item.channelId = card.author.channelId;
        item.publishDate = card.date;
        item.refreshCount = card.refreshCount;
        item.lastRefreshTime = card.lastRefreshTime;
        return item;
    }
}
