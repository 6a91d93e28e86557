/*
 * Wires the providers for a SearchChannelFragment shown in a NewsListViewV2 and injects five
 * members. The presenter chain matches the recycler variant: data source, transformer presenters,
 * refresh presenter, state actions and exposure helpers. The list side is NewsListAdapter and
 * NewsListViewV2, and an empty-view chain loads recommended channels. Every provider is wrapped in
 * DoubleCheck, so each value is built on its first get() and then shared within one component.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class SearchChannelComponentImpl implements SearchChannelComponent {

    /**
     * Cached Document read by the two Document-aware transformer factories and passed straight to
     * the search presenter.
     */
    private Provider<Document> channelProvider;

    private Provider<SearchApi> configProvider;

    private Provider<CardFinder> helperProvider;

    /**
     * Supplies the SearchDataSource shared by every presenter and action in the search chain.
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
     * ExposureReporter built from the io scheduler only.
     */
    private Provider<ExposureReporter> searchModelProvider;

    /**
     * LoadMoreTracker built from the io scheduler only.
     */
    private Provider<LoadMoreTracker> searchViewProvider;

    /**
     * Built from six providers and injected as the fragment's presenter. It is also handed to the
     * adapter factory.
     */
    private Provider<SearchChannelPresenter> searchChannelPresenterProvider;

    private Provider<Context> contextProvider;

    private Provider<CardInfo2> channelSpecProvider;

    /**
     * NewsListAdapter built from Context, CardInfo2 and the search presenter. It is injected
     * through injectListener.
     */
    private Provider<NewsListAdapter>
            channelViewPresenterProvider;

    /**
     * List view wrapping the adapter above, injected through injectAdapter.
     */
    private Provider<NewsListViewV2> newsListViewProvider;

    private Provider<EmptyViewWithRecommendChannelsView>
            emptyRecommendViewProvider;

    /**
     * Root of the empty-view chain. It feeds the fetcher, then the use case, then the empty-view
     * presenter.
     */
    private Provider<SearchRepository> recommendModelProvider;

    private Provider<ChannelListFetcher> recommendChannelProvider;

    private Provider<ChannelListUseCase> recommendPresenterProvider;

    private Provider<EmptyViewWithRecommendChannelPresenter>
            emptyRecommendPresenterProvider;

    /**
     * Private, so instances only come from Builder.build(), which has checked the channel module.
     */
    private SearchChannelComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory receives the provider fields as they are at its line, so the order below is
     * dependency order. Moving an assignment later would pass null to the factories that use it.
     * The raw casts need the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // A null Document passes here and only fails when this provider is first read.
        this.channelProvider = DoubleCheck.provider(ChannelDataFactory2.create(builder.channelModule));

        this.configProvider = DoubleCheck.provider(SearchApiFactory.getInstance());

        this.helperProvider = DoubleCheck.provider(ChannelHelperFactory.create(builder.channelModule));

        // Needs configProvider and helperProvider from just above.
        this.presenterDepsProvider =
                DoubleCheck.provider(SearchDataSourceFactory.createFactory(configProvider, helperProvider));

        // build() always supplies presenterModule, so both scheduler factories get a real module.
        this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(builder.presenterModule));

        this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.presenterModule));

        // Both transformer factories read the same cached Document through channelProvider.
        this.transformersProvider =
                DoubleCheck.provider(BaseTransformersFactory.create(builder.transformerModule, channelProvider));

        // Arguments run data source, io, main, transformers, in the same order for the next two
        // presenter factories.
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

        // Needs the three transformer presenters assigned above.
        this.keywordRefreshPresenterProvider =
                DoubleCheck.provider(
                        KeywordRefreshPresenter_Factory.create(
                                refreshModelProvider, pageModelProvider, loaderProvider));

        // The two state actions reuse the cached SearchDataSource and schedulers.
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

        // Takes only the io scheduler, but must come before the search presenter that uses it.
        this.searchModelProvider = DoubleCheck.provider(ExposureReporterFactory.createFactory(ioSchedulerProvider));

        this.searchViewProvider = DoubleCheck.provider(LoadMoreTrackerFactory.create(ioSchedulerProvider));

        // All six inputs are assigned above. The adapter factory below receives this provider.
        this.searchChannelPresenterProvider =
                DoubleCheck.provider(
                        SearchChannelPresenter_Factory.create(
                                channelProvider,
                                keywordRefreshPresenterProvider,
                                eventHandlerProvider,
                                analyticsProvider,
                                searchModelProvider,
                                searchViewProvider));

        // Context is only used from here on, by the adapter, list view and empty view.
        this.contextProvider = DoubleCheck.provider(ContextFactory3.create(builder.channelModule));

        // CardInfo2.fromDetail runs on the first read of this provider.
        this.channelSpecProvider = DoubleCheck.provider(ChannelSpecFactory.create(builder.channelModule));

        // Needs contextProvider and channelSpecProvider from just above, and hands over the search
        // presenter through a raw cast.
        this.channelViewPresenterProvider =
                DoubleCheck.provider(
                        CardAdapterDelegateFactory.create(
                                contextProvider, channelSpecProvider, (Provider) searchChannelPresenterProvider));

        // Wraps the adapter provider, so it must follow it.
        this.newsListViewProvider =
                DoubleCheck.provider(
                        NewsListViewProvider.create(
                                contextProvider, (Provider) channelViewPresenterProvider));

        // The empty view needs only Context.
        this.emptyRecommendViewProvider =
                DoubleCheck.provider(EmptyRecommendChannelsViewFactory.create(contextProvider));

        this.recommendModelProvider = DoubleCheck.provider(SearchRepositoryFactory.getInstance());

        this.recommendChannelProvider = DoubleCheck.provider(ChannelListFetcherFactory.create(recommendModelProvider));

        // Schedulers go main first here but io first in the presenter factories. Each callee fixes
        // its own order.
        this.recommendPresenterProvider =
                DoubleCheck.provider(
                        ChannelListUseCaseFactory.create(
                                recommendChannelProvider, mainSchedulerProvider, ioSchedulerProvider));

        // Closes the empty-view chain. This chain shares only the schedulers with the search
        // chain.
        this.emptyRecommendPresenterProvider =
                DoubleCheck.provider(EmptyRecommendChannelPresenterFactory.create(recommendPresenterProvider));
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
        // Every get() returns the provider's cached value. Any presenter the adapter pulls from
        // the same provider is therefore this instance.
        SearchChannelFragment_MembersInjector.injectPresenter(instance, searchChannelPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectListener(instance, channelViewPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectAdapter(instance, newsListViewProvider.get());
        // The empty view and its presenter are injected separately, and this component does not
        // link them.
        SearchChannelFragment_MembersInjector.injectEmptyView(instance, emptyRecommendViewProvider.get());
        SearchChannelFragment_MembersInjector.injectEmptyViewPresenter(
                instance, emptyRecommendPresenterProvider.get());
        return instance;
    }

    /**
     * Only the channel module has a setter, so the scheduler and transformer modules are always
     * the defaults from build().
     */
    public static final class Builder {
        private ChannelModule2 channelModule;

        private SchedulerModule presenterModule;

        private TransformerModule4 transformerModule;

        private Builder() {
        }

        public SearchChannelComponent build() {
            // No default exists for the module carrying Context and Document, so a missing one
            // fails here.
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
            // Each build() gives a new component and a new set of cached objects.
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
