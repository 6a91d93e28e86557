/*
 * Wraps GetCommentsRequest callbacks in RxJava Singles. The request is built and dispatched inside
 * subscribe, so nothing is sent until subscription and each subscription sends again. loadInitial
 * asks for the first batch with no cursor, loadMore continues from the request's cursor, and
 * loadEmpty answers at once without a request. Callbacks arriving after the subscriber disposed
 * are dropped.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class LegacyCommentDataSource implements CommentDataSource {
    @Override
    public Single<CommentPage> loadInitial(final CommentRequest mostRecent) {
        return Single.create(new SingleOnSubscribe<CommentPage>() {
            @Override
            public void subscribe(final SingleEmitter<CommentPage> emitter) throws Exception {
                final GetCommentsRequest request = new GetCommentsRequest(new RequestListener() {
                    @Override
                    public void onFinished(RequestResult requestResult) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // Only a GetCommentsRequest result is handled; any other type emits
                        // nothing.
                        if (requestResult instanceof GetCommentsRequest) {
                            GetCommentsRequest request = (GetCommentsRequest) requestResult;
                            // Both the HTTP and API results must succeed; otherwise the API
                            // result's code becomes the error.
                            if (request.getHttpResult().isSuccessful() && request.getApiResult().isSuccessful()) {
                                // The first page never sets hasMore; hasPrevious is true from 24
                                // comments up, e.g. 30 returned gives true, 23 gives false.
                                CommentPage commentPage =
                                        CommentPage.builder()
                                                .setHotComments(request.getHotComments())
                                                .setHasMore(false)
                                                .setLatestComments(request.getCommentList())
                                                .setHasPrevious(request.getCommentList().size() >= 24)
                                                .setTotal(request.getComments())
                                                .build();
                                emitter.onSuccess(commentPage);
                            } else {
                                emitter.onError(new CommentException(request.getApiResult().getCode()));
                            }
                        }
                    }

                    // Cancellation reaches the subscriber as CommentException code 1 unless it has
                    // already disposed.
                    @Override
                    public void onCancel() {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new CommentException(1));
                    }
                });

                // No cursor for the first batch; 30 is passed as the last parameter, as in
                // loadMore.
                request.setParams(mostRecent.articleId, null, 30);
                request.dispatch();
            }
        });
    }

    @Override
    public Single<CommentPage> loadEmpty(CommentRequest mostRecent) {
        return Single.just(CommentPage.builder().build());
    }

    @Override
    public Single<CommentPage> loadMore(final CommentRequest mostRecent) {
        return Single.create(new SingleOnSubscribe<CommentPage>() {
            @Override
            public void subscribe(final SingleEmitter<CommentPage> emitter) throws Exception {
                GetCommentsRequest request = new GetCommentsRequest(new RequestListener() {
                    @Override
                    public void onFinished(RequestResult requestResult) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (requestResult instanceof GetCommentsRequest) {
                            GetCommentsRequest request = (GetCommentsRequest) requestResult;
                            // Success here rests only on a non-empty list, not on HTTP or API
                            // status; an empty list becomes an error carrying the request's error
                            // code.
                            if (!request.getCommentList().isEmpty()) {
                                // Later pages set only the latest list and hasPrevious with the
                                // same 24 threshold; total stays 0 and hot comments null.
                                CommentPage commentPage =
                                        CommentPage.builder()
                                                .setLatestComments(request.getCommentList())
                                                .setHasPrevious(request.getCommentList().size() >= 24)
                                                .build();
                                emitter.onSuccess(commentPage);
                            } else {
                                emitter.onError(new CommentException(request.getErrorCode()));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new CommentException(1));
                    }
                });
                // Continues from the caller's cursor.
                request.setParams(mostRecent.articleId, mostRecent.cursor, 30);
                request.dispatch();
            }
        });
    }
}
