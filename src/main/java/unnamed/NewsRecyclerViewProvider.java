/*
 * Dagger provider that builds a NewsRecyclerViewV2 from a context. It then injects the adapter,
 * layout manager, item animator and item decoration through NewsRecyclerViewInjector.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NewsRecyclerViewV2 on every get(). Each provider is read once per build.
 */
public final class NewsRecyclerViewProvider implements Factory<NewsRecyclerViewV2> {
  /**
   * All five providers are kept as given and are read only inside provideNewsRecyclerView.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ChannelAdapter> newsAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private final Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public NewsRecyclerViewProvider(
      Provider<Context> contextProvider,
      Provider<ChannelAdapter> newsAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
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

  public static NewsRecyclerViewV2 provideNewsRecyclerView(
      Provider<Context> contextProvider,
      Provider<ChannelAdapter> newsAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    // Reads and injects in this order: context, adapter, layout manager, animator, decoration.
    // Each provider is read exactly once per build, so each view gets whatever its bindings hand
    // out at that moment.
    NewsRecyclerViewV2 view = new NewsRecyclerViewV2(contextProvider.get());
    NewsRecyclerViewInjector.injectAdapter(view, newsAdapterProvider.get());
    // The view holds its adapter before a layout manager is attached.
    NewsRecyclerViewInjector.injectLayoutManager(view, layoutManagerProvider.get());
    NewsRecyclerViewInjector.injectItemAnimator(view, itemAnimatorProvider.get());
    NewsRecyclerViewInjector.injectItemDecoration(view, itemDecorationProvider.get());
    return view;
  }

  /**
   * The parameter adapterProvider is stored as newsAdapterProvider. All five parameter types
   * differ, so an argument in the wrong position fails to compile.
   */
  public static NewsRecyclerViewProvider create(
      Provider<Context> contextProvider,
      Provider<ChannelAdapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new NewsRecyclerViewProvider(
        contextProvider,
        adapterProvider,
        layoutManagerProvider,
        itemAnimatorProvider,
        itemDecorationProvider);
  }
}
