package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * The hand-written injection graph for MyDiscoveryFragment. Each component instance has its own
 * singletons.
 */
public final class MyDiscoveryComponent implements MyDiscoveryInjector {
  private InstanceProvider<MyDiscoveryDataSource> dataSourceProvider;

  private InstanceProvider<MyDiscoveryUseCase> useCaseProvider;

  private InstanceProvider<Scheduler> mainScheduler;

  private InstanceProvider<Scheduler> ioScheduler;

  private InstanceProvider<MyDiscoveryController> controllerProvider;

  private InstanceProvider<MyDiscoveryRefreshPresenter> refreshPresenterProvider;

  private InstanceProvider<MyDiscoveryPresenter> presenterProvider;

  private eui<Context> contextProvider;

  private InstanceProvider<MyDiscoveryAdapter> adapterProvider;

  private eui<RecyclerView.LayoutManager> layoutManagerProvider;

  private eui<RecyclerView.ItemDecoration> itemDecorationProvider;

  private InstanceProvider<RefreshRecyclerView> refreshViewProvider;

  private MyDiscoveryComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Providers are created in dependency order. Each factory is given providers that are already
   * assigned, so reordering these lines passes a null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ComponentBuilder builder) {

    // One data source is shared by everything this component builds.
    this.dataSourceProvider = Providers.<MyDiscoveryDataSource>singleton(MyDiscoveryDataSourceFactory.getInstance());

    this.useCaseProvider = Providers.<MyDiscoveryUseCase>singleton(MyDiscoveryUseCaseFactory.create(dataSourceProvider));

    // Both schedulers come from the same SchedulerModule, set by the builder or given by default.
    this.mainScheduler = Providers.<Scheduler>singleton(IoSchedulerFactory.create(builder.module));

    this.ioScheduler = Providers.<Scheduler>singleton(MainSchedulerFactory.create(builder.module));

    // The controller gets the use case and the scheduler providers as they are assigned above.
    this.controllerProvider = Providers.<MyDiscoveryController>singleton(MyDiscoveryControllerFactory.create(useCaseProvider, mainScheduler, ioScheduler));

    this.refreshPresenterProvider = Providers.<MyDiscoveryRefreshPresenter>singleton(MyDiscoveryRefreshPresenterFactory.create(controllerProvider));

    this.presenterProvider = Providers.<MyDiscoveryPresenter>singleton(MyDiscoveryPresenterFactory.create(refreshPresenterProvider));

    // The context comes from the required ContextModule2. A null context fails on the first get().
    this.contextProvider = Providers.<Context>singleton(ContextFactory2.create(builder.contextModule));

    this.adapterProvider = Providers.<MyDiscoveryAdapter>singleton(MyDiscoveryAdapterFactory.create(contextProvider));

    // The layout manager is built from helperModule, which build always sets to a new
    // RecyclerModule because the builder has no setter for it.
    this.layoutManagerProvider = Providers.<RecyclerView.LayoutManager>singleton(LayoutManagerFactory4.create(builder.helperModule,contextProvider));

    this.itemDecorationProvider = Providers.<RecyclerView.ItemDecoration>singleton(ItemDecorationFactory2.create(contextProvider));

    // The adapter provider is passed as a raw eui, so its type argument is not
    // checked here. unchecked warnings are suppressed for this method.
    this.refreshViewProvider = Providers.<RefreshRecyclerView>singleton(RefreshRecyclerViewProvider.create(contextProvider,(eui) adapterProvider,layoutManagerProvider,itemDecorationProvider));
  }

  @Override
  public void injectFragment(MyDiscoveryFragment fragment) {
    injectMyDiscoveryFragment(fragment);
  }

  /**
   * Presenter, helper and loader are singletons, so repeated injection hands out the same
   * instances.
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
     * The scheduler module is optional and gets a default. The context module is required. The
     * helper module is always the default.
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
      // Null is rejected here, so build's missing-context error only fires when the setter was
      // never called.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public ComponentBuilder setModule(SchedulerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
