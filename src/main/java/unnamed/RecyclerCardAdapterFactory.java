/*
 * Dagger factory for RecyclerCardAdapter: get, newInstance and provideInstance all build a new
 * adapter from a NewsListAdapter and a CardInfo2. Each then passes it to CardListAdapterInjector,
 * which hands the presenter on to the wrapped delegate. Every call asks each provider again.
 */
package unnamed;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecyclerCardAdapterFactory implements Factory<RecyclerCardAdapter> {
  private final Provider<NewsListAdapter> delegateProvider;

  private final Provider<CardInfo2> cardInfoProvider;

  private final Provider<IRefreshPagePresenter<NewsItem>> presenterProvider;

  public RecyclerCardAdapterFactory(
      Provider<NewsListAdapter> delegateProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    this.delegateProvider = delegateProvider;
    this.cardInfoProvider = cardInfoProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override public RecyclerCardAdapter get() {
    return newInstance();
  }

  public RecyclerCardAdapter newInstance() {
    return provideInstance(
        delegateProvider, cardInfoProvider, presenterProvider);
  }

  public static RecyclerCardAdapter provideInstance(
      Provider<NewsListAdapter> delegateProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    // The presenter is set after construction, through the adapter's setRefreshPresenter, which
    // forwards it to the delegate.
    RecyclerCardAdapter instance =
        new RecyclerCardAdapter(delegateProvider.get(), cardInfoProvider.get());
    CardListAdapterInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is read from them until get is called.
   */
  public static RecyclerCardAdapterFactory create(
      Provider<NewsListAdapter> delegateProvider,
      Provider<CardInfo2> cardInfoProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    return new RecyclerCardAdapterFactory(delegateProvider, cardInfoProvider, presenterProvider);
  }
}
