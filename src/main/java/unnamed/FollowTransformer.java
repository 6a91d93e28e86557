/*
 * Runs the steps of a follow result in order: the list unconditionally replaces the following
 * cache and notifies listeners, listeners are notified again, the following-changed flag is
 * raised, and server codes become follow exceptions.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class FollowTransformer implements ObservableTransformer<List<ChannelSummary>, List<ChannelSummary>> {
    @Override
    public ObservableSource<List<ChannelSummary>> apply(Observable<List<ChannelSummary>> upstream) {
        // Error mapping sits last, so an exception thrown by any earlier step is mapped too.
        return upstream
                .compose(new CacheUpdateTransformer<List<ChannelSummary>>())
                .compose(new ChangeNotifyTransformer<List<ChannelSummary>>())
                .compose(new FollowingChangedTransformer<List<ChannelSummary>>())
                .compose(new ErrorMappingTransformer<List<ChannelSummary>>());
    }
}
