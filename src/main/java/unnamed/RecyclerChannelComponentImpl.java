/*
 * Wires the providers for a recycler-based SearchChannelFragment and injects five members.
 * initialize assigns every provider once, each wrapped in DoubleCheck, so a value is built on its
 * first get() and reused within the component. Three chains end in the fragment: the search
 * presenter chain, the list chain ending in NewsRecyclerViewV2, and the empty-view chain that
 * loads recommended channels. The schedulers are the only providers shared by all three chains.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Object graph for a SearchChannelFragment shown in a NewsRecyclerViewV2 as a two-column staggered
 * grid. The presenter chain is the same as in SearchChannelComponentImpl. The list side uses
 * ExposureHelper, CardContext and FeedAdapter in place of NewsListAdapter.
 */
public final class RecyclerChannelComponentImpl implements RecyclerChannelComponent {

    /**
     * Column-gap decoration whose width comes from a dimension resource read through the Context.
     */
    private Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    /**
     * Recycler view built from Context, FeedAdapter, layout manager, animator and decoration,
     * injected through injectAdapter.
     */
    private Provider<NewsRecyclerViewV2> recyclerViewProvider;

    /**
     * Empty view built from the Context only.
     */
    private Provider<EmptyViewWithRecommendChannelsView> emptyRecommendViewProvider;

    /**
     * Root of the empty-view chain. It feeds the fetcher, then the use case, then the empty-view
     * presenter.
     */
    private Provider<SearchRepository> recommendModelProvider;

    private Provider<ChannelListFetcher> recommendChannelProvider;

    private Provider<ChannelListUseCase> recommendPresenterProvider;

    private Provider<EmptyViewWithRecommendChannelPresenter>
            emptyRecommendPresenterProvider;

    private Provider<Document> channelProvider;

    private Provider<SearchApi> configProvider;

    private Provider<CardFinder> helperProvider;

    /**
     * Supplies the SearchDataSource shared by the three transformer presenters and both state
     * actions.
     */
    private Provider<SearchDataSource> presenterDepsProvider;

    private Provider<Scheduler> mainSchedulerProvider;

    private Provider<Scheduler> ioSchedulerProvider;

    private Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>>
            transformersProvider;

    private Provider<FeedTransformerPresenter> refreshModelProvider;

    private Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>>
            pageTransformersProvider;

    private Provider<SearchTransformerPresenter> pageModelProvider;

    private Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
            pageTransformerSetProvider;

    private Provider<CardTransformerPresenter> loaderProvider;

    private Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

    private Provider<RefreshStateAction> eventHandlerProvider;

    private Provider<ResetStateAction> analyticsProvider;

    /**
     * ExposureReporter built from the io scheduler only. It is one of the six inputs of the search
     * presenter.
     */
    private Provider<ExposureReporter> searchModelProvider;

    /**
     * LoadMoreTracker built from the io scheduler only, also an input of the search presenter.
     */
    private Provider<LoadMoreTracker> searchViewProvider;

    private Provider<SearchChannelPresenter> searchChannelPresenterProvider;

    private Provider<Context> contextProvider;

    private Provider<CardInfo2> channelSpecProvider;

    /**
     * ExposureHelper built from Context and the search presenter.
     */
    private Provider<ExposureHelper> listModelProvider;

    private Provider<CardContext> listDataProvider;

    /**
     * ExposureTracker with no inputs, passed to the FeedAdapter.
     */
    private Provider<ExposureTracker> listStateProvider;

    /**
     * FeedAdapter injected through injectListener.
     */
    private Provider<FeedAdapter>
            recyclerPresenterProvider;

    /**
     * Two-column vertical staggered grid, one per component.
     */
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    /**
     * Always yields null, because RecyclerViewModule.provideItemAnimator returns null.
     */
    private Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    /**
     * Private, so instances only come from Builder.build(), after the channel module check.
     */
    private RecyclerChannelComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory gets the provider fields as they stand at its line, so a provider has to be
     * assigned before any line that passes it on. The raw casts need the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // A null Document is only rejected when this provider is first read.
        this.channelProvider = DoubleCheck.provider(ChannelDataFactory2.create(builder.channelModule));

