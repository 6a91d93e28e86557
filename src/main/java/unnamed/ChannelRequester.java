/*
 * Builds lazy Observables for channel feed requests. Each subscription creates a FeedResponse
 * request, fills its query parameters from ChannelArguments and the page window, and executes it.
 * A success emits the result once and then completes; a cancel completes with no item; neither
 * reaches a subscriber that has already disposed.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ChannelRequester {

    /**
     * Package-private, so outside this package instances come through ChannelRequester_Factory.
     */
    ChannelRequester() {
    }

    /**
     * Paged requests always send hasPopularNews as false.
     */
    public Observable<FeedResponse> requestPage(final ChannelArguments arguments, final int offset, final int count) {
        return buildRequest(arguments, offset, count, false);
    }

    /**
     * The first page has a fixed window of offset 0 and 30 items.
     */
    public Observable<FeedResponse> requestFirstPage(final ChannelArguments arguments, final boolean hasPopularNews) {
        return buildRequest(arguments, 0, 30, hasPopularNews);
    }

    private Observable<FeedResponse> buildRequest(final ChannelArguments arguments, final int offset, final int count, final boolean hasPopularNews) {
        return Observable.create(new ObservableOnSubscribe<FeedResponse>() {

            @Override
            public void subscribe(final ObservableEmitter<FeedResponse> emitter) throws Exception {
                FeedResponse request = new FeedResponse(new RequestListener() {

                    @Override
                    public void onSuccess(RequestResult result) {
                        // Skips emission once the subscriber has disposed, so a late result is
                        // dropped.
                        if (!emitter.isDisposed()) {
                            // The result is cast to FeedResponse, so the listener must be handed
                            // that type.
                            emitter.onNext((FeedResponse) result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                request.addParam("group_fromid", arguments.channelKey);
                request.addParam("cstart", String.valueOf(offset));
                // cend is offset plus count: offset 30 and count 15 send cstart=30, cend=45.
                request.addParam("cend", String.valueOf(offset + count));
                request.addParam("infinite", "true");
                // Sends 0 when hasPopularNews is true, else 1.
                request.addParam("refresh", hasPopularNews ? "0" : "1");
                request.addParam("deep_data", arguments.pageUrl);
                // An empty searchKeyword sends push_refresh=0 and an empty pushDocid; otherwise 1
                // and the keyword itself.
                request.addParam("push_refresh", TextUtils2.isEmpty(arguments.searchKeyword) ? "0" : "1");
                request.addParam("pushDocid", TextUtils2.isEmpty(arguments.searchKeyword) ? "" : arguments.searchKeyword);
                request.addParam("collection_num", String.valueOf(arguments.sourceType));
                request.addParam("docids", arguments.title);
                request.addParam("force_docid", arguments.subtitle);
                request.addParam("amazing_comments", "true");
                request.addParam("last_docid", arguments.lastDocId);
                request.setApi(arguments.channel.api);

                // execute runs inside subscribe, so every subscription sends its own request.
                request.execute();
            }
        });
    }
}
