/*
 * Wires the my-discovery screen: one chain of providers runs from data source to use case,
 * controller and presenters, another from Context to adapter, layout manager, item decoration and
 * refresh view, and injectFragment hands presenter, refresh view and adapter to a
 * MyDiscoveryFragment. ComponentBuilder must receive a ContextModule2 before build(); the
 * scheduler and recycler modules are defaulted when absent. Every provider is wrapped in
 * DoubleCheck, so each object is created once per component and each build() yields a fresh,
 * independent object graph.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class MyDiscoveryComponent implements MyDiscoveryInjector {
  /**
   * Each provider is assigned once in initialize and, through DoubleCheck, returns the same
   * instance on every get() for this component's lifetime.
   */
  private Provider<MyDiscoveryDataSource> dataSourceProvider;

  private Provider<MyDiscoveryUseCase> useCaseProvider;

  private Provider<Scheduler> mainScheduler;

  private Provider<Scheduler> ioScheduler;

  private Provider<MyDiscoveryController> controllerProvider;

  private Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider;

  private Provider<MyDiscoveryPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<MyDiscoveryAdapter> adapterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  private Provider<RefreshRecyclerView> refreshViewProvider;

  private MyDiscoveryComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at creation, so a
   * provider must be assigned before any line that passes it on, or the dependent factory would
   * hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ComponentBuilder builder) {

    this.dataSourceProvider = DoubleCheck.provider(MyDiscoveryDataSourceFactory.getInstance());

    this.useCaseProvider = DoubleCheck.provider(MyDiscoveryUseCaseFactory.create(dataSourceProvider));

    // Both scheduler providers come from the SchedulerModule supplied by the builder, and the
    // controller factory receives them in the order mainScheduler, ioScheduler.
    this.mainScheduler = DoubleCheck.provider(IoSchedulerFactory.create(builder.module));

    this.ioScheduler = DoubleCheck.provider(MainSchedulerFactory.create(builder.module));

    this.controllerProvider = DoubleCheck.provider(MyDiscoveryControllerFactory.create(useCaseProvider, mainScheduler, ioScheduler));

    this.refreshPresenterProvider = DoubleCheck.provider(MyDiscoveryRefreshPresenterFactory.create(controllerProvider));

    this.presenterProvider = DoubleCheck.provider(MyDiscoveryPresenterFactory.create(refreshPresenterProvider));

    this.contextProvider = DoubleCheck.provider(ContextFactory2.create(builder.contextModule));

    // One adapter comes out of this memoised provider; the refresh view factory is handed this
    // same provider and the fragment's loader field gets its instance.
    this.adapterProvider = DoubleCheck.provider(MyDiscoveryAdapterFactory.create(contextProvider));

    // builder.helperModule is never null here because build() defaults it.
    this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory4.create(builder.helperModule,contextProvider));

    this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory2.create(contextProvider));

    // The adapter provider is passed as a raw Provider, so its type argument is not
    // checked here. unchecked warnings are suppressed for this method.
    this.refreshViewProvider = DoubleCheck.provider(RefreshRecyclerViewProvider.create(contextProvider,(Provider) adapterProvider,layoutManagerProvider,itemDecorationProvider));
  }

  @Override
  public void injectFragment(MyDiscoveryFragment fragment) {
    injectMyDiscoveryFragment(fragment);
  }

  /**
   * Fields are set in the order presenter, refresh view, adapter; the first get() on each provider
   * creates its whole dependency chain.
   */
  private MyDiscoveryFragment injectMyDiscoveryFragment(MyDiscoveryFragment instance) {
    MyDiscoveryFragmentInjector.injectPresenter(instance, presenterProvider.get());
    MyDiscoveryFragmentInjector.injectHelper(instance, refreshViewProvider.get());
    MyDiscoveryFragmentInjector.injectLoader(instance, adapterProvider.get());
    return instance;
  }

  public static final class ComponentBuilder {
    private SchedulerModule module;

    private ContextModule2 contextModule;

    private RecyclerModule helperModule;

    private ComponentBuilder() {
    }

    /**
     * A missing SchedulerModule or RecyclerModule is created here, but a missing ContextModule2
     * raises IllegalStateException because no Context can be made up; with no setter for
     * helperModule, it is always the default RecyclerModule.
     */
    public MyDiscoveryInjector build() {
      if (module == null) {
        this.module = new SchedulerModule();
      }
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule2.class.getCanonicalName() + " must be set");
      }
      if (helperModule == null){
        this.helperModule = new RecyclerModule();
      }
      return new MyDiscoveryComponent(this);
    }

    public ComponentBuilder setContextModule(ContextModule2 contextModule){
      // checkNotNull throws on null right away, so a null module never reaches the
      // default-or-throw checks in build().
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public ComponentBuilder setModule(SchedulerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
