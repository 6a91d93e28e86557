/*
 * Dagger factory for NewsListDataSource. get() resolves the request and a ModelCache, and
 * PresenterModule2.provideModel builds a fresh data source and stores it in that cache under the
 * request's name.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelFactory
  implements Factory<NewsListDataSource>
{
  private final PresenterModule2 module;
  private final Provider<ContextualRequest> dataProvider;
  private final Provider<ModelCache> cacheProvider;

  public ModelFactory(PresenterModule2 module, Provider<ContextualRequest> dataProvider, Provider<ModelCache> cacheProvider)
  {
    this.module = module;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
  }

  public NewsListDataSource get()
  {
    return provideFromProviders(this.module, this.dataProvider, this.cacheProvider);
  }

  /**
   * Each call stores another data source in the cache it receives, replacing any entry with the
   * same request name.
   */
  public static NewsListDataSource provideFromProviders(PresenterModule2 module, Provider<ContextualRequest> dataProvider, Provider<ModelCache> cacheProvider)
  {
    return provideModel(module, dataProvider.get(), cacheProvider.get());
  }

  public static ModelFactory create(PresenterModule2 module, Provider<ContextualRequest> dataProvider, Provider<ModelCache> cacheProvider)
  {
    return new ModelFactory(module, dataProvider, cacheProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message; the provideModel shown always
   * returns a new object.
   */
  public static NewsListDataSource provideModel(PresenterModule2 module, ContextualRequest request, ModelCache modelCache)
  {
    return Preconditions.checkNotNull(module.provideModel(request, modelCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
