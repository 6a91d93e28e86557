package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Object graph for a SearchChannelFragment shown in a NewsRecyclerViewV2 as a two-column staggered
 * grid. The presenter chain is the same as in SearchChannelComponentImpl. The list side uses
 * ExposureHelper, CardContext and FeedAdapter in place of NewsListAdapter.
 */
public final class RecyclerChannelComponentImpl implements RecyclerChannelComponent {

    /**
     * Field declaration order does not matter here. Only the assignment order in initialize()
     * does.
     */
    private eui<RecyclerView.ItemDecoration> itemDecorationProvider;

    private InstanceProvider<NewsRecyclerViewV2> recyclerViewProvider;

    private InstanceProvider<EmptyViewWithRecommendChannelsView> emptyRecommendViewProvider;

    private InstanceProvider<SearchRepository> recommendModelProvider;

    private InstanceProvider<ChannelListFetcher> recommendChannelProvider;

    private eui<ChannelListUseCase> recommendPresenterProvider;

    private InstanceProvider<EmptyViewWithRecommendChannelPresenter>
            emptyRecommendPresenterProvider;

    private InstanceProvider<Document> channelProvider;

    private InstanceProvider<SearchApi> configProvider;

    private InstanceProvider<CardFinder> helperProvider;

    private InstanceProvider<SearchDataSource> presenterDepsProvider;

    private InstanceProvider<Scheduler> mainSchedulerProvider;

    private InstanceProvider<Scheduler> ioSchedulerProvider;

    private InstanceProvider<Set<ObservableTransformer<SearchResultState, SearchResultState>>>
            transformersProvider;

    private InstanceProvider<FeedTransformerPresenter> refreshModelProvider;

    private InstanceProvider<Set<ObservableTransformer<SearchResultState, SearchResultState>>>
            pageTransformersProvider;

    private InstanceProvider<SearchTransformerPresenter> pageModelProvider;

    private InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
            pageTransformerSetProvider;

    private InstanceProvider<CardTransformerPresenter> loaderProvider;

    private InstanceProvider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

    private InstanceProvider<RefreshStateAction> eventHandlerProvider;

    private InstanceProvider<ResetStateAction> analyticsProvider;

    private InstanceProvider<ExposureReporter> searchModelProvider;

    private InstanceProvider<LoadMoreTracker> searchViewProvider;

    private InstanceProvider<SearchChannelPresenter> searchChannelPresenterProvider;

    private eui<Context> contextProvider;

    private InstanceProvider<CardInfo2> channelSpecProvider;

    private InstanceProvider<ExposureHelper> listModelProvider;

    private InstanceProvider<CardContext> listDataProvider;

    private InstanceProvider<ExposureTracker> listStateProvider;

    private InstanceProvider<FeedAdapter>
            recyclerPresenterProvider;

    private eui<RecyclerView.LayoutManager> layoutManagerProvider;

    private eui<RecyclerView.ItemAnimator> itemAnimatorProvider;

    /**
     * Private, so instances only come from Builder.build(), which has already checked
     * channelModule and filled in the default modules.
     */
    private RecyclerChannelComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory receives the current value of the provider fields passed to it, so every
     * provider must be assigned before the first line that passes it on. The raw casts pass
     * providers where a factory declares a different type argument, hence the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The channel Document feeds both transformer sets and the search presenter, so it is
        // assigned first.
        this.channelProvider = CachingProvider.wrap(ChannelDataFactory2.create(builder.channelModule));

        this.configProvider = CachingProvider.wrap(SearchApiFactory.getInstance());

        this.helperProvider = CachingProvider.wrap(ChannelHelperFactory.create(builder.channelModule));

        // Built from configProvider and helperProvider, so both must already be assigned above.
        this.presenterDepsProvider =
                CachingProvider.wrap(SearchDataSourceFactory.createFactory(configProvider, helperProvider));

        this.mainSchedulerProvider = CachingProvider.wrap(MainSchedulerFactory.create(builder.presenterModule));

        this.ioSchedulerProvider = CachingProvider.wrap(IoSchedulerFactory.create(builder.presenterModule));

        this.transformersProvider =
                CachingProvider.wrap(BaseTransformersFactory.create(builder.transformerModule, channelProvider));

        this.refreshModelProvider =
                CachingProvider.wrap(
                        FeedTransformerPresenterFactory.createFactory(
                                presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider,
                                transformersProvider));

        this.pageTransformersProvider =
                CachingProvider.wrap(ChannelTransformersFactory2.create(builder.transformerModule, channelProvider));

        this.pageModelProvider =
                CachingProvider.wrap(
                        SearchTransformerPresenterFactory.createFactory(
                                presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider,
                                pageTransformersProvider));

        this.pageTransformerSetProvider =
                CachingProvider.wrap(PageTransformersFactory2.create(builder.transformerModule));

        this.loaderProvider =
                CachingProvider.wrap(
                        CardTransformerPresenterFactory.createFactory(
                                presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider,
                                pageTransformerSetProvider));

