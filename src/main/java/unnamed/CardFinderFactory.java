/*
 * Dagger factory for CardFinder; one shared factory instance exists, but each get, create or
 * newFinder call returns a new CardFinder.
 */
package unnamed;

import dagger.internal.Factory;

public final class CardFinderFactory implements Factory<CardFinder> {
  private static final CardFinderFactory INSTANCE = new CardFinderFactory();

  @Override public CardFinder get() {
    return create();
  }

  public CardFinder create() {
    return newFinder();
  }

  public static CardFinder newFinder() {
    return new CardFinder();
  }

  public static CardFinderFactory getInstance() {  return INSTANCE; }
}
