/*
 * Supplies `CardListModel` instances, resolving a fresh `CardFinder` from its provider each time
 * one is built.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds the provider so each `get` call resolves it again.
 */
public final class CardListModelFactory implements Factory<CardListModel> {
  private final Provider<CardFinder> finderProvider;

  public CardListModelFactory(Provider<CardFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public CardListModel get() {
    // Builds a new model on every call; nothing is cached.
    return newInstance(finderProvider);
  }

  public static CardListModel newInstance(Provider<CardFinder> finderProvider) {
    return new CardListModel(finderProvider.get());
  }

  public static CardListModelFactory create(Provider<CardFinder> finderProvider) {
    return new CardListModelFactory(finderProvider);
  }
}
