package unnamed;

/**
 * Each get() makes a new UGCRepository from both providers read at that moment. The CardFinder
 * provider, stored as schedulerProvider, becomes the repository's cardFinder argument.
 */
public final class UGCRepositoryFactory implements Factory<UGCRepository> {
  private final InstanceProvider<ListLoader> listLoaderProvider;

  private final InstanceProvider<CardFinder> schedulerProvider;

  public UGCRepositoryFactory(InstanceProvider<ListLoader> listLoaderProvider, InstanceProvider<CardFinder> schedulerProvider) {
    this.listLoaderProvider = listLoaderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UGCRepository get() {
    return provideRepository(listLoaderProvider, schedulerProvider);
  }

  public static UGCRepository provideRepository(InstanceProvider<ListLoader> listLoaderProvider, InstanceProvider<CardFinder> schedulerProvider) {
    return new UGCRepository(listLoaderProvider.get(), schedulerProvider.get());
  }

  public static UGCRepositoryFactory create(InstanceProvider<ListLoader> listLoaderProvider, InstanceProvider<CardFinder> schedulerProvider) {
    return new UGCRepositoryFactory(listLoaderProvider, schedulerProvider);
  }
}
