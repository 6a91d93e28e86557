/*
 * Supplies the item and content comparisons used to diff NewsItem lists. Two entries are the same
 * item when equals holds and their displayType matches. Their content is unchanged when the
 * counters and flags match and title, source and image URL match ignoring case. Both lists must
 * hold only NewsItem objects, because every comparison casts.
 */
package unnamed;

import java.util.List;

public class CardDiffCallback extends ListDiffCallback {
    @Override
    public boolean contentsMatch(Object oldItem, Object newItem) {
        return this.isSameContent((NewsItem) oldItem, (NewsItem) newItem);
    }

    @Override
    public boolean itemsMatch(Object oldItem, Object newItem) {
        return this.isSameItem((NewsItem) oldItem, (NewsItem) newItem);
    }

    public CardDiffCallback(List oldList, List newList) {
        super(oldList, newList);
    }

    public boolean isSameItem(NewsItem oldNews, NewsItem newNews) {
        return oldNews.equals(newNews) && oldNews.displayType == newNews.displayType;
    }

    public boolean isSameContent(NewsItem oldNews, NewsItem newNews) {
        boolean same = true;
        same = same && oldNews.likeCount == newNews.likeCount;
        same = same && oldNews.thumbDownCount == newNews.thumbDownCount;
        same = same && oldNews.commentCount == newNews.commentCount;
        same = same && oldNews.likeCount == newNews.likeCount;
        same = same && oldNews.liked == newNews.liked;
        same = same && oldNews.isThumbDown == newNews.isThumbDown;
        same = same && oldNews.favorite == newNews.favorite;
        // The string checks call equalsIgnoreCase on oldNews's values and run even after an
        // earlier mismatch, so those values must be non-null.
        same = oldNews.title.equalsIgnoreCase(newNews.title) && same;
        same = same && oldNews.isRead == newNews.isRead;
        same = oldNews.source.equalsIgnoreCase(newNews.source) && same;
        same = same && oldNews.shareCount == newNews.shareCount;
        same = same && oldNews.isLiked == newNews.isLiked;
        same = oldNews.imageUrl.equalsIgnoreCase(newNews.imageUrl) && same;
        return same;
    }
}
