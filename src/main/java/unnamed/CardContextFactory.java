package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CardContext on every get() from the card info, context and exposure helper
 * providers.
 */
public final class CardContextFactory implements Factory<CardContext> {
  private final Provider<CardInfo2> cardInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ExposureHelper> exposureHelperProvider;

  public CardContextFactory(
      Provider<CardInfo2> cardInfoProvider,
      Provider<Context> contextProvider,
      Provider<ExposureHelper> exposureHelperProvider) {
    this.cardInfoProvider = cardInfoProvider;
    this.contextProvider = contextProvider;
    this.exposureHelperProvider = exposureHelperProvider;
  }

  @Override
  public CardContext get() {
    return new CardContext(cardInfoProvider.get(), contextProvider.get(), exposureHelperProvider.get());
  }

  public static CardContextFactory create(
      Provider<CardInfo2> cardInfoProvider,
      Provider<Context> contextProvider,
      Provider<ExposureHelper> exposureHelperProvider) {
    return new CardContextFactory(cardInfoProvider, contextProvider, exposureHelperProvider);
  }
}
