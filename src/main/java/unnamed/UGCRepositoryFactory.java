/*
 * Builds a new UGCRepository on every get() from a ListLoader and a CardFinder, which the
 * repository passes to its base class constructor. The field named schedulerProvider holds the
 * CardFinder provider. create only stores the two providers, and nothing is cached here.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UGCRepositoryFactory implements Factory<UGCRepository> {
  private final Provider<ListLoader> listLoaderProvider;

  private final Provider<CardFinder> schedulerProvider;

  public UGCRepositoryFactory(Provider<ListLoader> listLoaderProvider, Provider<CardFinder> schedulerProvider) {
    this.listLoaderProvider = listLoaderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UGCRepository get() {
    return provideRepository(listLoaderProvider, schedulerProvider);
  }

  public static UGCRepository provideRepository(Provider<ListLoader> listLoaderProvider, Provider<CardFinder> schedulerProvider) {
    // The ListLoader is read first and the CardFinder second; DaggerUGCComponent caches each of
    // them and this repository.
    return new UGCRepository(listLoaderProvider.get(), schedulerProvider.get());
  }

  public static UGCRepositoryFactory create(Provider<ListLoader> listLoaderProvider, Provider<CardFinder> schedulerProvider) {
    return new UGCRepositoryFactory(listLoaderProvider, schedulerProvider);
  }
}
