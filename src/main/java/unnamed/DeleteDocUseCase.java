/*
 * Removes an article from the list. All the work runs synchronously in buildObservable, and the
 * returned observable only emits one SimpleFactory as a completion signal.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * 删除列表中的文章
 */
public class DeleteDocUseCase extends LifecycleUseCase<DeleteDocUseCase.DeleteDocParams, SimpleFactory> {

    public DeleteDocUseCase(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<SimpleFactory> buildObservable(DeleteDocParams request) {
        // Order: drop the ad record for the doc's ad id, record its doc id as the application's
        // last deleted id, then call the current handler's onArticleDeleted.
        AdConfigManager2.getInstance().removeRecord(request.doc.getAdId());
        HipuApplication.getInstance().mLastDeletedDocId = request.doc.getDocId();
        HandlerStack.getInstance().currentHandler().onArticleDeleted(request.doc);
        return Observable.just(SimpleFactory.create());
    }

    public static final class DeleteDocParams {
        public AdvertisementCard doc;

        private DeleteDocParams() {
        }

        /**
         * The only way to build params, because the constructor is private.
         */
        public static DeleteDocParams of(AdvertisementCard doc) {
            DeleteDocParams params = new DeleteDocParams();
            params.doc = doc;
            return params;
        }
    }
}
