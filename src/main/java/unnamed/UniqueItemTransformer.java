/*
 * Chains checks and list steps onto a response stream, then copies each surviving response's cards
 * into the caller's list, replacing its contents.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class UniqueItemTransformer<ListApi extends PageableListApi<T>, T extends Identifiable> implements ObservableTransformer<ListApi, ListApi> {
    private List<T> items;

    public UniqueItemTransformer(List<T> items) {
        this.items = items;
    }

    @Override
    public ObservableSource<ListApi> apply(Observable<ListApi> upstream) {
        // Blank items are filtered before EmptyListChecker2 sees the list, and the caller's list
        // is replaced last, after all checks.
        return upstream
                .doOnNext(new ResponseErrorChecker<ListApi>())
                .doOnNext(new BlankItemFilter<ListApi, T>())
                .doOnNext(new EmptyListChecker2<ListApi, T>())
                .doOnNext(new ListReplacer2<ListApi, T>(items));
    }
}
