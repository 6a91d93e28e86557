package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A followed WeMedia account in the followed list: the account, the publish date of its latest
 * moment and its latest articles. lastRefreshTime holds that date in milliseconds once the list has
 * compared or opened it; refreshCount counts the refreshes since the account was last opened.
 */
public class WeMediaItem extends FeedItem {
    public ChannelInfo author;
    public String publishDate;
    public List<ArticleDetail> articles = new ArrayList<>();
    public int refreshCount;
    public long lastRefreshTime;
}
