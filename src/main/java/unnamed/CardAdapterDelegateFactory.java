/*
 * Dagger factory for NewsListAdapter: get, newInstance and provideInstance all build a new adapter
 * from the context and CardInfo2 providers. Each then passes it to CardAdapterDelegateInjector to
 * set its refresh presenter. Every call asks each provider again.
 */
package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardAdapterDelegateFactory implements Factory<NewsListAdapter> {
  private final Provider<Context> contextProvider;
  
  private final Provider<CardInfo2> cardInfoProvider;
  
  private final Provider<IRefreshPagePresenter<NewsItem>> presenterProvider;

  public CardAdapterDelegateFactory(
      Provider<Context> contextProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.cardInfoProvider = cardInfoProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override public NewsListAdapter get() {
    return newInstance();
  }

  public NewsListAdapter newInstance() {
    return provideInstance(
        contextProvider, cardInfoProvider, presenterProvider);
  }

  public static NewsListAdapter provideInstance(
      Provider<Context> contextProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    // Construction comes first because the presenter is set on the finished instance through
    // setRefreshPresenter.
    NewsListAdapter instance =
        new NewsListAdapter(contextProvider.get(), cardInfoProvider.get());
    CardAdapterDelegateInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is read from them until get is called.
   */
  public static CardAdapterDelegateFactory create(
      Provider<Context> contextProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    return new CardAdapterDelegateFactory(contextProvider, cardInfoProvider, presenterProvider);
  }
}
