package unnamed;

import android.content.Context;

/**
 * Builds a new CardContext on every get() from the card info, context and exposure helper
 * providers.
 */
public final class CardContextFactory implements Factory<CardContext> {
  private final InstanceProvider<CardInfo2> cardInfoProvider;

  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<ExposureHelper> exposureHelperProvider;

  public CardContextFactory(
      InstanceProvider<CardInfo2> cardInfoProvider,
      InstanceProvider<Context> contextProvider,
      InstanceProvider<ExposureHelper> exposureHelperProvider) {
    this.cardInfoProvider = cardInfoProvider;
    this.contextProvider = contextProvider;
    this.exposureHelperProvider = exposureHelperProvider;
  }

  @Override
  public CardContext get() {
    return new CardContext(cardInfoProvider.get(), contextProvider.get(), exposureHelperProvider.get());
  }

  public static CardContextFactory create(
      InstanceProvider<CardInfo2> cardInfoProvider,
      InstanceProvider<Context> contextProvider,
      InstanceProvider<ExposureHelper> exposureHelperProvider) {
    return new CardContextFactory(cardInfoProvider, contextProvider, exposureHelperProvider);
  }
}
