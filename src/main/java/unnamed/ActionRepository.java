/*
 * Singleton repository that turns doc actions (like, dislike, adding and removing favorites,
 * share, feedback, comments, doc removal, recommendations) into network requests, most of them
 * wrapped in RxJava Observables. Each Observable builds and executes its request only when
 * subscribed, and the request's listener pushes the outcome into the emitter. onResult records the
 * request with the inherited setStatus and then branches on isFullyValid and isPrimaryValid, while
 * onCancel completes without a value. Successful results often write fields back onto the NewsItem
 * that was passed in, so callers see the updated doc.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionRepository extends ResponseStatusHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static ActionRepository instance;

    private ActionRepository() {

    }

    /**
     * Double-checked locking: the unlocked null test skips synchronization once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static ActionRepository getInstance() {
        if (instance == null) {
            synchronized (ActionRepository.class) {
                if (instance == null) {
                    instance = new ActionRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 点赞
     */
    public Observable<ActionResult> thumbUp(DocRequest request) {
        final NewsItem doc = request.doc;
        // The request is built and executed only inside subscribe, so nothing is sent until
        // subscription and each new subscriber sends its own like request.
        return Observable.create(new ObservableOnSubscribe<ActionResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ActionResult> emitter) throws Exception {
                new ThumbUpRequest(doc.docId, doc.logMeta, doc.impId, doc.source, new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        if (!emitter.isDisposed()) {
                            ThumbUpRequest request = (ThumbUpRequest) r;
                            // setStatus runs first so the validity checks that follow judge this
                            // response.
                            setStatus(request);
                            // There are three outcomes. A full success sets likeCount from
                            // getComments, stores THUMB_UP for the doc and emits it. A failed
                            // primary check errors with the network code and exception message,
                            // plus -1 and an empty second message. Otherwise the error carries the
                            // result's code and message, with 0 and an empty first message.
                            if (isFullyValid()) {
                                doc.likeCount = request.getComments();
                                reportAction(doc.docId, ActionParams.LikeState.THUMB_UP);
                                emitter.onNext(ActionResult.ofDoc(doc));
                                emitter.onComplete();
                            } else if (!isPrimaryValid()) {
                                emitter.onError(new ActionException(request.getNetResult().getCode(), request.getNetResult().getException().getMessage(), -1, ""));
                            } else {
                                emitter.onError(new ActionException(0, "", request.getResult().getCode(), request.getResult().getMessage()));
                            }
                        }

                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            // A cancelled request completes the stream without emitting, so
                            // subscribers see neither a doc nor an error.
                            emitter.onComplete();
                        }
                    }
                }).execute();
            }
        });
    }

    /**
     * 不喜欢（差评）
     */
    public Observable<ActionResult> thumbDown(DocRequest request) {
        final NewsItem doc = request.doc;
        return Observable.create(new ObservableOnSubscribe<ActionResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ActionResult> emitter) throws Exception {
                new ThumbDownRequest(doc.docId, doc.logMeta, doc.impId, new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        // Unlike thumbUp, the status is recorded even when the subscriber has
                        // gone, and the doc is emitted whatever the outcome. Only a full success
                        // changes likeCount and stores THUMB_DOWN, so the emission alone doesn't
                        // tell failure from success.
                        ThumbDownRequest request = (ThumbDownRequest) r;
                        setStatus(request);
                        if (isFullyValid()) {
                            doc.likeCount = request.getComments();
                            reportAction(doc.docId, ActionParams.LikeState.THUMB_DOWN);
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onNext(ActionResult.ofDoc(doc));
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                }).execute();
            }
        });
    }


    /**
     * Sets the like state of the given doc.
     */
    private void reportAction(String docId, ActionParams.LikeState likeState) {
        // Keyed by doc id; thumbUp and thumbDown call this only after a fully valid response.
        ActionParams.setLikeState(docId, likeState);
    }


    /**
     * Adds the doc to favorites.
     */
    public Observable<FavoriteDocAction.FavoriteResult> commentAction(DocRequest request) {
        final NewsItem doc = request.doc;
        return Observable.create(new ObservableOnSubscribe<FavoriteDocAction.FavoriteResult>() {
            @Override
            public void subscribe(final ObservableEmitter<FavoriteDocAction.FavoriteResult> emitter) throws Exception {
                FavoriteRequest favoriteRequest = new FavoriteRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        if (!emitter.isDisposed()) {
                            FavoriteRequest request = (FavoriteRequest) r;
                            setStatus(request);
                            // On full success the doc is marked favorite, favoriteId takes
                            // getComments and favoriteKey takes getLikeId; favoriteAction later
                            // queries by that key. The error branches run opposite to thumbUp: a
                            // passing primary check reports the top and bottom codes, and a
                            // failing one reports the top code with -1.
                            if (isFullyValid()) {
                                doc.favoriteId = request.getComments();
                                doc.favorite = true;
                                doc.favoriteKey = request.getLikeId();

                                emitter.onNext(FavoriteDocAction.FavoriteResult.of(doc, request.getItems(), true));
                                emitter.onComplete();
                            } else if (isPrimaryValid()) {
                                emitter.onError(new ErrorCodeException(getTopCode(), getBottomCode()));
                            } else {
                                emitter.onError(new ErrorCodeException(getTopCode(), -1));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                // prepare must run before execute so the request carries the doc, its channel, the
                // request mode and its source.
                favoriteRequest.prepare(doc, doc.channelId, request.mode,
                        true, null, doc.source);
                favoriteRequest.execute();
            }
        });
    }

    public Observable<FavoriteDocAction.FavoriteResult> shareAction(DocRequest request) {
        final NewsItem doc = request.doc;
        return Observable.create(new ObservableOnSubscribe<FavoriteDocAction.FavoriteResult>() {
            @Override
            public void subscribe(ObservableEmitter<FavoriteDocAction.FavoriteResult> emitter) throws Exception {
                ShareDocRequest shareRequest = new ShareDocRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        if (!emitter.isDisposed()) {
                            // The share response is not inspected: any result emits the doc with
                            // null items and success set to true.
                            emitter.onNext(FavoriteDocAction.FavoriteResult.of(doc, null, true));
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
                // Share id and type are set before execute so the request carries them.
                shareRequest.setShareParams(doc.shareId, doc.shareType);
                shareRequest.execute();
            }
        });
    }

    /**
     * Removes the doc from favorites.
     */
    public Observable<ActionResult> favoriteAction(DocRequest request) {
        final NewsItem doc = request.doc;
        // ids is filled when the method is called, not at subscription, so it reflects favoriteKey
        // at call time. An empty key leaves it empty, which switches the query to the doc id.
        final List<String> ids = new ArrayList<>();
        if (!TextUtils2.isEmpty(doc.favoriteKey)) {
            ids.add(request.doc.favoriteKey);
        }

        return Observable.create(new ObservableOnSubscribe<ActionResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ActionResult> emitter) throws Exception {
                FavoriteStatusRequest statusRequest = new FavoriteStatusRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        FavoriteStatusRequest request = (FavoriteStatusRequest) r;
                        setStatus(request);
                        if (isFullyValid()) {
                            // The doc is un-favorited only when the first returned id matches its
                            // docId. For example, ids ["d1"] for doc d1 takes the first favorite
                            // id and clears favorite and favoriteKey, while an empty list or a
                            // different id leaves the doc unchanged. The doc is emitted either
                            // way.
                            if (request.getIds() != null && request.getIds().size() > 0) {
                                CharSequence id = (CharSequence) request.getIds().get(0);
                                if (TextUtils2.contentEquals(id, doc.docId)) {
                                    doc.favoriteId = request.getFavoriteIds().get(0);
                                    doc.favorite = false;
                                    doc.favoriteKey = null;
                                }
                            }
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onNext(ActionResult.ofDoc(doc));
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

                if (ids.size() == 0) {
                    // Here request is the outer DocRequest, not the listener's local variable of
                    // the same name.
                    statusRequest.queryByDocId(request.doc.docId);

                } else {
                    statusRequest.queryByIds(ids);
                }

                statusRequest.execute();
            }
        });
    }

    /**
     * dislike doc
     */
    public void dislikeNews(DocRefreshAction.DislikeNewsParams params) {
        // Fire-and-forget: the result only updates the status and cancellation is ignored, so
        // callers get no outcome.
        DislikeNewsRequest request = new DislikeNewsRequest(new RequestListener() {
            @Override
            public void onResult(RequestResult r) {
                DislikeNewsRequest request = (DislikeNewsRequest) r;
                setStatus(request);
            }

            @Override
            public void onCancel() {

            }
        });
        // A null doc is replaced by an empty NewsItem so the field reads below don't throw; that
        // item's default field values are sent instead.
        NewsItem doc = params.doc == null ? new NewsItem() : params.doc;
        request.putParam("docid", doc.docId);
        request.putParam("channel_id", doc.channelId);
        request.putParam("data_type", params.sourcePage);
        request.putParam("meta", doc.logMeta);
        request.putParam("impid", doc.impId);
        // Both docid and itemid carry the doc id.
        request.putParam("itemid", doc.docId);
        request.putParam("ctype", String.valueOf(doc.contentType));
        request.putParam("detail", params.referrer);
        request.putParam("channel_fromids", params.extra);
        request.putParam("dlkreason", params.sourceUrl);
        // A position of -1 sends an empty reason; any other position, e.g. 3, is sent as "3".
        request.putParam("reason", params.position != -1 ? String.valueOf(params.position) : "");
        request.putParam("in_content", String.valueOf(params.forceRefresh));
        request.execute();
    }


    /**
     * Submits feedback on a doc.
     */
    public Observable<ActionResult> submitFeedback(DocLoadAction.DocLoadParams params) {
        final NewsItem doc = params.doc;
        return Observable.create(new ObservableOnSubscribe<ActionResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ActionResult> emitter) throws Exception {
                FeedbackRequest feedbackRequest = new FeedbackRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        FeedbackRequest request = (FeedbackRequest) r;
                        setStatus(request);

                        // The doc from params is emitted whatever the response status.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(ActionResult.ofDoc(params.doc));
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

                // Both setters must run before execute; params.extra fills the channel id slot.
                feedbackRequest.setDocIdAndChannelId(doc.docId, params.extra);
                feedbackRequest.setFeedbackAndUsername(params.tag, params.name);

                feedbackRequest.execute();
            }
        });
    }

    public Observable<AddCommentRequest> fetchComments(SearchRequest params) {
        final NewsItem doc = params.item;
        return Observable.create(new ObservableOnSubscribe<AddCommentRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<AddCommentRequest> emitter) throws Exception {
                AddCommentRequest commentRequest = new AddCommentRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        if (!emitter.isDisposed()) {
                            AddCommentRequest request = (AddCommentRequest) r;
                            setStatus(request);
                            if (isFullyValid()) {
                                // The whole request object is emitted, so subscribers read the
                                // comments from it.
                                emitter.onNext(request);
                                emitter.onComplete();
                            } else if (isPrimaryValid()) {
                                int code = getBottomCode();
                                // When the primary check passes, bottom code 25 becomes an
                                // EmptyException and any other bottom code becomes a
                                // CodedException with the helper's message. When the primary check
                                // fails, the error is the top code with an empty message.
                                if (code == 25) {
                                    emitter.onError(new EmptyException());
                                } else {
                                    emitter.onError(new CodedException(code, getMessage()));
                                }

                            } else {
                                emitter.onError(new CodedException(getTopCode(), ""));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });

                // The doc's ids, the keyword, needCache and titleSn are set before execute.
                commentRequest.setCommentParams(doc.docId, params.keyword, doc.logMeta, doc.impId, params.needCache, doc.titleSn);
                commentRequest.execute();
            }
        });
    }

    public Observable<RemoveDocsAction.RemoveDocsResult> removeDocs(RemoveDocsAction.RemoveDocsParams params) {
        return Observable.create(new ObservableOnSubscribe<RemoveDocsAction.RemoveDocsResult>() {
            @Override
            public void subscribe(final ObservableEmitter<RemoveDocsAction.RemoveDocsResult> emitter) throws Exception {
                RemoveDocsRequest removeDocsRequest = new RemoveDocsRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        RemoveDocsRequest request = (RemoveDocsRequest) r;
                        setStatus(request);
                        if (isFullyValid()) {
                            String s = request.getRemovedIds();
                            // Removed ids arrive as one comma-separated string: "a,b,c" becomes
                            // [a, b, c], and an empty string becomes a one-element list holding
                            // "".
                            String[] split = s.split(",");
                            if (!emitter.isDisposed()) {
                                emitter.onNext(RemoveDocsAction.RemoveDocsResult.of(Arrays.asList(split)));
                                emitter.onComplete();
                            }
                        } else {
                            if (!emitter.isDisposed()) {
                                // A failure is emitted as a failed result rather than onError, so
                                // subscribers must check the result itself.
                                emitter.onNext(RemoveDocsAction.RemoveDocsResult.failed());
                                emitter.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                }, params.ids);
                removeDocsRequest.execute();
            }
        });
    }


    public Observable<RecommendDocAction.RecommendResult> fetchRecommendations(RecommendDocAction.RecommendParams params) {
        return Observable.create(new ObservableOnSubscribe<RecommendDocAction.RecommendResult>() {
            @Override
            public void subscribe(final ObservableEmitter<RecommendDocAction.RecommendResult> emitter) throws Exception {
                RecommendNewsCardRequest request = new RecommendNewsCardRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult r) {
                        RecommendNewsCardRequest result = (RecommendNewsCardRequest) r;
                        setStatus(result);
                        // Full validity, a non-null card and a non-empty result list must all
                        // hold. Only then is the recommended-article request count increased, and
                        // this happens even if the subscriber has gone.
                        if (isFullyValid() && result.newsCard != null && !result.newsCard.getResult().isEmpty()) {
                            UserPrefs.getInstance().increaseRecArticleRequestTimes();

                            if (!emitter.isDisposed()) {
                                emitter.onNext(RecommendDocAction.RecommendResult.of(result.newsCard));
                                emitter.onComplete();
                                // The return keeps the fall-through below from calling onComplete
                                // a second time. A response that fails the checks just completes
                                // empty.
                                return;
                            }
                        }
                        if (!emitter.isDisposed()) {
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

                // The doc id is passed through startsWithDigit before execute.
                request.startsWithDigit(params.docId);
                request.execute();
            }
        });
    }
}
