/*
 * Loads comments through CommentsHotspotRequest wrapped in RxJava Singles, in batches of 20. Each
 * request is created and dispatched inside subscribe, so a fresh request goes out per
 * subscription, and responses after disposal are dropped. loadInitial fetches the first batch by
 * article id, loadMore continues from a cursor via setParamsWithHotScore, and loadEmpty answers at
 * once. Both network loads share isSuccessful for the HTTP and API check.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class PagedCommentDataSource implements CommentDataSource {
    @Override
    public Single<CommentPage> loadInitial(final CommentRequest mostRecent) {
        return Single.create(new SingleOnSubscribe<CommentPage>() {
            @Override
            public void subscribe(final SingleEmitter<CommentPage> emitter) throws Exception {
                CommentsHotspotRequest commentsHotSpotRequest = new CommentsHotspotRequest(
                        new RequestListener() {
                            @Override
                            public void onFinished(RequestResult requestResult) {
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                // Results of any other type are ignored and emit nothing.
                                if (requestResult instanceof CommentsHotspotRequest) {
                                    CommentsHotspotRequest request = (CommentsHotspotRequest) requestResult;
                                    if (isSuccessful(request)) {
                                        // No hot comments and no hasMore on this path; hasPrevious
                                        // is true when a full batch of 20 came back, e.g. 20 gives
                                        // true, 19 false.
                                        CommentPage commentPage = CommentPage.builder()
                                                .setLatestComments(request.comments)
                                                .setHasPrevious(request.comments.size() >= 20)
                                                .setTotal(request.total)
                                                .build();
                                        emitter.onSuccess(commentPage);
                                    } else {
                                        // The API result code becomes the exception code.
                                        emitter.onError(new CommentException(request.getApiResult().getCode()));
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Cancellation emits code 1 unless already disposed.
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                emitter.onError(new CommentException(1));
                            }
                        });
                // 20 here matches the hasPrevious threshold above.
                commentsHotSpotRequest.setParams(mostRecent.articleId, 20);
                commentsHotSpotRequest.dispatch();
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
                CommentsHotspotRequest request = new CommentsHotspotRequest(new RequestListener() {
                    @Override
                    public void onFinished(RequestResult requestResult) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (requestResult instanceof CommentsHotspotRequest) {
                            CommentsHotspotRequest request = (CommentsHotspotRequest) requestResult;
                            // Unlike loadInitial, an empty list also counts as failure here,
                            // reported with getErrorCode() rather than the API code.
                            if (isSuccessful(request) && !request.comments.isEmpty()) {
                                // Only the latest list and hasPrevious are set; total stays 0.
                                CommentPage commentPage =
                                        CommentPage.builder()
                                                .setLatestComments(request.comments)
                                                .setHasPrevious(request.comments.size() >= 20)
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
                // Same batch size of 20, continuing from the caller's cursor.
                request.setParamsWithHotScore(mostRecent.articleId, mostRecent.cursor, 20);
                request.dispatch();
            }
        });
    }

    /**
     * True only when both the HTTP transport and the API response report success.
     */
    private boolean isSuccessful(CommentsHotspotRequest request) {
        return request.getHttpResult().isSuccessful() && request.getApiResult().isSuccessful();
    }
}
