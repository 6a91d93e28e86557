package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Object graph for a KeywordChannelFragment. Every binding is created in initialize() from the
 * Builder's modules. inject() then hands the channel presenter, list view and adapter to the
 * fragment.
 */
public final class KeywordChannelComponentImpl implements KeywordChannelComponent {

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

    private InstanceProvider<KeywordChannelPresenter> keywordChannelPresenterProvider;

    private eui<Context> contextProvider;

    private InstanceProvider<CardInfo2> channelSpecProvider;

    private InstanceProvider<NewsListAdapter> channelPresenterProvider;

    private InstanceProvider<NewsListViewV2> newsListViewProvider;

    /**
     * Private, so instances only come from Builder.build(), which has already checked
     * channelModule and filled in the default modules.
     */
    private KeywordChannelComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order is dependency order. Each factory receives the current value of the
     * provider fields passed to it, so a provider must be assigned before any line that passes it
     * on. Moving one further down would hand null to the factories that use it. The raw
     * InstanceProvider casts pass providers where the factory declares a different type argument,
     * hence the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The channel Document feeds both transformer sets and the channel presenter, so it is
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
        // only in the transformer set each one receives.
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

        // This and analyticsProvider reuse presenterDepsProvider through a raw cast, with the same
        // two schedulers.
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

        // Needs channel data, the refresh presenter and both actions, so it comes after all of
        // them.
        this.keywordChannelPresenterProvider =
                CachingProvider.wrap(
                        KeywordChannelPresenter_Factory.create(
                                channelProvider,
                                keywordRefreshPresenterProvider,
                                eventHandlerProvider,
                                analyticsProvider));

        this.contextProvider = CachingProvider.wrap(ContextFactory3.create(builder.channelModule));

        this.channelSpecProvider = CachingProvider.wrap(ChannelSpecFactory.create(builder.channelModule));

        // The adapter wraps the channel presenter, and the list view wraps this adapter. The order
        // must stay presenter, adapter, list view.
        this.channelPresenterProvider =
                CachingProvider.wrap(
                        CardAdapterDelegateFactory.create(
                                contextProvider, channelSpecProvider, (InstanceProvider) keywordChannelPresenterProvider));

        this.newsListViewProvider =
                CachingProvider.wrap(NewsListViewProvider.create(contextProvider, (eui) channelPresenterProvider));
    }

    @Override
    public void inject(KeywordChannelFragment list) {
        injectFragment(list);
    }

    /**
     * Returns the instance for chaining; inject() ignores the result.
     */
    private KeywordChannelFragment injectFragment(KeywordChannelFragment instance) {
        KeywordChannelMembersInjector.injectPresenter(
                instance, keywordChannelPresenterProvider.get());
        KeywordChannelMembersInjector.injectListener(instance, channelPresenterProvider.get());
        KeywordChannelMembersInjector.injectAdapter(instance, newsListViewProvider.get());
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
         * build() always supplies fresh default instances of both.
         */
        public KeywordChannelComponent build() {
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
            return new KeywordChannelComponentImpl(this);
        }

        /**
         * The module is passed through Preconditions.checkNotNull before it is stored. build()
         * separately throws IllegalStateException if this setter was never called.
         */
        public Builder setChannelModule(ChannelModule2 channelModule) {
            this.channelModule = Preconditions.checkNotNull(channelModule);
            return this;
        }
    }
}
