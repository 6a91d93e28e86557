/*
 * Shows the comments of a news item in a list. setNewsData builds a CommentListAdapter for the
 * item and attaches it. The scroll helpers ask that adapter for a row index and move a
 * LinearLayoutManager to it. Presenter and related-content calls are passed on to the adapter.
 * Scroll events always go through the internal scrollListener, which first forwards them to the
 * caller's listener and then applies deferred display updates once scrolling stops. The adapter
 * field stays null until setNewsData runs, so every adapter call is guarded.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

import java.util.List;

import unnamed.CommentAdapterCallback;
import unnamed.CommentDataSourceFactory;
import unnamed.CommentItem;
import unnamed.CommentListAdapter;
import unnamed.CommentViewItem;
import unnamed.NewsItem;

public class CommentRecyclerView extends YdRecyclerView implements CommentAdapterCallback,
        NewsRelatedContract.View2 {
    public static final String TAG = CommentRecyclerView.class.getSimpleName();
    /** The most rows the comment list holds; the adapter stops loading comments near it. */
    public static final int MAX_ITEM_COUNT = 800;
    public static int MAX_CACHED_ITEMS = 2000;
    /**
     * Null until setNewsData runs, and replaced by a new adapter on each later call.
     */
    public CommentListAdapter adapter;
    protected NewsItem nd;
    private HipuBasedCommentActivity activity;
    /**
     * Caller-supplied listener; setOnScrollListener stores it here instead of registering it, and
     * scrollListener calls it.
     */
    private RecyclerView.OnScrollListener externalScrollListener;
    /**
     * Kept so an adapter created later by setNewsData still gets the presenter, whichever of the
     * two methods runs first.
     */
    private NewsRelatedContract.Presenter presenter;

    public CommentRecyclerView(Context context) {
        super(context);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before setNewsData, because the stored activity is handed to each new adapter.
     */
    public void init(HipuBasedCommentActivity activity, NewsItem.PageType pageType) {
        this.activity = activity;
        setItemAnimator(new DefaultItemAnimator() {
            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                super.onAnimationFinished(viewHolder);
            }
        });
    }

    /**
     * data must be non-null, since its page type is read. The presenter is attached before
     * setAdapter and setContent, so the adapter has it before content arrives.
     */
    public void setNewsData(NewsItem data, String title, boolean news) {
        nd = data;
        adapter = new CommentListAdapter(activity,this, CommentDataSourceFactory.create(1), data.getPageType());
        adapter.setRelatedPresenter(presenter);
        setAdapter(adapter);
        adapter.setContent(data, title, news);
    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener l) {
        // The internal listener is registered instead of l. A null l leaves the earlier external
        // listener in place rather than clearing it.
        super.setOnScrollListener(scrollListener);
        if (l != null) {
            externalScrollListener = l;
        }
    }

    /**
     * Puts the row returned by findBottomIndex at the very top with no offset. Nothing happens if
     * there is no adapter, the index is -1, or the layout manager is not linear.
     */
    public void scrollToFirstUnread() {
        if (adapter != null) {
            int index = adapter.findBottomIndex();
            if (index != -1) {
                RecyclerView.LayoutManager lm = getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(index, 0);
                }
            }
        }
    }

    public void scrollToHighlight() {
        if (adapter != null) {
            final int index = adapter.indexOfType(16);
            if (index != -1) {
                RecyclerView.LayoutManager lm = getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(index > 1 ? index - 1 : 0, 0);
                    // After 1.5 s the target row is rebound. Exceptions are swallowed because the
                    // list may have changed or been detached by then.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                adapter.notifyItemChanged(index);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    }, 1500L);
                }
            }
        }
    }

    // 把comment对应得CommentItem滚动到顶部
    public void scrollToComment(CommentItem itm) {
        // Prefers the field but falls back to whatever CommentListAdapter is attached to the view.
        CommentListAdapter a = adapter;
        if (a == null) {
            if (getAdapter() instanceof CommentListAdapter) {
                a = (CommentListAdapter) getAdapter();
            }
        }
        if (a != null) {
            // itm must be non-null. A reply is located through its parent, so the scroll lands on
            // the top-level comment.
            itm = itm.parent != null ? itm.parent : itm;
            final int index = a.indexOfComment(itm);
            if (index != -1) {
                RecyclerView.LayoutManager lm = getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(index > 1 ? index - 1 : 0, 0);
                    // Copied into a final local so the delayed Runnable can capture it.
                    final CommentListAdapter finalA = a;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finalA.notifyItemChanged(index);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    }, 1500L);
                }
            }
        }
    }

    @Override
    public void onCommentAdded(CommentItem comment) {
        // Goes through getAdapter rather than the field, so it works with any attached
        // CommentListAdapter.
        if (getAdapter() instanceof CommentListAdapter) {
            ((CommentListAdapter) getAdapter()).postComment(comment);
        }
    }

    @Override
    public void refresh() {
        Adapter a = getAdapter();
        if (a instanceof CommentListAdapter) {
            ((CommentListAdapter) a).updateDisplayList();
        }
    }

    /**
     * Both lifecycle hooks do nothing until setNewsData has created an adapter.
     */
    public void pauseAdapter() {
        if (adapter != null) {
            adapter.refreshNovelHeaders();
        }
    }

    public void resumeAdapter() {
        if (adapter != null) {
            adapter.reloadContent();
        }
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
        if (adapter != null) {
            adapter.setRelatedPresenter(presenter);
        }
    }

    @Override
    public boolean isAlive() {
        // Reports alive while no adapter exists yet; after that, the adapter decides.
        return adapter == null || adapter.isAlive();
    }

    @Override
    public void updateRelated(List<CommentViewItem<NewsItem>> relatedItems) {
        if (adapter != null) {
            adapter.updateRelated(relatedItems);
        }
    }

    /**
     * Registered by every setOnScrollListener call, whatever the argument.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (externalScrollListener != null) {
                externalScrollListener.onScrollStateChanged(recyclerView, newState);
            }

            // Display-list changes the adapter held back during scrolling are applied once the
            // list is idle, after the external listener has seen the state change.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && adapter.isDisplayUpdatePending()) {
                adapter.updateDisplayList();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (externalScrollListener != null) {
                externalScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    };
}
