package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Supplies the TransformedRequestLoader from PresenterModule2.provideDetailModel. That method
 * always calls new, so every get() yields a fresh loader. The data source and both schedulers are
 * also resolved again on each call.
 */
public final class PresenterFactory
  implements Factory<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>>
{
  private final PresenterModule2 module;
  private final Provider<NewsListDataSource> dataProvider;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public PresenterFactory(PresenterModule2 paramPresenterModule2, Provider<NewsListDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2)
  {
    this.module = paramPresenterModule2;
    this.dataProvider = paramInstanceProvider;
    this.ioScheduler = paramInstanceProvider1;
    this.mainScheduler = paramInstanceProvider2;
  }

  public TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> get()
  {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  public static TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideFromProviders(PresenterModule2 paramPresenterModule2, Provider<NewsListDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2)
  {
    // The two Scheduler providers share a type, so swapping them would still compile. They reach
    // the loader constructor in this order: first, then second.
    return provideDetailPresenter(paramPresenterModule2, paramInstanceProvider.get(), paramInstanceProvider1.get(), paramInstanceProvider2.get());
  }

  public static PresenterFactory create(PresenterModule2 paramPresenterModule2, Provider<NewsListDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2)
  {
    return new PresenterFactory(paramPresenterModule2, paramInstanceProvider, paramInstanceProvider1, paramInstanceProvider2);
  }

  public static TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideDetailPresenter(PresenterModule2 paramPresenterModule2, NewsListDataSource paramNewsListDataSource, Scheduler paramScheduler1, Scheduler paramScheduler2)
  {
    // All paths end here, and this is the only call into the module.
    return Preconditions.checkNotNull(paramPresenterModule2.provideDetailModel(paramNewsListDataSource, paramScheduler1, paramScheduler2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
