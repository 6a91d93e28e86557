package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class RefreshTransformer implements ObservableTransformer<List<ChannelSummary>, List<ChannelSummary>> {
    @Override
    public ObservableSource<List<ChannelSummary>> apply(Observable<List<ChannelSummary>> upstream) {
        // This marks the following list as changed before the cache update, and neither notifies
        // account listeners nor maps errors.
        return upstream
                .compose(new FollowingChangedTransformer<List<ChannelSummary>>())
                .compose(new CacheUpdateTransformer<List<ChannelSummary>>());
    }
}
