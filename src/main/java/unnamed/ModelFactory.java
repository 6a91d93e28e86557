package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a NewsListDataSource via PresenterModule2.provideModel. Each get() creates a new data
 * source and, as a side effect, stores it in the ModelCache under the request's key.
 */
public final class ModelFactory
  implements Factory<NewsListDataSource>
{
  private final PresenterModule2 module;
  private final Provider<ContextualRequest> dataProvider;
  private final Provider<ModelCache> cacheProvider;

  public ModelFactory(PresenterModule2 paramPresenterModule2, Provider<ContextualRequest> paramInstanceProvider, Provider<ModelCache> paramInstanceProvider1)
  {
    this.module = paramPresenterModule2;
    this.dataProvider = paramInstanceProvider;
    this.cacheProvider = paramInstanceProvider1;
  }

  public NewsListDataSource get()
  {
    return provideFromProviders(this.module, this.dataProvider, this.cacheProvider);
  }

  public static NewsListDataSource provideFromProviders(PresenterModule2 paramPresenterModule2, Provider<ContextualRequest> paramInstanceProvider, Provider<ModelCache> paramInstanceProvider1)
  {
    // The request and the cache are resolved per call. Entries accumulate in one cache only if
    // this provider keeps returning the same ModelCache.
    return provideModel(paramPresenterModule2, paramInstanceProvider.get(), paramInstanceProvider1.get());
  }

  public static ModelFactory create(PresenterModule2 paramPresenterModule2, Provider<ContextualRequest> paramInstanceProvider, Provider<ModelCache> paramInstanceProvider1)
  {
    return new ModelFactory(paramPresenterModule2, paramInstanceProvider, paramInstanceProvider1);
  }

  public static NewsListDataSource provideModel(PresenterModule2 paramPresenterModule2, ContextualRequest paramContextualRequest, ModelCache paramModelCache)
  {
    return Preconditions.checkNotNull(paramPresenterModule2.provideModel(paramContextualRequest, paramModelCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
