/*
 * Lazily created singleton that wraps two callback-based requests in RxJava Observables: a like
 * request on a comment and a reply post. Each subscription builds a request with a listener and
 * starts it. The listener passes the response to setStatus, then uses the inherited validity
 * checks and codes to choose onNext, onError or onComplete. A cancelled request completes without
 * emitting anything.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CommentRepository extends ResponseStatusHelper {
    /**
     * volatile together with the double-checked lock in getInstance ensures that only one fully
     * built instance is seen across threads.
     */
    private static volatile CommentRepository instance;

    private CommentRepository() {}

    public static CommentRepository getInstance() {
        if (instance == null) {
            synchronized (CommentRepository.class) {
                if (instance == null) {
                    instance = new CommentRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a LikeCommentRequest for commentRequest.source.id and emits the updated source and
     * target along with the success message.
     */
    public Observable<SearchResult> submitComment(final SearchRequest commentRequest) {
        return Observable.create(new ObservableOnSubscribe<SearchResult>() {
            @Override
            public void subscribe(ObservableEmitter<SearchResult> emitter) throws Exception {
                RequestListener callback = new RequestListener() {
                    @Override
                    public void onResponse(RequestResult request) {
                        // A disposed subscriber gets nothing, even though the callback still runs.
                        if (!emitter.isDisposed()) {
                            LikeCommentRequest likeCommentRequest = (LikeCommentRequest) request;
                            setStatus(likeCommentRequest);
                            // A bottom code of 162 counts as success even when the response is not
                            // fully valid. On failure, a valid primary level gives the bottom code
                            // and message; otherwise the top code is used with an empty message.
                            if (!isFullyValid() && getBottomCode() != 162) {// 错误的情况
                                if (isPrimaryValid()) {
                                    emitter.onError(new CodedException(getBottomCode(), getMessage()));
                                } else {
                                    emitter.onError(new CodedException(getTopCode(), ""));
                                }
                            } else {
                                // Only a fully valid response copies getComments() into likeCount,
                                // so the 162 case keeps the old count. The caller's source object
                                // is changed in place.
                                commentRequest.source.likeCount =
                                        isFullyValid() ?
                                                likeCommentRequest.getComments() : commentRequest.source.likeCount;
                                emitter.onNext(SearchResult.create(commentRequest.source, commentRequest.target,
                                        CommentMessages.getCommentSuccessMessage()));
                            }
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                };
                LikeCommentRequest likePreviousRequest = new LikeCommentRequest(callback);
                likePreviousRequest.setParams(commentRequest.source.id, null);
                // Starts the request; results arrive later through the listener, not from this
                // call.
                likePreviousRequest.waitUntilReady();
            }
        });
    }

    public Observable<AddCommentRequest> submitReply(final SearchRequest commentRequest) {
        return Observable.create(new ObservableOnSubscribe<AddCommentRequest>() {
            @Override
            public void subscribe(ObservableEmitter<AddCommentRequest> emitter) throws Exception {
                RequestListener callback = new RequestListener() {
                    @Override
                    public void onResponse(RequestResult request) {
                        if (!emitter.isDisposed()) {
                            AddCommentRequest addCommentRequest = (AddCommentRequest) request;
                            setStatus(addCommentRequest);
                            // Emits the request object itself, so subscribers read the reply
                            // result from it.
                            if (isFullyValid()) {
                                emitter.onNext(addCommentRequest);
                                emitter.onComplete();
                            } else {
                                if (isPrimaryValid()) {
                                    int bottomCode = getBottomCode();
                                    // Bottom code 25 becomes an EmptyException instead of a
                                    // CodedException.
                                    if (bottomCode == 25) {
                                        emitter.onError(new EmptyException());
                                    } else {
                                        emitter.onError(new CodedException(bottomCode, getMessage()));
                                    }
                                } else {
                                    emitter.onError(new CodedException(getTopCode(), ""));
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                };
                AddCommentRequest addCommentRequest = new AddCommentRequest(callback);
                // Sends the item's doc id, log meta and impression id, the request keyword, the
                // target comment id and needRefresh.
                addCommentRequest.setReplyParams(commentRequest.item.docId, commentRequest.keyword,
                        commentRequest.target.id, commentRequest.item.logMeta, commentRequest.item.impId, commentRequest.needRefresh);
                // needCache turns on answer-reply type, which has to happen before the request is
                // started below.
                if (commentRequest.needCache) {
                    addCommentRequest.setAnswerReplyType();
                }
                addCommentRequest.waitUntilReady();
            }
        });
    }
}
