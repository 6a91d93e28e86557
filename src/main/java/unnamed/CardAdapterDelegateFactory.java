package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Builds a new NewsListAdapter on every get(), reading the context, card info and presenter
 * providers once each.
 */
public final class CardAdapterDelegateFactory implements Factory<NewsListAdapter> {
  private final InstanceProvider<Context> contextProvider;
  
  private final InstanceProvider<CardInfo2> cardInfoProvider;
  
  private final InstanceProvider<IRefreshPagePresenter<NewsItem>> presenterProvider;

  public CardAdapterDelegateFactory(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<CardInfo2> cardInfoProvider,
      InstanceProvider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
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
      InstanceProvider<Context> contextProvider,
      InstanceProvider<CardInfo2> cardInfoProvider,
      InstanceProvider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    NewsListAdapter instance =
        new NewsListAdapter(contextProvider.get(), cardInfoProvider.get());
    // Set after construction; if this adapter is then wrapped by RecyclerCardAdapterFactory, that
    // factory's presenter overwrites this one.
    CardAdapterDelegateInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static CardAdapterDelegateFactory create(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<CardInfo2> cardInfoProvider,
      InstanceProvider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    return new CardAdapterDelegateFactory(contextProvider, cardInfoProvider, presenterProvider);
  }
}
