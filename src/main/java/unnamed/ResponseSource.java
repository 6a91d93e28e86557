package unnamed;

import io.reactivex.Observable;

/** A source that provides responses for an initial load, for a request and for loading more.
 * */
public interface ResponseSource<Item, Request extends SearchRequest2, Response extends ItemResponse<Item>> {
    /**
     * Takes no request; TransformedResponseLoader calls it regardless of the request it receives.
     */
    Observable<Response> loadInitial();
    Observable<Response> load(Request request);
    Observable<Response> loadMore(Request request);
}
