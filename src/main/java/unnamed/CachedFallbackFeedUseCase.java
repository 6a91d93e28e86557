/*
 * Runs the inherited request pipeline for a FeedRequest and, if it fails, answers with the local
 * upload items from VideoUploadManager instead of the error. The original throwable reaches the
 * subscriber only when there are no upload items. The transformer set comes in through
 * setTransformers, which TransformersInjector calls.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CachedFallbackFeedUseCase extends TransformedResponseLoader<NewsItem, FeedRequest, ArticleListResult> {

    public CachedFallbackFeedUseCase(FeedUseCase feedUseCase, Scheduler ioScheduler, Scheduler dispatcher) {
        super(feedUseCase, ioScheduler, dispatcher);
    }

    /**
     * Only forwards to the superclass; TransformersInjector uses it as the entry point for the
     * transformer set.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ArticleListResult, ArticleListResult>> set) {
        super.setTransformers(set);
    }

    @Override
    public Observable<ArticleListResult> buildObservable(FeedRequest params) {
        // onErrorResumeNext replaces any error from super.buildObservable with the observable
        // returned below.
        return super.buildObservable(params).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ArticleListResult>>() {
            @Override
            public ObservableSource<? extends ArticleListResult> apply(Throwable throwable) throws Exception {
                ArrayList<NewsItem> uploadItems = new ArrayList<NewsItem>();
                List<? extends NewsItem> uploadArticles = VideoUploadManager.getInstance().getUploadItems();
                Observable<ArticleListResult> newObservable;
                if (!uploadArticles.isEmpty()) {
                    for (int i=0; i<uploadArticles.size(); i++) {
                        // Each item goes to index 0, so the order is reversed: uploads [A, B, C]
                        // give [C, B, A].
                        uploadItems.add(0, uploadArticles.get(i));  // prepend upload items.
                    }
                    // The fallback result holds only upload items, with refresh false. No channel,
                    // header or position is set on it.
                    newObservable = Observable.just(ArticleListResult.builder().setItems(uploadItems).setRefresh(false).build());
                } else {
                    // The same throwable is re-emitted, so its type and fields are kept for
                    // downstream handlers.
                    newObservable = Observable.error(throwable);
                }

                return newObservable;
            }
        });
    }
}
