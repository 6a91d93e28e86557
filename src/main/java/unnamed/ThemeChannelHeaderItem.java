/*
 * NewsItem that serves as a theme-channel header for a wrapped item and forwards channel and
 * visibility queries to a ThemeCard2 delegate.
 */
package unnamed;

public class ThemeChannelHeaderItem extends NewsItem implements ThemeCard2 {
    private ThemeCard2 delegate;

    // 具体的卡片内容
    public NewsItem item;

    public ThemeChannelHeaderItem(ThemeCard2 delegate, NewsItem item) {
        this.delegate = delegate;
        this.item = item;
        this.cardId = "fake_theme_channel_header";
        this.initCard();
        // Set after initCard, so the final key is the wrapped item's cacheKey followed by the
        // fixed cardId; a null item throws NullPointerException here.
        this.cacheKey = item.cacheKey + this.cardId;
    }

    public static ThemeChannelHeaderItem wrap(ThemeCard2 item, NewsItem itemNews) {
        return new ThemeChannelHeaderItem(item, itemNews);
    }

    @Override
    public Channel getChannel() {
        // A null channel from the delegate is replaced by a new Channel instead of being returned.
        return this.delegate.getChannel() == null ? new Channel() : this.delegate.getChannel();
    }

    @Override
    public boolean isVisible() {
        return delegate.isVisible();
    }
}
