/*
 * Dagger factory for TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>. get()
 * resolves the data source and two schedulers and passes them to
 * PresenterModule2.provideListModel, which builds a new loader on every call.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ListPresenterFactory2
  implements Factory<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>>
{
  private final PresenterModule2 module;
  private final Provider<NewsListDataSource> dataProvider;
  /**
   * Passed as the module's scheduler argument; mainScheduler below becomes observeScheduler.
   */
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public ListPresenterFactory2(PresenterModule2 module, Provider<NewsListDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler)
  {
    this.module = module;
    this.dataProvider = dataProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> get()
  {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  /**
   * Java evaluates arguments left to right, so the data source provider runs before either
   * scheduler provider.
   */
  public static TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideFromProviders(PresenterModule2 module, Provider<NewsListDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler)
  {
    return provideListPresenter(module, dataProvider.get(), ioScheduler.get(), mainScheduler.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public static ListPresenterFactory2 create(PresenterModule2 module, Provider<NewsListDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler)
  {
    return new ListPresenterFactory2(module, dataProvider, ioScheduler, mainScheduler);
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module returns null;
   * provideListModel as shown always constructs a loader.
   */
  public static TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideListPresenter(PresenterModule2 module, NewsListDataSource dataSource, Scheduler ioScheduler, Scheduler mainScheduler)
  {
    return Preconditions.checkNotNull(module.provideListModel(dataSource, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
