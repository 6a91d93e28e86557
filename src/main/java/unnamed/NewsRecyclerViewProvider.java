package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

/**
 * Builds a new NewsRecyclerViewV2 on every get() or d(). Each provider is read once per build.
 */
public final class NewsRecyclerViewProvider implements eub<NewsRecyclerViewV2> {
  private final eui<Context> contextProvider;

  private final eui<ChannelAdapter> newsAdapterProvider;

  private final eui<RecyclerView.LayoutManager> layoutManagerProvider;

  private final eui<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private final eui<RecyclerView.ItemDecoration> itemDecorationProvider;

  /**
   * Untyped entry point; it returns the same value as get().
   */
  @Override
  public Object d() {
    return get();
  }

  public NewsRecyclerViewProvider(
      eui<Context> contextProvider,
      eui<ChannelAdapter> newsAdapterProvider,
      eui<RecyclerView.LayoutManager> layoutManagerProvider,
      eui<RecyclerView.ItemAnimator> itemAnimatorProvider,
      eui<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.contextProvider = contextProvider;
    this.newsAdapterProvider = newsAdapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.itemAnimatorProvider = itemAnimatorProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  public NewsRecyclerViewV2 get() {
    return provideNewsRecyclerView(
        contextProvider,
        newsAdapterProvider,
        layoutManagerProvider,
        itemAnimatorProvider,
        itemDecorationProvider);
  }

  /**
   * Order: context for construction, then adapter, layout manager, item animator and decoration.
   * All are applied before the view is returned.
   */
  public static NewsRecyclerViewV2 provideNewsRecyclerView(
      eui<Context> contextProvider,
      eui<ChannelAdapter> newsAdapterProvider,
      eui<RecyclerView.LayoutManager> layoutManagerProvider,
      eui<RecyclerView.ItemAnimator> itemAnimatorProvider,
      eui<RecyclerView.ItemDecoration> itemDecorationProvider) {
    NewsRecyclerViewV2 view = new NewsRecyclerViewV2(contextProvider.d());
    NewsRecyclerViewInjector.injectAdapter(view, newsAdapterProvider.d());
    NewsRecyclerViewInjector.injectLayoutManager(view, layoutManagerProvider.d());
    NewsRecyclerViewInjector.injectItemAnimator(view, itemAnimatorProvider.d());
    // Each build gets a fresh view, so the decoration is applied to it exactly once.
    NewsRecyclerViewInjector.injectItemDecoration(view, itemDecorationProvider.d());
    return view;
  }

  /**
   * Only stores the providers. Nothing is read from them until get().
   */
  public static NewsRecyclerViewProvider create(
      eui<Context> contextProvider,
      eui<ChannelAdapter> adapterProvider,
      eui<RecyclerView.LayoutManager> layoutManagerProvider,
      eui<RecyclerView.ItemAnimator> itemAnimatorProvider,
      eui<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new NewsRecyclerViewProvider(
        contextProvider,
        adapterProvider,
        layoutManagerProvider,
        itemAnimatorProvider,
        itemDecorationProvider);
  }
}
