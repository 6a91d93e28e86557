package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Wires the UGC repository, presenters and list views for MovieDetailFragment. Every provider is
 * wrapped in ScopedProvider, and an instance is built only through Builder.build().
 */
public final class DaggerUGCComponent implements MovieDetailFragmentInjector {
  private InstanceProvider<VerticalData> contextProvider;

  private InstanceProvider<ListLoader> ugcDataSourceProvider;

  private InstanceProvider<CardFinder> dataSourceProvider;

  private InstanceProvider<UGCRepository> repoProvider;

  private InstanceProvider<Scheduler> ioSchedulerProvider;

  private InstanceProvider<Scheduler> mainSchedulerProvider;

  private InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  private InstanceProvider<UGCPagingPresenter> dataPresenterProvider;

  private InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> refreshTransformersProvider;

  private InstanceProvider<UGCListPresenter> listPresenterProvider;

  private InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> verticalTransformersProvider;

  private InstanceProvider<UGCVerticalPresenter> verticalPresenterProvider;

  private InstanceProvider<VerticalRefreshPresenter> verticalRefreshPresenterProvider;

  private InstanceProvider<MovieDetailPresenter> movieDetailPresenterProvider;

  private eui<Context> contextProvider2;

  private InstanceProvider<CardInfo2> actionHelperFactoryProvider;

  private InstanceProvider<RefreshStateAction> refreshStateActionProvider;

  private InstanceProvider<ResetStateAction> resetStateActionProvider;

  private InstanceProvider<VerticalPresenter> verticalPresenterProvider2;

  private InstanceProvider<NewsListAdapter> newsListAdapterProvider;

  private InstanceProvider<RecyclerCardAdapter> recyclerCardAdapterProvider;

  private eui<RecyclerView.LayoutManager> layoutManagerProvider;

  private eui<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private eui<RecyclerView.ItemDecoration> itemDecorationProvider;

  private InstanceProvider<NewsRecyclerViewV2> recyclerViewProvider;

  private DaggerUGCComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Line order matters here. Each factory receives the field values at create time, so a provider
   * must be assigned before any line that passes it on. Moving a line above its dependencies would
   * hand that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // contextProvider holds VerticalData, not Context. The Context for views and layout comes from
    // contextProvider2.
    this.contextProvider = ScopedProvider.create(VerticalDataFactory.create(builder.module));
    this.ugcDataSourceProvider = ScopedProvider.create(ListLoaderFactory.create());
    this.dataSourceProvider = ScopedProvider.create(ModelFactory2.create(builder.module));
    // This single repoProvider feeds the paging, list and vertical presenters as well as both
    // state actions.
    this.repoProvider = ScopedProvider.create(UGCRepositoryFactory.create(ugcDataSourceProvider, dataSourceProvider));
    this.ioSchedulerProvider = ScopedProvider.create(IoSchedulerFactory.create(builder.listModule));
    this.mainSchedulerProvider = ScopedProvider.create(MainSchedulerFactory.create(builder.listModule));
    // Page transformers also take the VerticalData provider. The refresh and list transformer sets
    // come from the module alone.
    this.transformersProvider = ScopedProvider.create(PageTransformersFactory3.create(builder.transformersModule, contextProvider));
    this.dataPresenterProvider = ScopedProvider.create(UGCPagingPresenterFactory.create(repoProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider));
    this.refreshTransformersProvider = ScopedProvider.create(RefreshTransformersFactory.create(builder.transformersModule));
    this.listPresenterProvider = ScopedProvider.create(UGCListPresenterFactory.create(repoProvider, ioSchedulerProvider, mainSchedulerProvider, refreshTransformersProvider));
    this.verticalTransformersProvider = ScopedProvider.create(ListTransformersFactory2.create(builder.transformersModule));
    this.verticalPresenterProvider = ScopedProvider.create(UGCVerticalPresenterFactory.create(repoProvider, ioSchedulerProvider, mainSchedulerProvider, verticalTransformersProvider));
    // The refresh presenter needs all three presenters above, so it must come after them.
    this.verticalRefreshPresenterProvider = ScopedProvider.create(VerticalRefreshPresenterFactory.create(dataPresenterProvider, listPresenterProvider, verticalPresenterProvider));
    this.movieDetailPresenterProvider = ScopedProvider.create(MovieDetailPresenterFactory.create(contextProvider, verticalRefreshPresenterProvider));
    this.contextProvider2 = ScopedProvider.create(ContextFactory4.create(builder.module));
    this.actionHelperFactoryProvider = ScopedProvider.create(StyleConfigFactory.create(builder.module));
    // repoProvider is passed as a raw InstanceProvider, so its type is not checked here. The same
    // holds for the other raw casts below, which the annotation covers.
    this.refreshStateActionProvider = ScopedProvider.create(SchedulerModelFactory.createFactory((InstanceProvider) repoProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.resetStateActionProvider = ScopedProvider.create(ResetStateActionFactory2.create((InstanceProvider) repoProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.verticalPresenterProvider2 = ScopedProvider.create(VerticalPresenterFactory.create(contextProvider, verticalRefreshPresenterProvider, refreshStateActionProvider, resetStateActionProvider));
    // Both adapters take verticalPresenterProvider2 raw and the same actionHelperFactoryProvider.
    this.newsListAdapterProvider = ScopedProvider.create(CardAdapterDelegateFactory.create(contextProvider2, actionHelperFactoryProvider, (InstanceProvider) verticalPresenterProvider2));
    this.recyclerCardAdapterProvider = ScopedProvider.create(RecyclerCardAdapterFactory.create(newsListAdapterProvider, actionHelperFactoryProvider, (InstanceProvider) verticalPresenterProvider2));
    this.layoutManagerProvider = ScopedProvider.create(LayoutManagerFactory4.create(builder.holderModule, contextProvider2));
    this.itemAnimatorProvider = ScopedProvider.create(ItemAnimatorFactory3.create(builder.holderModule));
    this.itemDecorationProvider = ScopedProvider.create(ItemDecorationFactory2.create(contextProvider2));
    // The recycler view is built from recyclerCardAdapterProvider, the same provider that is
    // injected as the list adapter.
    this.recyclerViewProvider = ScopedProvider.create(NewsRecyclerViewProvider.create(contextProvider2, (eui) recyclerCardAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
  }

  @Override
  public void injectMovieDetailFragment(MovieDetailFragment fragment) {
    injectMovieDetailFragment2(fragment);
  }

  /**
   * Injects the presenter, the refresh helper (the NewsRecyclerViewV2) and the list adapter, then
   * returns the same fragment it received.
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
     * Only VerticalModule is required. The other three modules get new default instances when
     * unset. Builder has no setters for them, so they are always the defaults.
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
     * build() throws IllegalStateException unless this was called first.
     */
    public Builder appModule(VerticalModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
