/*
 * Calls AccountManager's notifyChanged for each item that passes, leaving the item, errors and
 * completion untouched; the call runs on whichever thread delivers the item.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ChangeNotifyTransformer<Response> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response channelSummaries) throws Exception {
                AccountManager.getInstance().notifyChanged();
            }
        });
    }
}
