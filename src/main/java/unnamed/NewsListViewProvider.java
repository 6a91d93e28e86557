/*
 * Dagger provider that builds the list view from a context and attaches the ChannelView adapter
 * right after construction.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NewsListViewV2 on every get(). create() and the constructor only keep the
 * providers.
 */
public final class NewsListViewProvider implements Factory<NewsListViewV2> {
  private final Provider<Context> contextProvider;

  private final Provider<ChannelView> newsAdapterProvider;

  public NewsListViewProvider(
      Provider<Context> contextProvider, Provider<ChannelView> newsAdapterProvider) {
    this.contextProvider = contextProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public NewsListViewV2 get() {
    return provideNewsListView(contextProvider, newsAdapterProvider);
  }

  public static NewsListViewV2 provideNewsListView(
      Provider<Context> contextProvider, Provider<ChannelView> newsAdapterProvider) {
    // The context is read before the adapter, and the view has no adapter until the next line
    // runs.
    NewsListViewV2 view = new NewsListViewV2(contextProvider.get());
    NewsListViewInjector.injectAdapter(view, newsAdapterProvider.get());
    return view;
  }

  /**
   * Only wraps the two providers; neither is read until get.
   */
  public static NewsListViewProvider create(
      Provider<Context> contextProvider, Provider<ChannelView> newsAdapterProvider) {
    return new NewsListViewProvider(contextProvider, newsAdapterProvider);
  }
}
