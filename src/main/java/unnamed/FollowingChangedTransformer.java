/*
 * Raises HipuApplication's isUserFollowingChanged flag on each emitted item, whatever its value;
 * UserRelationPresenter.refreshOnResume reads and clears that flag to reload a following list.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class FollowingChangedTransformer<Response> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream
                .doOnNext(new Consumer<Response>() {
                    @Override
                    public void accept(Response changes) throws Exception {
                        HipuApplication.getInstance().isUserFollowingChanged = true;
                    }
                });
    }
}
