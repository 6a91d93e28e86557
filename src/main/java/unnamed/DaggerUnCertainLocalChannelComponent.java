/*
 * Builds the object graph that injects an UnCertainLocalChannelFragment2. A city-change observable
 * and two schedulers feed a CityResetUseCase, which in turn feeds the
 * UnCertainLocalChannelPresenter that is placed on the fragment. initialize creates the providers
 * in dependency order, because each factory captures the providers created before it. Since each
 * provider is memoized, one component hands the same presenter to every fragment it injects.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

import dagger.internal.DoubleCheck;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Wires the uncertain-local presenter. Every provider here is wrapped in DoubleCheck.provider.
 */
public final class DaggerUnCertainLocalChannelComponent implements UnCertainLocalChannelComponent {
  private Provider<CityChangeObservable> channelModelProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<CityResetUseCase> channelUseCaseProvider;

  private Provider<UnCertainLocalChannelPresenter> presenterProvider;

  private DaggerUnCertainLocalChannelComponent(Builder builder) {
    initialize(builder);
  }

  public static UnCertainLocalChannelComponent builder() {
    // Returns a finished component, not a Builder. Both modules take their defaults because
    // Builder has no setters.
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    // This must be assigned before channelUseCaseProvider is created, because
    // ChannelPresenterFactory.create captures this provider reference.
    this.channelModelProvider = DoubleCheck.provider(CityChangeObservableFactory.getInstance());
    this.mainSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
    this.ioSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(builder.schedulerModule));
    this.channelUseCaseProvider =
            DoubleCheck.provider(ChannelPresenterFactory.create(builder.channelPresenterModule,
            channelModelProvider,
            mainSchedulerProvider,
            ioSchedulerProvider));
    this.presenterProvider =
        DoubleCheck.provider(
            UnCertainLocalChannelPresenter_Factory.create(
                channelUseCaseProvider));
  }

  @Override
  public void inject(UnCertainLocalChannelFragment2 unKnockChannelFragment2) {
    injectUnKnockChannelFragment2(unKnockChannelFragment2);
  }

  private UnCertainLocalChannelFragment2 injectUnKnockChannelFragment2(
          UnCertainLocalChannelFragment2 instance) {
    // presenterProvider.get() returns the memoized presenter, so repeated injections share one
    // instance.
    UnCertainLocalChannelFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SchedulerModule schedulerModule;

    private ChannelPresenterModule channelPresenterModule;

    private Builder() {}

    public UnCertainLocalChannelComponent build() {
      // Missing modules are created with their default constructors, so build() never passes a
      // null module to initialize.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (channelPresenterModule == null) {
        this.channelPresenterModule = new ChannelPresenterModule();
      }
      return new DaggerUnCertainLocalChannelComponent(this);
    }
  }
}
