package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NewsListViewV2 on every get() and sets the adapter on it, as NewsListViewProvider
 * does.
 */
public final class NewsListViewFactory implements Factory<NewsListViewV2> {
  private final Provider<Context> contextProvider;

  private final Provider<ChannelView> adapterProvider;

  public NewsListViewFactory(Provider<Context> contextProvider, Provider<ChannelView> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public NewsListViewV2 get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static NewsListViewV2 provideInstance(
      Provider<Context> contextProvider, Provider<ChannelView> adapterProvider) {
    NewsListViewV2 view = new NewsListViewV2(contextProvider.get());
    NewsListViewInjector.injectAdapter(view, adapterProvider.get());
    return view;
  }

  public static NewsListViewFactory create(
      Provider<Context> contextProvider, Provider<ChannelView> adapterProvider) {
    return new NewsListViewFactory(contextProvider, adapterProvider);
  }
}
