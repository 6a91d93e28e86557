/*
 * Supplies a NewsListDataSource built by NewsListModule.provideDataSource from the
 * ContextualRequest, which it pulls from configProvider on each get().
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<NewsListDataSource> {
  private final NewsListModule module;

  /**
   * Resolved only when get() or provideInstance runs, never at construction.
   */
  private final Provider<ContextualRequest> configProvider;

  public DataSourceFactory(
      NewsListModule module, Provider<ContextualRequest> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public NewsListDataSource get() {
    return provideInstance(module, configProvider);
  }

  public static NewsListDataSource provideInstance(
      NewsListModule module, Provider<ContextualRequest> configProvider) {
    // The config provider is queried on every call, before the module builds the data source.
    return provideDataSource(module, configProvider.get());
  }

  public static DataSourceFactory create(
      NewsListModule module, Provider<ContextualRequest> configProvider) {
    return new DataSourceFactory(module, configProvider);
  }

  /**
   * A null data source from the module becomes a NullPointerException carrying the message below
   * instead of reaching the injection site.
   */
  public static NewsListDataSource provideDataSource(
      NewsListModule instance, ContextualRequest config) {
    // The data source goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.provideDataSource(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
