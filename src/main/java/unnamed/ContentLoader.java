package unnamed;

import io.reactivex.Observable;

/**
 * A source whose whole current content can be read again as one result.
 */
public interface ContentLoader extends ItemSource3<NewsItem> {
    Observable<ItemsResult<NewsItem>> refresh();

    /**
     * Loading the source as a whole is reading its current content again.
     */
    @Override
    default Observable<ItemsResult<NewsItem>> load() {
        return refresh();
    }
}
