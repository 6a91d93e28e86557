package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NewsListAdapter on every get() and hands it the page presenter, as
 * CardAdapterDelegateFactory does.
 */
public final class NewsListAdapter_Factory implements Factory<NewsListAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<CardInfo2> cardInfoProvider;

  private final Provider<IRefreshPagePresenter<NewsItem>> presenterProvider;

  public NewsListAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.cardInfoProvider = cardInfoProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NewsListAdapter get() {
    return provideInstance(contextProvider, cardInfoProvider, presenterProvider);
  }

  public static NewsListAdapter provideInstance(
      Provider<Context> contextProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    NewsListAdapter instance = new NewsListAdapter(contextProvider.get(), cardInfoProvider.get());
    CardAdapterDelegateInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static NewsListAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    return new NewsListAdapter_Factory(contextProvider, cardInfoProvider, presenterProvider);
  }
}
