/*
 * Builds the MovieDetailFragment object graph once per component instance and writes three of its
 * objects into a fragment. Builder collects four modules and passes itself to the constructor,
 * which calls initialize. initialize creates each provider in dependency order, so every factory
 * receives providers that are already assigned. Because of the DoubleCheck wrapping, the first
 * get() on a provider creates its object and later calls return that same object. As a result, one
 * UGCRepository is shared by the paging, list and vertical presenters and by both state actions,
 * and one VerticalPresenter is shared by both adapters.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Wires the UGC repository, presenters and list views for MovieDetailFragment. Every provider is
 * wrapped in DoubleCheck, and an instance is built only through Builder.build().
 */
public final class DaggerUGCComponent implements MovieDetailFragmentInjector {
  /**
   * Holds VerticalData built from the VerticalModule, not an Android Context. The Android Context
   * used by views and adapters comes from contextProvider2.
   */
  private Provider<VerticalData> contextProvider;

  private Provider<ListLoader> ugcDataSourceProvider;

  private Provider<CardFinder> dataSourceProvider;

  private Provider<UGCRepository> repoProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  /**
   * Transformer set for the paging presenter. It is the only transformer set built with
   * contextProvider as an input.
   */
  private Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  private Provider<UGCPagingPresenter> dataPresenterProvider;

  /**
   * Transformer set for UGCListPresenter. It has the same element type as transformersProvider but
   * is a separate binding built by RefreshTransformersFactory.
   */
  private Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> refreshTransformersProvider;

  private Provider<UGCListPresenter> listPresenterProvider;

  /**
   * Transformer set over ItemsResult rather than ItemResponse, consumed only by the UGC vertical
   * presenter.
   */
  private Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> verticalTransformersProvider;

  private Provider<UGCVerticalPresenter> verticalPresenterProvider;

  private Provider<VerticalRefreshPresenter> verticalRefreshPresenterProvider;

  private Provider<MovieDetailPresenter> movieDetailPresenterProvider;

  private Provider<Context> contextProvider2;

  /**
   * One CardInfo2 instance, shared by NewsListAdapter and RecyclerCardAdapter.
   */
  private Provider<CardInfo2> actionHelperFactoryProvider;

  private Provider<RefreshStateAction> refreshStateActionProvider;

  private Provider<ResetStateAction> resetStateActionProvider;

  private Provider<VerticalPresenter> verticalPresenterProvider2;

  private Provider<NewsListAdapter> newsListAdapterProvider;

  private Provider<RecyclerCardAdapter> recyclerCardAdapterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  private Provider<NewsRecyclerViewV2> recyclerViewProvider;

