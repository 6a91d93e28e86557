package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;

/**
 * Builds a new NewsListViewV2 on every get() or d(). create() and the constructor only keep the
 * providers.
 */
public final class NewsListViewProvider implements eub<NewsListViewV2> {
  private final eui<Context> contextProvider;

  private final eui<ChannelView> newsAdapterProvider;

  @Override
  public Object d() {
    return get();
  }

  public NewsListViewProvider(
      eui<Context> contextProvider, eui<ChannelView> newsAdapterProvider) {
    this.contextProvider = contextProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public NewsListViewV2 get() {
    return provideNewsListView(contextProvider, newsAdapterProvider);
  }

  /**
   * The context is read first to build the view, and then the adapter is read and set on that
   * view.
   */
  public static NewsListViewV2 provideNewsListView(
      eui<Context> contextProvider, eui<ChannelView> newsAdapterProvider) {
    NewsListViewV2 view = new NewsListViewV2(contextProvider.d());
    NewsListViewInjector.injectAdapter(view, newsAdapterProvider.d());
    return view;
  }

  public static NewsListViewProvider create(
      eui<Context> contextProvider, eui<ChannelView> newsAdapterProvider) {
    return new NewsListViewProvider(contextProvider, newsAdapterProvider);
  }
}
