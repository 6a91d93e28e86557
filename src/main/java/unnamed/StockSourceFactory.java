package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StockSource on every get() from the context and card info providers.
 */
public final class StockSourceFactory implements Factory<StockSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CardInfo2> cardInfoProvider;

  public StockSourceFactory(
      Provider<Context> contextProvider, Provider<CardInfo2> cardInfoProvider) {
    this.contextProvider = contextProvider;
    this.cardInfoProvider = cardInfoProvider;
  }

  @Override
  public StockSource get() {
    return new StockSource(contextProvider.get(), cardInfoProvider.get());
  }

  public static StockSourceFactory create(
      Provider<Context> contextProvider, Provider<CardInfo2> cardInfoProvider) {
    return new StockSourceFactory(contextProvider, cardInfoProvider);
  }
}
