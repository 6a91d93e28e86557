/*
 * Favorites a doc. Docs whose id starts with "http" go straight to the repository's shareAction
 * with no further handling. All others go through commentAction, where a successful result is
 * stored as a favorite and reported to every stacked handler with action code 0, and coded server
 * errors are mapped to typed exceptions.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 收藏文章
 */
public class FavoriteDocAction extends LifecycleUseCase<DocRequest, FavoriteDocAction.FavoriteResult> {
    private ActionRepository repository = ActionRepository.getInstance();

    public FavoriteDocAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<FavoriteResult> buildObservable(final DocRequest request) {
        final CardListManager[] handlers = HandlerStack.getInstance().getHandlers(HandlerStack.defaultStackDepth);
        // A null doc, an empty id or an id not starting with "http" all take this branch. The null
        // check comes first, so the id is never read from a null doc.
        if (request.doc == null || TextUtils2.isEmpty(request.doc.docId) || !request.doc.docId.startsWith("http")) {
            return repository.commentAction(request).doOnNext(new Consumer<FavoriteResult>() {
                @Override
                public void accept(FavoriteResult actionResult) throws Exception {
                    // Both a doc and success are required; a result with success false passes on
                    // untouched.
                    if (actionResult.doc != null && actionResult.success) {
                        ArticleHelper.addFavorite(actionResult.doc);
                        for (CardListManager handler : handlers) {
                            handler.onDocAction(actionResult.doc, 0);
                        }
                    }
                }
            }).onErrorResumeNext(new Function<Throwable, ObservableSource<FavoriteResult>>() {
                @Override
                public ObservableSource<FavoriteResult> apply(Throwable throwable) throws Exception {
                    Observable<FavoriteResult> observable;
                    if (throwable instanceof ErrorCodeException) {
                        int code = ((ErrorCodeException) throwable).code;
                        int subCode = ((ErrorCodeException) throwable).subCode;
                        // Mapping goes by subCode only: 0xfe and 0x100 give the too-many-docs
                        // error, 0xff and 0x101 the guest variant, and 14 the favorites-today
                        // variant. For example, subCode 0x101 yields a FavoriteLimitException
                        // whose getCode returns 0x101.
                        switch (subCode) {
                            case 0xfe:
                            case 0x100:
                                observable = Observable.error(
                                        new FavoriteLimitException("FavoriteFailedDueToTooManyDocsException", subCode));
                                break;
                            case 0xff:
                            case 0x101:
                                observable = Observable.error(
                                        new FavoriteLimitException("FavoriteFailedDueToTooManyDocsGuestException", subCode));
                                break;
                            case 14:
                                observable = Observable.error(
                                        new FavoriteLimitException("FavoriteFailedDueToTooManyDocsFavoritesToday", subCode));
                                break;
                            default:
                                // Any other subcode becomes UnknownFavoriteException, which
                                // carries no code.
                                observable = Observable.error(new UnknownFavoriteException());
                        }
                    } else {
                        // Errors that are not ErrorCodeException are passed through unchanged.
                        observable = Observable.error(throwable);
                    }

                    return observable;
                }
            });
        } else {
            return repository.shareAction(request);
        }
    }

    /**
     * Result of a favorite request; doc and success together decide whether the commentAction
     * branch saves the doc and notifies handlers.
     */
    public static class FavoriteResult {
        public NewsItem doc;
        public List<TagItem> items;
        public boolean success;

        public static FavoriteResult of(NewsItem doc, List<TagItem> items, boolean success) {
            FavoriteResult result = new FavoriteResult();
            result.doc = doc;
            result.items = items;
            result.success = success;
            return result;
        }
    }
}
