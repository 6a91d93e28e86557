/*
 * Dagger provider that builds a RefreshRecyclerView from a context. It injects the adapter, layout
 * manager and decoration in that order through RefreshRecyclerViewInjector.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RefreshRecyclerView on every get(). Unlike the news recycler, it takes an
 * ItemCollection adapter and no item animator.
 */
public final class RefreshRecyclerViewProvider implements Factory<RefreshRecyclerView> {
  /**
   * The constructor and create only store the four providers; they are read in
   * provideRefreshRecyclerView.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ItemCollection> newsAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public RefreshRecyclerViewProvider(
      Provider<Context> contextProvider,
      Provider<ItemCollection> newsAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.contextProvider = contextProvider;
    this.newsAdapterProvider = newsAdapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  /**
   * No view is cached. Two calls give two separate views, each built from its own reads of every
   * provider.
   */
  public RefreshRecyclerView get() {
    return provideRefreshRecyclerView(
        contextProvider,
        newsAdapterProvider,
        layoutManagerProvider,
        itemDecorationProvider);
  }

  public static RefreshRecyclerView provideRefreshRecyclerView(
      Provider<Context> contextProvider,
      Provider<ItemCollection> newsAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    // Each provider is read once per build, context first, so a build takes whatever objects the
    // bindings hand out at that moment.
    RefreshRecyclerView view = new RefreshRecyclerView(contextProvider.get());
    // The adapter is attached before the layout manager, as in the news recycler.
    RefreshRecyclerViewInjector.injectAdapter(view, newsAdapterProvider.get());
    RefreshRecyclerViewInjector.injectLayoutManager(view, layoutManagerProvider.get());
    RefreshRecyclerViewInjector.injectItemDecoration(view, itemDecorationProvider.get());
    return view;
  }

  /**
   * adapterProvider becomes newsAdapterProvider. All four parameter types differ, so a misordered
   * call does not compile.
   */
  public static RefreshRecyclerViewProvider create(
      Provider<Context> contextProvider,
      Provider<ItemCollection> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new RefreshRecyclerViewProvider(
        contextProvider,
        adapterProvider,
        layoutManagerProvider,
        itemDecorationProvider);
  }
}
