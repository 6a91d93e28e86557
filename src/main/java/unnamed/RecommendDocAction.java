/*
 * Fetches a recommended article for a doc. It requires the current handler to be a ResponseSource
 * and waits for that handler's loadInitial to emit. It then checks the doc id, a process-wide list
 * of fetched ids and the user's request allowance before asking the repository. Each
 * recommendation is passed to the handler's containsDocs along with the original doc.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐文章
 */
public class RecommendDocAction extends LifecycleUseCase<RecommendDocAction.RecommendParams, RecommendDocAction.RecommendResult> {
    private ActionRepository repository = ActionRepository.getInstance();
    /**
     * Static, so ids fetched by any instance block repeat requests from all instances for the life
     * of the process.
     */
    private static final List<String> fetchedIds = new ArrayList<>();

    public RecommendDocAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<RecommendResult> buildObservable(final RecommendParams request) {
        final CardListManager handler = HandlerStack.getInstance().currentHandler();
        // The handler is read once at build time; any other handler type yields an immediate
        // NullPointerException error.
        if (handler instanceof ResponseSource) {
            return ((ResponseSource<NewsItem, ?, ?>) handler).loadInitial().flatMap(new Function<ItemResponse<NewsItem>, ObservableSource<RecommendResult>>() {
                @Override
                public ObservableSource<RecommendResult> apply(ItemResponse<NewsItem> newsItemItemResponse) throws Exception {
                    Observable<RecommendResult> observable;
                    // Checks run for each item loadInitial emits, in this order: missing id,
                    // already fetched, allowance used up.
                    if (StringUtils2.isEmpty(request.docId)) {
                        observable = Observable.error(new NullPointerException("recommend doc id null"));
                    } else if (fetchedIds.contains(request.docId)) {
                        observable = Observable.error(new DocActionException("recommend doc has been fetched"));
                    } else if (!UserPrefs.getInstance().canRequestRecArticle()) {
                        observable = Observable.error(new DocActionException("recommend doc use out of times"));
                    } else {
                        // The id is recorded before the fetch runs, so a second call for the same
                        // id fails with "has been fetched" even if this fetch errors.
                        fetchedIds.add(request.docId);
                        observable = repository.fetchRecommendations(request).doOnNext(new Consumer<RecommendResult>() {
                            @Override
                            public void accept(RecommendResult recommendResult) throws Exception {
                                // The recommendation content is wrapped in a one-element array as
                                // the new docs.
                                handler.containsDocs(request.doc, new NewsItem[]{recommendResult.content});
                            }
                        });
                    }
                    return observable;
                }
            });
        } else {
            return Observable.error(new NullPointerException("Not a IRefreshListRepository"));
        }
    }

    public static final class RecommendResult {
        public NewsCard content;

        public static RecommendResult of(NewsCard content) {
            RecommendResult result = new RecommendResult();
            result.content = content;
            return result;
        }
    }

    public static final class RecommendParams {
        public NewsItem doc;
        public String docId;

        /**
         * docId stays null for a null doc, which later fails the empty-id check.
         */
        public static RecommendParams of(NewsItem doc) {
            RecommendParams params = new RecommendParams();
            params.doc = doc;
            if (doc != null) {
                params.docId = doc.docId;
            }
            return params;
        }
    }
}
