package unnamed;

import android.content.Context;

/**
 * Builds a new StockSource on every get() from the context and card info providers.
 */
public final class StockSourceFactory implements Factory<StockSource> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<CardInfo2> cardInfoProvider;

  public StockSourceFactory(
      InstanceProvider<Context> contextProvider, InstanceProvider<CardInfo2> cardInfoProvider) {
    this.contextProvider = contextProvider;
    this.cardInfoProvider = cardInfoProvider;
  }

  @Override
  public StockSource get() {
    return new StockSource(contextProvider.get(), cardInfoProvider.get());
  }

  public static StockSourceFactory create(
      InstanceProvider<Context> contextProvider, InstanceProvider<CardInfo2> cardInfoProvider) {
    return new StockSourceFactory(contextProvider, cardInfoProvider);
  }
}
