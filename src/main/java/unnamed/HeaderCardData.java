package unnamed;

/**
 * The author row that a list puts above a we-media card: it shows the card's media account and
 * acts for the card it heads.
 */
public class HeaderCardData extends NewsItem implements WemediaItem {
    private final WemediaItem media;
    /** The card the row heads. */
    public final NewsItem item;

    public HeaderCardData(WemediaItem media, NewsItem item) {
        this.media = media;
        this.item = item;
    }

    public static HeaderCardData create(WemediaItem media, NewsItem item) {
        return new HeaderCardData(media, item);
    }

    @Override
    public Channel getMediaAccount() {
        return media.getMediaAccount();
    }

    @Override
    public boolean isDisplayed() {
        return media.isDisplayed();
    }
}
