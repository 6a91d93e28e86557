package unnamed;

/**
 * A picture card (a beauty picture or a gallery picture) shown as a page of its own.
 */
public class PictureItem extends NewsItem {
    @Override
    public PageType getPageType() {
        return PageType.Beauty;
    }
}
