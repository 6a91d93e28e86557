/*
 * Loads comment pages for an article through CommentDataSource on the io scheduler and hands them
 * to a CommentListAdapter on the main thread. search fills the list from the first page,
 * queryCommentList appends comments after a cursor, and submitCommentAction appends replies after
 * a cursor. An empty id or any failure makes the view drop or reset its footer instead. Every
 * subscription is kept in one CompositeDisposable, so dispose cancels all pending loads.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentDataPresenter {
    private CommentListAdapter view;
    private CommentDataSource repository;
    private CompositeDisposable disposables;
    private boolean isLoggedIn;

    public CommentDataPresenter(CommentListAdapter view, CommentDataSource repository) {
        this.view = view;
        this.repository = repository;
        // Read once here. All four mode and title queries below return results based on this one
        // value.
        isLoggedIn = ExperimentConfig.getInstance().isAlternateCommentOrder();
        disposables = new CompositeDisposable();
    }

    public void search(String docId) {
        // With no article id, the list is refreshed with the footer flag false and nothing is
        // loaded.
        if (TextUtils.isEmpty(docId)) {
            view.refreshWithFooter(false);
            return;
        }
        CommentRequest request = CommentRequest.builder()
                .setArticleId(docId)
                .build();
        repository.loadInitial(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommentPage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CommentPage commentPage) {
                        handlePage(commentPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof CommentException) {
                            // Only a CommentException with code 168 passes true. Any other error
                            // passes false.
                            view.refreshWithFooter(((CommentException) e).code == 168);
                        } else {
                            view.refreshWithFooter(false);
                        }
                    }

                    public void handlePage(CommentPage result) {
                        view.refreshCommentList(result.hotComments, result.hasMore, result.latestComments, result.hasPrevious, result.total);
                    }
                });
    }

    public void queryCommentList(String docId, String commentId) {
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(commentId)) {
            view.removeLoadingFooter();
            return;
        }

        CommentRequest request = CommentRequest.builder()
                .setArticleId(docId)
                .setCursor(commentId)
                .build();
        // Uses commentId as the cursor and appends the page's hot comments, with hasMore deciding
        // whether more can load.
        repository.loadEmpty(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommentPage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CommentPage commentPage) {
                        handlePage(commentPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeLoadingFooter();
                    }

                    public void handlePage(CommentPage result) {
                        view.appendComments(result.hotComments, result.hasMore);
                    }
                });
    }

    public void submitCommentAction(String docId, String replyId) {
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(replyId)) {
            view.removeErrorFooter();
            return;
        }
        CommentRequest request = CommentRequest.builder()
                .setArticleId(docId)
                .setCursor(replyId)
                .build();
        // Uses replyId as the cursor and appends the page's latest comments, with hasPrevious as
        // the continuation flag.
        repository.loadMore(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommentPage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CommentPage commentPage) {
                        handlePage(commentPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeErrorFooter();
                    }

                    public void handlePage(CommentPage result) {
                        view.appendReplies(result.latestComments, result.hasPrevious);
                    }
                });
    }

    public boolean isCommentEnabled() {
        return isMyCommentMode();
    }

    public boolean isShowingMine() {
        return isMyCommentMode();
    }

    public int getTitleResId() {
        return isMyCommentMode() ? R.string.my_comment_title : R.string.hot_comment_title;
    }

    public int getListTitleResId() {
        return isMyCommentMode() ? R.string.all_comment_title : R.string.new_comment_title;
    }

    public boolean isMyCommentMode() {
        return isLoggedIn;
    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added later. Loads started after this
     * call therefore deliver nothing to the view.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
