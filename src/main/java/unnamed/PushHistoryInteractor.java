/*
 * Data source for push history. The initial load emits nothing, and loadMore fetches one document
 * by id and reports the card list. Fetched documents pass through ChannelCacheTransformer with the
 * inherited cards list. The latest news entry is kept in a field that loadInitial reports later.
 * refresh succeeds only when hasItems() holds.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class PushHistoryInteractor extends BaseDataSource implements ContentLoader {

    private PushDocumentLoader documentLoader;
    private NewsEntry newsEntry;

    /**
     * The cast assumes each request here is a PushHistoryRequest; any other type throws a
     * ClassCastException.
     */
    @Override
    public Observable load(SearchRequest2 event) {
        return emptyPage((PushHistoryRequest) event);
    }

    @Override
    public Observable loadMore(SearchRequest2 event) {
        return fetchDocuments((PushHistoryRequest) event);
    }

    public PushHistoryInteractor(PushDocumentLoader documentLoader, ChannelOptions helper) {
        super(helper);
        this.documentLoader = documentLoader;
    }

    /**
     * If the loader only completes, as on cancel, flatMap emits no result.
     */
    public Observable<PushHistoryResult> fetchDocuments(PushHistoryRequest event) {
        return documentLoader.load(event.docId)
                .compose(new ChannelCacheTransformer<DocumentRequest>(cards))
                .flatMap(new Function<DocumentRequest, ObservableSource<PushHistoryResult>>() {
                    @Override
                    public ObservableSource<PushHistoryResult> apply(DocumentRequest documentRequest) throws Exception {
                        // Stored so that loadInitial can report the same entry later. It stays
                        // null until the first fetch succeeds.
                        newsEntry = documentRequest.getNewsEntry();
                        return Observable.just(new PushHistoryResult(cards, true, newsEntry));
                    }
                });
    }

    public Observable<PushHistoryResult> emptyPage(PushHistoryRequest event) {
        return Observable.empty();
    }


    @Override
    public Observable<ItemsResult<NewsItem>> refresh() {
        // With no cards this fails with an ErrorException instead of emitting an empty list.
        return hasItems() ? Observable.just(new ItemsResult<>(cards)) : Observable.<ItemsResult<NewsItem>>error(new ErrorException(""));
    }

    @Override
    public Observable<PushHistoryResult> loadInitial() {
        // Every result this class builds sets hasMore to true.
        return Observable.just(new PushHistoryResult(cards, true, newsEntry));
    }
}