        this.configProvider = DoubleCheck.provider(SearchApiFactory.getInstance());

        this.helperProvider = DoubleCheck.provider(ChannelHelperFactory.create(builder.channelModule));

        // Depends on configProvider and helperProvider assigned above.
        this.presenterDepsProvider =
                DoubleCheck.provider(SearchDataSourceFactory.createFactory(configProvider, helperProvider));

        this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(builder.presenterModule));

        this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.presenterModule));

        // Reads the cached Document through channelProvider, as does the channel transformer
        // factory below.
        this.transformersProvider =
                DoubleCheck.provider(BaseTransformersFactory.create(builder.transformerModule, channelProvider));

        // Order is data source, io, main, transformers, and it repeats for the next two presenter
        // factories.
        this.refreshModelProvider =
                DoubleCheck.provider(
                        FeedTransformerPresenterFactory.createFactory(
                                presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider,
                                transformersProvider));

        this.pageTransformersProvider =
                DoubleCheck.provider(ChannelTransformersFactory2.create(builder.transformerModule, channelProvider));

        this.pageModelProvider =
                DoubleCheck.provider(
                        SearchTransformerPresenterFactory.createFactory(
                                presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider,
                                pageTransformersProvider));

        this.pageTransformerSetProvider =
                DoubleCheck.provider(PageTransformersFactory2.create(builder.transformerModule));

        this.loaderProvider =
                DoubleCheck.provider(
                        CardTransformerPresenterFactory.createFactory(
                                presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider,
                                pageTransformerSetProvider));

        // Needs all three transformer presenters assigned above.
        this.keywordRefreshPresenterProvider =
                DoubleCheck.provider(
                        KeywordRefreshPresenter_Factory.create(
                                refreshModelProvider, pageModelProvider, loaderProvider));

        // Both state actions reuse the cached SearchDataSource and schedulers.
        this.eventHandlerProvider =
                DoubleCheck.provider(
                        SchedulerModelFactory.createFactory(
                                (Provider) presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider));

        this.analyticsProvider =
                DoubleCheck.provider(
                        ResetStateActionFactory2.create(
                                (Provider) presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider));

        // Needs only ioSchedulerProvider, but must precede the search presenter that takes it.
        this.searchModelProvider = DoubleCheck.provider(ExposureReporterFactory.createFactory(ioSchedulerProvider));

        this.searchViewProvider = DoubleCheck.provider(LoadMoreTrackerFactory.create(ioSchedulerProvider));

        // All six inputs are assigned above. ExposureHelper and the adapter below both take this
        // presenter.
        this.searchChannelPresenterProvider =
                DoubleCheck.provider(
                        SearchChannelPresenter_Factory.create(
                                channelProvider,
                                keywordRefreshPresenterProvider,
                                eventHandlerProvider,
                                analyticsProvider,
                                searchModelProvider,
                                searchViewProvider));

        // The presenter chain doesn't use Context, so it comes here. The list chain, decoration,
        // recycler view and empty view all need it.
        this.contextProvider = DoubleCheck.provider(ContextFactory3.create(builder.channelModule));

        // CardInfo2 is derived from the Document on this provider's first read.
        this.channelSpecProvider = DoubleCheck.provider(ChannelSpecFactory.create(builder.channelModule));

        // The list chain is ExposureHelper (context, presenter), then CardContext (spec, context,
        // ExposureHelper), then FeedAdapter (CardContext, exposure tracker, presenter). Each step
        // needs the one before it.
        this.listModelProvider =
                DoubleCheck.provider(ExposureHelperFactory.create(contextProvider, (Provider) searchChannelPresenterProvider));

        this.listDataProvider = DoubleCheck.provider(CardContextFactory.create(channelSpecProvider, contextProvider, listModelProvider));

        // Takes no inputs, so it could sit anywhere before the adapter.
        this.listStateProvider = DoubleCheck.provider(ExposureTrackerFactory.getInstance());

        this.recyclerPresenterProvider =
                DoubleCheck.provider(
                        AdapterFactory.newFactory(
                                listDataProvider, listStateProvider, (Provider) searchChannelPresenterProvider));

        // Layout manager and animator have no inputs. The decoration below needs contextProvider.
        this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory5.singletonInstance());

        this.itemAnimatorProvider = DoubleCheck.provider(ItemAnimatorFactory4.singletonInstance());

        this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory3.create(contextProvider));

        // Requires the adapter, layout manager, animator and decoration providers all assigned
        // above.
        this.recyclerViewProvider =
                DoubleCheck.provider(
                        NewsRecyclerViewProvider.create(
                                contextProvider,
                                (Provider) recyclerPresenterProvider,
                                layoutManagerProvider,
                                itemAnimatorProvider,
                                itemDecorationProvider));

        this.emptyRecommendViewProvider =
                DoubleCheck.provider(EmptyRecommendChannelsViewFactory.create(contextProvider));

        // Has no inputs and starts the empty-view chain.
        this.recommendModelProvider = DoubleCheck.provider(SearchRepositoryFactory.getInstance());

        this.recommendChannelProvider = DoubleCheck.provider(ChannelListFetcherFactory.create(recommendModelProvider));

        // Schedulers are passed main first here but io first to the presenter factories. Each
        // callee fixes its own order, so match its signature when editing.
        this.recommendPresenterProvider =
                DoubleCheck.provider(
                        ChannelListUseCaseFactory.create(
                                recommendChannelProvider, mainSchedulerProvider, ioSchedulerProvider));

        // Needs recommendPresenterProvider from just above. This chain shares only the schedulers
        // with the search chain.
        this.emptyRecommendPresenterProvider =
                DoubleCheck.provider(EmptyRecommendChannelPresenterFactory.create(recommendPresenterProvider));
    }

    @Override
    public void inject(SearchChannelFragment list) {
        injectFragment(list);
    }

    /**
     * The listener slot gets the FeedAdapter and the adapter slot gets the recycler view. Returns
     * the instance for chaining; inject() ignores it.
     */
    private SearchChannelFragment injectFragment(SearchChannelFragment instance) {
        // Every get() on this provider returns the same cached presenter. Any presenter the
        // FeedAdapter and ExposureHelper pull from it is therefore this instance.
        SearchChannelFragment_MembersInjector.injectPresenter(instance, searchChannelPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectListener(instance, recyclerPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectAdapter(instance, recyclerViewProvider.get());
        // The empty view and its presenter are separate cached objects, and this component hands
        // both over without connecting them.
        SearchChannelFragment_MembersInjector.injectEmptyView(instance, emptyRecommendViewProvider.get());
        SearchChannelFragment_MembersInjector.injectEmptyViewPresenter(
                instance, emptyRecommendPresenterProvider.get());
        return instance;
    }

    /**
     * Only the channel module is settable, so the scheduler and transformer modules are always the
     * defaults created in build().
     */
    public static final class Builder {
        private ChannelModule2 channelModule;

        private SchedulerModule presenterModule;

        private TransformerModule4 transformerModule;

        private Builder() {
        }

        public RecyclerChannelComponent build() {
            // Context and Document have no default, so a missing channel module fails here.
            if (channelModule == null) {
                throw new IllegalStateException(
                        ChannelModule2.class.getCanonicalName() + " must be set");
            }
            if (presenterModule == null) {
                this.presenterModule = new SchedulerModule();
            }
            if (transformerModule == null) {
                this.transformerModule = new TransformerModule4();
            }
            // Each build() gives a new component with its own cached objects.
            return new RecyclerChannelComponentImpl(this);
        }

        /**
         * Passed through Preconditions.checkNotNull before storing. build() separately throws
         * IllegalStateException if this was never called.
         */
        public Builder setChannelModule(ChannelModule2 channelModule) {
            this.channelModule = Preconditions.checkNotNull(channelModule);
            return this;
        }
    }
}