        // Combines the refresh, page and card presenters, so it must follow all three.
        this.keywordRefreshPresenterProvider =
                CachingProvider.wrap(
                        KeywordRefreshPresenter_Factory.create(
                                refreshModelProvider, pageModelProvider, loaderProvider));

        this.eventHandlerProvider =
                CachingProvider.wrap(
                        SchedulerModelFactory.createFactory(
                                (InstanceProvider) presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider));

        this.analyticsProvider =
                CachingProvider.wrap(
                        ResetStateActionFactory2.create(
                                (InstanceProvider) presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider));

        this.searchModelProvider = CachingProvider.wrap(ExposureReporterFactory.createFactory(ioSchedulerProvider));

        this.searchViewProvider = CachingProvider.wrap(LoadMoreTrackerFactory.create(ioSchedulerProvider));

        // All six inputs are assigned above. ExposureHelper and the adapter below both take this
        // presenter.
        this.searchChannelPresenterProvider =
                CachingProvider.wrap(
                        SearchChannelPresenter_Factory.create(
                                channelProvider,
                                keywordRefreshPresenterProvider,
                                eventHandlerProvider,
                                analyticsProvider,
                                searchModelProvider,
                                searchViewProvider));

        this.contextProvider = CachingProvider.wrap(ContextFactory3.create(builder.channelModule));

        this.channelSpecProvider = CachingProvider.wrap(ChannelSpecFactory.create(builder.channelModule));

        // The list chain is ExposureHelper (context, presenter), then CardContext (spec, context,
        // ExposureHelper), then FeedAdapter (CardContext, exposure tracker, presenter). Each step
        // needs the one before it.
        this.listModelProvider =
                CachingProvider.wrap(ExposureHelperFactory.create(contextProvider, (InstanceProvider) searchChannelPresenterProvider));

        this.listDataProvider = CachingProvider.wrap(CardContextFactory.create(channelSpecProvider, contextProvider, listModelProvider));

        // Shared singleton factory, not tied to this channel.
        this.listStateProvider = CachingProvider.wrap(ExposureTrackerFactory.getInstance());

        this.recyclerPresenterProvider =
                CachingProvider.wrap(
                        AdapterFactory.newFactory(
                                listDataProvider, listStateProvider, (InstanceProvider) searchChannelPresenterProvider));

        // Every get() through this factory creates a new two-column StaggeredGridLayoutManager.
        this.layoutManagerProvider = CachingProvider.wrap(LayoutManagerFactory5.singletonInstance());

        // This provider yields null, because RecyclerViewModule.provideItemAnimator returns null
        // and nothing checks it.
        this.itemAnimatorProvider = CachingProvider.wrap(ItemAnimatorFactory4.singletonInstance());

        this.itemDecorationProvider = CachingProvider.wrap(ItemDecorationFactory3.create(contextProvider));

        // Needs the adapter, layout manager, animator and decoration, so it must come after all
        // four.
        this.recyclerViewProvider =
                CachingProvider.wrap(
                        NewsRecyclerViewProvider.create(
                                contextProvider,
                                (eui) recyclerPresenterProvider,
                                layoutManagerProvider,
                                itemAnimatorProvider,
                                itemDecorationProvider));

        // The empty-view chain only needs contextProvider and the schedulers, which are already
        // assigned.
        this.emptyRecommendViewProvider =
                CachingProvider.wrap(EmptyRecommendChannelsViewFactory.create(contextProvider));

        this.recommendModelProvider = CachingProvider.wrap(SearchRepositoryFactory.getInstance());

        this.recommendChannelProvider = CachingProvider.wrap(ChannelListFetcherFactory.create(recommendModelProvider));

        this.recommendPresenterProvider =
                CachingProvider.wrap(
                        ChannelListUseCaseFactory.create(
                                recommendChannelProvider, mainSchedulerProvider, ioSchedulerProvider));

        this.emptyRecommendPresenterProvider =
                CachingProvider.wrap(EmptyRecommendChannelPresenterFactory.create(recommendPresenterProvider));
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
        SearchChannelFragment_MembersInjector.injectPresenter(instance, searchChannelPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectListener(instance, recyclerPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectAdapter(instance, recyclerViewProvider.get());
        SearchChannelFragment_MembersInjector.injectEmptyView(instance, emptyRecommendViewProvider.get());
        SearchChannelFragment_MembersInjector.injectEmptyViewPresenter(
                instance, emptyRecommendPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private ChannelModule2 channelModule;

        private SchedulerModule presenterModule;

        private TransformerModule4 transformerModule;

        /**
         * Only builder() creates a Builder, and setChannelModule is its only setter.
         */
        private Builder() {
        }

        /**
         * channelModule is mandatory. presenterModule and transformerModule have no setters, so
         * fresh defaults are always created here.
         */
        public RecyclerChannelComponent build() {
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