  private DaggerUGCComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment passes providers assigned above it, and the factories capture those
   * references. Moving a line above one of its inputs would hand a null provider to that factory.
   * DoubleCheck defers every get(), so no object is built here; the graph is built on first
   * injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(VerticalDataFactory.create(builder.module));
    this.ugcDataSourceProvider = DoubleCheck.provider(ListLoaderFactory.create());
    this.dataSourceProvider = DoubleCheck.provider(ModelFactory2.create(builder.module));
    // This single repository instance is passed to three presenters and two actions. Any state it
    // holds is seen by all of them.
    this.repoProvider = DoubleCheck.provider(UGCRepositoryFactory.create(ugcDataSourceProvider, dataSourceProvider));
    this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.listModule));
    this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(builder.listModule));
    this.transformersProvider = DoubleCheck.provider(PageTransformersFactory3.create(builder.transformersModule, contextProvider));
    this.dataPresenterProvider = DoubleCheck.provider(UGCPagingPresenterFactory.create(repoProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider));
    this.refreshTransformersProvider = DoubleCheck.provider(RefreshTransformersFactory.create(builder.transformersModule));
    this.listPresenterProvider = DoubleCheck.provider(UGCListPresenterFactory.create(repoProvider, ioSchedulerProvider, mainSchedulerProvider, refreshTransformersProvider));
    this.verticalTransformersProvider = DoubleCheck.provider(ListTransformersFactory2.create(builder.transformersModule));
    this.verticalPresenterProvider = DoubleCheck.provider(UGCVerticalPresenterFactory.create(repoProvider, ioSchedulerProvider, mainSchedulerProvider, verticalTransformersProvider));
    // Combines the paging, list and vertical presenters; on first get() all three are built with
    // the shared repository and schedulers.
    this.verticalRefreshPresenterProvider = DoubleCheck.provider(VerticalRefreshPresenterFactory.create(dataPresenterProvider, listPresenterProvider, verticalPresenterProvider));
    this.movieDetailPresenterProvider = DoubleCheck.provider(MovieDetailPresenterFactory.create(contextProvider, verticalRefreshPresenterProvider));
    this.contextProvider2 = DoubleCheck.provider(ContextFactory4.create(builder.module));
    this.actionHelperFactoryProvider = DoubleCheck.provider(StyleConfigFactory.create(builder.module));
    // repoProvider is passed as a raw Provider, so its type is not checked here. The same
    // holds for the other raw casts below, which the annotation covers.
    this.refreshStateActionProvider = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) repoProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.resetStateActionProvider = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) repoProvider, ioSchedulerProvider, mainSchedulerProvider));
    // A second, separate VerticalPresenter binding. Its state actions use the same repository and
    // schedulers as the presenters above.
    this.verticalPresenterProvider2 = DoubleCheck.provider(VerticalPresenterFactory.create(contextProvider, verticalRefreshPresenterProvider, refreshStateActionProvider, resetStateActionProvider));
    this.newsListAdapterProvider = DoubleCheck.provider(CardAdapterDelegateFactory.create(contextProvider2, actionHelperFactoryProvider, (Provider) verticalPresenterProvider2));
    this.recyclerCardAdapterProvider = DoubleCheck.provider(RecyclerCardAdapterFactory.create(newsListAdapterProvider, actionHelperFactoryProvider, (Provider) verticalPresenterProvider2));
    // Only the layout manager and the item animator use holderModule. The decoration needs only
    // the Context.
    this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory4.create(builder.holderModule, contextProvider2));
    this.itemAnimatorProvider = DoubleCheck.provider(ItemAnimatorFactory3.create(builder.holderModule));
    this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory2.create(contextProvider2));
    // The recycler view receives the same RecyclerCardAdapter instance that is later injected into
    // the fragment as listAdapter.
    this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewProvider.create(contextProvider2, (Provider) recyclerCardAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
  }

  @Override
  public void injectMovieDetailFragment(MovieDetailFragment fragment) {
    injectMovieDetailFragment2(fragment);
  }

  /**
   * The first call builds objects on demand. For example, movieDetailPresenterProvider.get()
   * builds VerticalData, the repository, both schedulers, the three presenters and the refresh
   * presenter. recyclerViewProvider.get() then builds the adapters, so the listAdapter injection
   * afterwards returns the cached adapter. A second injection reuses every object.
   */
  private MovieDetailFragment injectMovieDetailFragment2(MovieDetailFragment fragment) {
    MovieDetailFragment_MembersInjector.injectPresenter(fragment, movieDetailPresenterProvider.get());
    MovieDetailFragment_MembersInjector.injectRefreshHelper(fragment, recyclerViewProvider.get());
    MovieDetailFragment_MembersInjector.injectListAdapter(fragment, recyclerCardAdapterProvider.get());
    return fragment;
  }

  public static final class Builder {
    private VerticalModule module;

    private SchedulerModule listModule;

    private TransformerModule5 transformersModule;

    private RecyclerModule holderModule;

    private Builder() {
    }

    /**
     * VerticalModule is the only required module; the other three are created with their
     * no-argument constructors when unset. Calling build twice gives two components that share the
     * module objects but hold separate cached instances.
     */
    public MovieDetailFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(VerticalModule.class.getCanonicalName() + " must be set");
      }
      if (listModule == null) {
       this.listModule = new SchedulerModule();
      }
      if (transformersModule == null) {
       this.transformersModule = new TransformerModule5();
      }
      if (holderModule == null) {
       this.holderModule = new RecyclerModule();
      }
      return new DaggerUGCComponent(this);
    }

    /**
     * This is the only setter, so listModule, transformersModule and holderModule always take
     * their defaults here. checkNotNull rejects null immediately with a NullPointerException
     * rather than at build time.
     */
    public Builder appModule(VerticalModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
