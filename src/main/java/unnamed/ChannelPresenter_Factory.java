/*
 * Dagger factory that builds a ChannelPresenter on each get() from a model, a subscribe scheduler
 * and an observe scheduler, then injects the transformer set through
 * ChannelPresenter_MembersInjector before returning it. Because construction and injection happen
 * together in provide, no presenter leaves this factory without its transformers.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelPresenter_Factory implements Factory<ChannelPresenter> {
  private final Provider<ChannelModel> modelProvider;

  /**
   * Scheduler given to the presenter as its subscribe scheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Same type as schedulerProvider, so swapping the two still compiles but reverses the subscribe
   * and observe schedulers.
   */
  private final Provider<Scheduler> observerSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
      transformersProvider;

  @Override
  public ChannelPresenter get() {
    return create();
  }

  /**
   * Only stores the four providers; none is resolved here.
   */
  public ChannelPresenter_Factory(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public ChannelPresenter create() {
    return provide(modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }

  /**
   * get() is called on each provider once per presenter.
   */
  public static ChannelPresenter provide(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    ChannelPresenter instance =
        new ChannelPresenter(modelProvider.get(), schedulerProvider.get(), observerSchedulerProvider.get());
    // Setter injection runs after the constructor, so the constructor cannot rely on the
    // transformers being present.
    ChannelPresenter_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Returns a factory, not a presenter.
   */
  public static ChannelPresenter_Factory newInstance(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    return new ChannelPresenter_Factory(
        modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }
}
