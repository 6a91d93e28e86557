/*
 * Drives a screen of user-generated comment cards: it loads a first page, refreshes it, reloads it
 * on resume and deletes selected cards. The constructor registers with EventBus and starts
 * loadList at once, so setView has to be called before that load's callbacks run, since every
 * callback calls the view. Each result is filtered to its CommentItem4 entries before it reaches
 * the view. toggleEditMode posts an EditModeEvent that this presenter also receives on the main
 * thread to update the delete button. destroy unregisters from EventBus and disposes every use
 * case.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SearchRequest;
import unnamed.ItemResponse;
import unnamed.CommentItem4;
import unnamed.ItemsResult;
import unnamed.DefaultApiException;
import unnamed.ResetStateAction;
import unnamed.EditModeEvent;
import unnamed.NewsItem;
import unnamed.ListLoadException;
import unnamed.NoNetworkException;
import unnamed.RefreshRequest;
import unnamed.RemoveDocsAction;
import unnamed.ResourceUtils;
import unnamed.SimpleBuilder;
import unnamed.SimpleSubscriber;
import unnamed.TransformingJokeListPresenter;
import unnamed.TransformingListPresenter;
import unnamed.TransformingStatePresenter;
import unnamed.UGCView;
import unnamed.RefreshStateAction;

public class UGCPresenter implements IPresenter {

    /**
     * Set by setView; every result callback, the EventBus handler and getLifecycle use it.
     */
    private UGCView view;

    //use case
    private TransformingJokeListPresenter refreshUseCase;
    private TransformingListPresenter firstPageUseCase;
    /**
     * Unlike the other use cases, this one is built here, with the owner, the io scheduler and the
     * main-thread scheduler.
     */
    private RemoveDocsAction deleteUseCase;
    private RefreshStateAction createUseCase;
    private ResetStateAction destroyUseCase;

    //state
    private boolean hasMore;
    private TransformingStatePresenter ugcUseCase;
    /**
     * Flipped only by toggleEditMode, which is synchronized.
     */
    boolean editMode = false;


    public UGCPresenter(RefreshStateAction createUseCase, ResetStateAction destroyUseCase,
                        TransformingListPresenter firstPageUseCase,
                        TransformingJokeListPresenter refreshUseCase, TransformingStatePresenter ugcUseCase,
                        LifecycleOwner owner) {
        // Registration happens first; destroy removes it, and until then EventBus holds a
        // reference to this presenter.
        EventBus.getDefault().register(this);
        this.firstPageUseCase = firstPageUseCase;
        this.refreshUseCase = refreshUseCase;
        this.ugcUseCase = ugcUseCase;
        this.deleteUseCase = new RemoveDocsAction(owner, Schedulers.io(), AndroidSchedulers.mainThread());
        this.createUseCase = createUseCase;
        this.destroyUseCase = destroyUseCase;
        // The first page is requested during construction, before any setView or create call.
        loadList();
    }

    public void setView(UGCView view) {
        this.view = view;
    }

    public void showLoadingView() {
        view.showLoading();
    }

    /**
     * Reloads through ugcUseCase with a new RefreshRequest. Errors other than ListLoadException or
     * DefaultApiException leave the view unchanged.
     */
    public void loadUgcList() {
        ugcUseCase.execute(new RefreshRequest(), new SimpleSubscriber<ItemsResult<NewsItem>>() {
            @Override
            public void onNext(ItemsResult<NewsItem> dataResult) {
                // Items that are not CommentItem4 are dropped. For example, 5 items of which 3 are
                // comment items give a list of 3. The capacity is the full item count.
                List<CommentItem4> ugcList = new ArrayList<>(dataResult.items.size());
                for (NewsItem item: dataResult.items) {
                    if (item instanceof CommentItem4) {
                        ugcList.add((CommentItem4) item);
                    }
                }
                view.showUGCList(ugcList);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ListLoadException || e instanceof DefaultApiException) {
                    view.showNono();
                }
            }
        });
    }

    /**
     * A null or empty card list sends nothing. On success the view is told and the list is
     * reloaded through loadUgcList. A false success flag or an error both lead to onUGCDeleteFail.
     */
    public void deleteSelected() {
        List<String> selectedIds = new ArrayList<String>();
        List<CommentItem4> cardList = view.getJokeCardList();
        if (cardList != null && cardList.size() > 0) {
            for(CommentItem4 ugc: cardList) {
                if (ugc.isSelected()) {
                    // Selected cards without an author are skipped. A selection made only of such
                    // cards sends no delete request.
                    if (ugc.author != null) {
                        selectedIds.add(ugc.id);
                    }
                }
            }
            // The request is sent only when at least one selected card passed the author check.
            if (selectedIds.size() > 0) {
                deleteUseCase.execute(RemoveDocsAction.RemoveDocsParams.of(selectedIds), new SimpleSubscriber<RemoveDocsAction.RemoveDocsResult>() {
                    @Override
                    public void onNext(RemoveDocsAction.RemoveDocsResult removeDocsResult) {
                        if (removeDocsResult.success) {
                            view.onUGCDeleteSuccess();
                            // Reloading after a successful delete removes the deleted cards from
                            // the view.
                            loadUgcList();
                        } else {
                            view.onUGCDeleteFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUGCDeleteFail();
                    }
                });
            }
        }
    }

    public synchronized void toggleEditMode() {
        editMode = !editMode;
        // The new value picks the button: entering edit mode shows cancel, leaving it shows edit.
        if (editMode) {
            view.showCancel();
        } else {
            view.showEdit();
        }
        // Posted on every toggle. This presenter's onMessageEvent receives it, as does any other
        // registered subscriber.
        EventBus.getDefault().post(new EditModeEvent());
    }

    public void loadList() {
        // Reset first so hasMoreData reports false while the load is in flight and after a
        // failure.
        hasMore = false;
        firstPageUseCase.execute(SearchRequest.builder().build(), new SimpleSubscriber<ItemResponse<NewsItem>>() {
            @Override
            public void onError(Throwable util) {
                // Loading is hidden in both branches before errors or data are shown.
                view.hideLoading();
                handleError(util);
            }

            @Override
            public void onNext(ItemResponse<NewsItem> baseListResult) {
                view.hideLoading();
                List<CommentItem4> ugcList = new ArrayList<>(baseListResult.items.size());
                for (NewsItem item: baseListResult.items) {
                    if (item instanceof CommentItem4) {
                        ugcList.add((CommentItem4) item);
                    }
                }
                view.showUGCList(ugcList);
                // hasMore takes the response's success flag, not a count of remaining items.
                hasMore = baseListResult.success;
            }
        });
    }

    /**
     * Uses refreshUseCase. On error it only hides loading, with no error shown, and it never
     * changes hasMore.
     */
    public void refreshList() {
        refreshUseCase.execute(SearchRequest.builder().build(), new SimpleSubscriber<ItemResponse<NewsItem>>() {
            @Override
            public void onError(Throwable util) {
                view.hideLoading();
            }

            @Override
            public void onNext(ItemResponse<NewsItem> baseListResult) {
                view.hideLoading();
                List<CommentItem4> ugcList = new ArrayList<>(baseListResult.items.size());
                for (NewsItem item: baseListResult.items) {
                    if (item instanceof CommentItem4) {
                        ugcList.add((CommentItem4) item);
                    }
                }
                view.showUGCList(ugcList);
            }
        });
    }

    /**
     * Picks one of three outcomes: list or API exceptions show the empty state, NoNetworkException
     * shows its own message, and anything else shows the default service error string.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof ListLoadException || throwable instanceof DefaultApiException) {
            view.showNono();
        } else if (throwable instanceof NoNetworkException) {
            view.showError(((NoNetworkException)throwable).getErrorMessage());
        } else {
            view.showError(ResourceUtils.getString(R.string.default_service_error_tip));
        }
    }

    public boolean hasMoreData() {
        return hasMore;
    }

    /**
     * Runs on the main thread. The view's local list state decides whether the bottom delete
     * control is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditModeEvent event) {
        if (view.getLocalListState()) {
            view.showButtomCanDelete();
        } else {
            view.showButtomCannotDelete();
        }
    }

    @Override
    public void create() {
        // Results are ignored; the empty SimpleSubscriber only consumes the stream.
        createUseCase.execute(SimpleBuilder.create(), new SimpleSubscriber());
    }

    @Override
    public void resume() {
        // Same filtering as loadUgcList, but without an onError override, so errors go to
        // SimpleSubscriber's default handling.
        ugcUseCase.execute(new RefreshRequest(), new SimpleSubscriber<ItemsResult<NewsItem>>() {
            @Override
            public void onNext(ItemsResult<NewsItem> dataResult) {
                List<CommentItem4> ugcList = new ArrayList<>(dataResult.items.size());
                for (NewsItem item: dataResult.items) {
                    if (item instanceof CommentItem4) {
                        ugcList.add((CommentItem4) item);
                    }
                }
                view.showUGCList(ugcList);
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Unregistering first stops EventBus from delivering edit-mode events during teardown.
        EventBus.getDefault().unregister(this);
        if (!createUseCase.isDisposed()) {
            createUseCase.dispose();
        }
        // The destroy use case is started before it is disposed.
        destroyUseCase.execute(SimpleBuilder.create(), new SimpleSubscriber());
        if (!destroyUseCase.isDisposed()) {
            destroyUseCase.dispose();
        }

        refreshUseCase.dispose();
        firstPageUseCase.dispose();
        ugcUseCase.dispose();
        deleteUseCase.dispose();
    }

    @Override
    public LifecycleOwner getLifecycle() {
        // Throws ClassCastException if the view is not an AppCompatActivity, and returns null if
        // no view has been set.
        return (AppCompatActivity) view;
    }

    public synchronized void initView() {
        view.initView();
    }
}
