package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Writes an emitted ChannelSummary list into the AccountManager following cache, then records the
 * refresh and notifies account listeners. Non-list values pass through untouched.
 */
public class CacheUpdateTransformer<Response> implements ObservableTransformer<Response, Response> {
    public boolean enabled = false;

    public CacheUpdateTransformer() {
        enabled = true;
    }

    public CacheUpdateTransformer(String userId) {
        Account2 account = AccountManager.getInstance().getAccount();
        // Fixed at construction: enabled only when an account exists and its utk equals userId.
        enabled = account != null && TextUtils2.contentEquals(userId, account.utk);
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream
                .doOnNext(new Consumer<Response>() {
                    @Override
                    public void accept(Response channelSummaries) throws Exception {
                        if (!enabled) return;

                        if (channelSummaries instanceof List) {
                            List list = (List) channelSummaries;

                            // Only the first element is checked, and an empty list passes and
                            // replaces the cache with an empty list.
                            if (!list.isEmpty() && !(list.get(0) instanceof ChannelSummary)) {
                                return;
                            }

                            // The cache is assigned before the event is posted, so listeners read
                            // the new list, and account listeners hear of it afterwards.
                            AccountManager.getInstance().followingChanged = true;
                            AccountManager.getInstance().followingList = (List<ChannelSummary>) channelSummaries;
                            ChannelUtils.recordEvent(ChannelUtils.EventType.REFRESH_USER_FOLLOWING);
                            AccountManager.getInstance().notifyChanged();
                        }
                    }

                });
    }
}
