/*
 * Binds CacheUpdateTransformer to one user id, so an emitted ChannelSummary list replaces the
 * following cache only when that id equals the signed-in account's utk.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class CachedListTransformer implements ObservableTransformer<List<ChannelSummary>, List<ChannelSummary>> {
    private String userId;

    public CachedListTransformer(String userId) {
        this.userId = userId;
    }

    @Override
    public ObservableSource<List<ChannelSummary>> apply(Observable<List<ChannelSummary>> upstream) {
        // A new CacheUpdateTransformer is built on each apply, so the account check runs when the
        // stream is assembled, not for each item.
        return upstream.compose(new CacheUpdateTransformer<List<ChannelSummary>>(userId));
    }
}
