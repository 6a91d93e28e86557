package unnamed;

import io.reactivex.Observable;

/**
 * A source whose whole current content can be read again as one result.
 */
public interface ContentLoader {
    Observable<DataResult<FeedItem>> refresh();
}
