/*
 * Loads comments through three request types, each wrapped in an RxJava Single and parsed by a
 * fresh CommentResponseBuilder. loadInitial uses MixedCommentsByHotRequest and fills hot and
 * latest comments, both paging flags and the total; loadEmpty uses MyCommentsByHotRequest for hot
 * comments and hasMore only; loadMore uses ReplyListRequest for latest comments and hasPrevious
 * only. Each request is configured and started inside subscribe, so nothing is sent before
 * subscription. Errors carry the builder's error code, and cancellation code 1.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class RichCommentDataSource implements CommentDataSource {
    @Override
    public Single<CommentPage> loadInitial(final CommentRequest mostRecent) {
        return Single.create(new SingleOnSubscribe<CommentPage>() {
            @Override
            public void subscribe(final SingleEmitter<CommentPage> emitter) throws Exception {
                final MixedCommentsByHotRequest request = new MixedCommentsByHotRequest(new RequestListener() {
                    @Override
                    public void onFinished(RequestResult requestResult) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // Only a result of the matching request type is handled; anything else
                        // emits nothing. The same holds in the other two loads.
                        if (requestResult instanceof MixedCommentsByHotRequest) {
                            MixedCommentsByHotRequest request = (MixedCommentsByHotRequest) requestResult;
                            // A new builder per response keeps results of different subscriptions
                            // apart.
                            CommentResponseBuilder builder = new CommentResponseBuilder();
                            // The two casts pick different parse overloads on the same request,
                            // feeding both provider views into one builder; each cast needs the
                            // request to implement that interface, or it throws
                            // ClassCastException.
                            builder.parse((MyCommentsProvider) request);
                            builder.parse((CommentsProvider) request);
                            // isInitialSuccess() is the builder's verdict after both parses; the
                            // flags come from the builder while the total comes straight from the
                            // request.
                            if (builder.isInitialSuccess()) {
                                CommentPage commentPage = CommentPage.builder()
                                        .setHotComments(builder.getHotComments())
                                        .setHasMore(builder.hasMore())
                                        .setLatestComments(builder.getLatestComments())
                                        .setHasPrevious(builder.hasPrevious())
                                        .setTotal(request.getTotal())
                                        .build();
                                emitter.onSuccess(commentPage);
                            } else {
                                emitter.onError(new CommentException(builder.getErrorCode()));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled request reaches the subscriber as code 1 unless already
                        // disposed.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new CommentException(1));
                    }
                });

                // Only the article id is passed here; the first load does not use the cursor.
                request.startsWithDigit(mostRecent.articleId);
                request.waitUntilReady();
            }
        });
    }

    @Override
    public Single<CommentPage> loadEmpty(final CommentRequest mostRecent) {
        return Single.create(new SingleOnSubscribe<CommentPage>() {
            @Override
            public void subscribe(final SingleEmitter<CommentPage> emitter) throws Exception {
                // Unlike the legacy and paged sources, loadEmpty here makes a network request
                // rather than returning an empty page.
                final MyCommentsByHotRequest request = new MyCommentsByHotRequest(new RequestListener() {
                    @Override
                    public void onFinished(RequestResult requestResult) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (requestResult instanceof MyCommentsByHotRequest) {
                            MyCommentsByHotRequest request = (MyCommentsByHotRequest) requestResult;
                            CommentResponseBuilder builder = new CommentResponseBuilder();
                            builder.parse(request);
                            // isHotSuccess() decides this path; latest comments, hasPrevious and
                            // total stay at their defaults.
                            if (builder.isHotSuccess()) {
                                CommentPage commentPage = CommentPage.builder()
                                        .setHotComments(builder.getHotComments())
                                        .setHasMore(builder.hasMore())
                                        .build();
                                emitter.onSuccess(commentPage);
                            } else {
                                emitter.onError(new CommentException(builder.getErrorCode()));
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
                // Sends the article id and cursor, as loadMore does.
                request.setParams(mostRecent.articleId, mostRecent.cursor);
                request.waitUntilReady();
            }
        });
    }

    @Override
    public Single<CommentPage> loadMore(final CommentRequest mostRecent) {
        return Single.create(new SingleOnSubscribe<CommentPage>() {
            @Override
            public void subscribe(final SingleEmitter<CommentPage> emitter) throws Exception {
                final ReplyListRequest request = new ReplyListRequest(new RequestListener() {
                    @Override
                    public void onFinished(RequestResult requestResult) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (requestResult instanceof ReplyListRequest) {
                            ReplyListRequest request = (ReplyListRequest) requestResult;
                            CommentResponseBuilder builder = new CommentResponseBuilder();
                            builder.parse(request);
                            // isReplySuccess() decides; the page carries only latest comments and
                            // hasPrevious, leaving hot comments null and total 0.
                            if (builder.isReplySuccess()) {
                                CommentPage commentPage =
                                        CommentPage.builder()
                                                .setLatestComments(builder.getLatestComments())
                                                .setHasPrevious(builder.hasPrevious())
                                                .build();
                                emitter.onSuccess(commentPage);
                            } else {
                                emitter.onError(new CommentException(builder.getErrorCode()));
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
                request.setParams(mostRecent.articleId, mostRecent.cursor);
                // waitUntilReady() comes after the parameters are set in all three loads, so they
                // are in place before it runs.
                request.waitUntilReady();
            }
        });
    }
}
