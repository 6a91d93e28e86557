package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

/**
 * Builds a new RefreshRecyclerView on every get() or d(). Unlike the news recycler, it takes an
 * ItemCollection adapter and no item animator.
 */
public final class RefreshRecyclerViewProvider implements eub<RefreshRecyclerView> {
  private final eui<Context> contextProvider;

  private final eui<ItemCollection> newsAdapterProvider;

  private final eui<RecyclerView.LayoutManager> layoutManagerProvider;

  private final eui<RecyclerView.ItemDecoration> itemDecorationProvider;

  @Override
  public Object d() {
    return get();
  }

  public RefreshRecyclerViewProvider(
      eui<Context> contextProvider,
      eui<ItemCollection> newsAdapterProvider,
      eui<RecyclerView.LayoutManager> layoutManagerProvider,
      eui<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.contextProvider = contextProvider;
    this.newsAdapterProvider = newsAdapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  public RefreshRecyclerView get() {
    return provideRefreshRecyclerView(
        contextProvider,
        newsAdapterProvider,
        layoutManagerProvider,
        itemDecorationProvider);
  }

  /**
   * Order: context for construction, then adapter, layout manager and decoration. Each provider is
   * read once per build.
   */
  public static RefreshRecyclerView provideRefreshRecyclerView(
      eui<Context> contextProvider,
      eui<ItemCollection> newsAdapterProvider,
      eui<RecyclerView.LayoutManager> layoutManagerProvider,
      eui<RecyclerView.ItemDecoration> itemDecorationProvider) {
    RefreshRecyclerView view = new RefreshRecyclerView(contextProvider.d());
    RefreshRecyclerViewInjector.injectAdapter(view, newsAdapterProvider.d());
    RefreshRecyclerViewInjector.injectLayoutManager(view, layoutManagerProvider.d());
    RefreshRecyclerViewInjector.injectItemDecoration(view, itemDecorationProvider.d());
    return view;
  }

  /**
   * Only stores the providers. Nothing is read from them until get().
   */
  public static RefreshRecyclerViewProvider create(
      eui<Context> contextProvider,
      eui<ItemCollection> adapterProvider,
      eui<RecyclerView.LayoutManager> layoutManagerProvider,
      eui<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new RefreshRecyclerViewProvider(
        contextProvider,
        adapterProvider,
        layoutManagerProvider,
        itemDecorationProvider);
  }
}
