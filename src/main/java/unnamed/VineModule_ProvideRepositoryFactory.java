package unnamed;

/**
 * Yields whatever Repository.get returns for the module's profile utk. A fresh lookup runs on
 * every get().
 */
public final class VineModule_ProvideRepositoryFactory implements eub<ModelRef> {
  private final VineModule module;
  private final eui<Repository> serviceProvider;

  @Override public ModelRef d() {
    return get();
  }

  public VineModule_ProvideRepositoryFactory(VineModule module,
      eui<Repository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public ModelRef get() {
    return provideInstance(module, serviceProvider);
  }

  public static ModelRef provideInstance(VineModule module,
      eui<Repository> serviceProvider) {
    return proxyProvideRepository(module, serviceProvider.d());
  }

  public static VineModule_ProvideRepositoryFactory create(VineModule module,
      eui<Repository> serviceProvider) {
    return new VineModule_ProvideRepositoryFactory(module, serviceProvider);
  }

  public static ModelRef proxyProvideRepository(VineModule instance,
      Repository service) {
    return eud.a(instance.provideRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
