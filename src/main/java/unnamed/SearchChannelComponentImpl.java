package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Object graph for a SearchChannelFragment backed by a NewsListViewV2. It extends the keyword
 * graph with exposure reporting, load-more tracking and an empty view that recommends channels.
 */
public final class SearchChannelComponentImpl implements SearchChannelComponent {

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

    private InstanceProvider<NewsListAdapter>
            channelViewPresenterProvider;

    private InstanceProvider<NewsListViewV2> newsListViewProvider;

    private InstanceProvider<EmptyViewWithRecommendChannelsView>
            emptyRecommendViewProvider;

    private InstanceProvider<SearchRepository> recommendModelProvider;

    private InstanceProvider<ChannelListFetcher> recommendChannelProvider;

    private eui<ChannelListUseCase> recommendPresenterProvider;

    private InstanceProvider<EmptyViewWithRecommendChannelPresenter>
            emptyRecommendPresenterProvider;

    /**
     * Private, so instances only come from Builder.build(), which has already checked
     * channelModule and filled in the default modules.
     */
    private SearchChannelComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order is dependency order. Each factory receives the current value of the
     * provider fields passed to it, so reordering a line above its first consumer would hand null
     * to that consumer. The raw casts pass providers where a factory declares a different type
     * argument, hence the unchecked suppression.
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

        // The three presenters below share presenterDepsProvider and both schedulers. They differ
        // only in their transformer set.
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

        // Both trackers take only the IO scheduler. They must be assigned before the search
        // presenter that receives them.
        this.searchModelProvider = CachingProvider.wrap(ExposureReporterFactory.createFactory(ioSchedulerProvider));

        this.searchViewProvider = CachingProvider.wrap(LoadMoreTrackerFactory.create(ioSchedulerProvider));

        // Six inputs, all assigned above. The adapter and list view below depend on this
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

        // Adapter over the search presenter, followed by the list view over this adapter. The
        // order must stay presenter, adapter, list view.
        this.channelViewPresenterProvider =
                CachingProvider.wrap(
                        CardAdapterDelegateFactory.create(
                                contextProvider, channelSpecProvider, (InstanceProvider) searchChannelPresenterProvider));

        this.newsListViewProvider =
                CachingProvider.wrap(
                        NewsListViewProvider.create(
                                contextProvider, (eui) channelViewPresenterProvider));

        // The empty-view chain does not use the search presenter. It only needs contextProvider
        // and the schedulers, so it could sit anywhere after them.
        this.emptyRecommendViewProvider =
                CachingProvider.wrap(EmptyRecommendChannelsViewFactory.create(contextProvider));

        // Shared singleton factory, independent of the channel module.
        this.recommendModelProvider = CachingProvider.wrap(SearchRepositoryFactory.getInstance());

        this.recommendChannelProvider = CachingProvider.wrap(ChannelListFetcherFactory.create(recommendModelProvider));

        // Runs on the same main and IO schedulers as the search presenters.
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
     * Injects five members: presenter, adapter (listener slot), list view (adapter slot), empty view
     * and empty-view presenter.
     * Returns the instance for chaining; inject() ignores it.
     */
    private SearchChannelFragment injectFragment(SearchChannelFragment instance) {
        SearchChannelFragment_MembersInjector.injectPresenter(instance, searchChannelPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectListener(instance, channelViewPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectAdapter(instance, newsListViewProvider.get());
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
        public SearchChannelComponent build() {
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
            return new SearchChannelComponentImpl(this);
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
