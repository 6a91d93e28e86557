/*
 * Builds the object graph for one KeywordChannelFragment and injects three of its fields. The
 * Builder requires a ChannelModule2 and supplies the scheduler and transformer modules itself. The
 * constructor wires every provider once in initialize. Each provider is wrapped in DoubleCheck, so
 * a value is built on its first get() and then shared within the component. For example, one
 * SearchDataSource and one pair of schedulers serve all three transformer presenters and both
 * state actions.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class KeywordChannelComponentImpl implements KeywordChannelComponent {

    /**
     * Cached Document from the channel module, read by both Document-aware transformer factories
     * and passed straight to the channel presenter.
     */
    private Provider<Document> channelProvider;

    private Provider<SearchApi> configProvider;

    private Provider<CardFinder> helperProvider;

    /**
     * Supplies the SearchDataSource built from the search API and the CardFinder. This one
     * instance is shared by every presenter and action below.
     */
    private Provider<SearchDataSource> presenterDepsProvider;

    /**
     * Both schedulers come from the SchedulerModule that build() always creates.
     */
    private Provider<Scheduler> mainSchedulerProvider;

    private Provider<Scheduler> ioSchedulerProvider;

    /**
     * Transformer set from baseTransformers for the channel Document, consumed by the
     * FeedTransformerPresenter.
     */
    private Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>>
            transformersProvider;

    private Provider<FeedTransformerPresenter> refreshModelProvider;

    /**
     * Transformer set from channelTransformers, consumed by the SearchTransformerPresenter.
     */
    private Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>>
            pageTransformersProvider;

    private Provider<SearchTransformerPresenter> pageModelProvider;

    /**
     * ItemsResult transformers from pageTransformers, which take no Document, consumed by the
     * CardTransformerPresenter.
     */
    private Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
            pageTransformerSetProvider;

    private Provider<CardTransformerPresenter> loaderProvider;

    /**
     * Joins the three transformer presenters into the refresh presenter used by the channel
     * presenter.
     */
    private Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

    private Provider<RefreshStateAction> eventHandlerProvider;

    private Provider<ResetStateAction> analyticsProvider;

    private Provider<KeywordChannelPresenter> keywordChannelPresenterProvider;

    private Provider<Context> contextProvider;

    private Provider<CardInfo2> channelSpecProvider;

    /**
     * Supplies the NewsListAdapter built from Context, CardInfo2 and the channel presenter. It is
     * injected through injectListener.
     */
    private Provider<NewsListAdapter> channelPresenterProvider;

    /**
     * List view built around the adapter above, injected through injectAdapter.
     */
    private Provider<NewsListViewV2> newsListViewProvider;

    /**
     * Private, so instances only come from Builder.build(), which has already rejected a missing
     * channel module.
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
     * Provider casts pass providers where the factory declares a different type argument,
     * hence the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // A null Document is not caught here. It throws when this provider is first read.
        this.channelProvider = DoubleCheck.provider(ChannelDataFactory2.create(builder.channelModule));

        this.configProvider = DoubleCheck.provider(SearchApiFactory.getInstance());

        this.helperProvider = DoubleCheck.provider(ChannelHelperFactory.create(builder.channelModule));

        // Needs configProvider and helperProvider from the two lines above.
        this.presenterDepsProvider =
                DoubleCheck.provider(SearchDataSourceFactory.createFactory(configProvider, helperProvider));

        // presenterModule cannot be null here, because build() substitutes a new SchedulerModule.
        this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(builder.presenterModule));

        this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.presenterModule));

        // Both transformer factories take channelProvider itself, so they read the same cached
        // Document the presenter receives.
        this.transformersProvider =
                DoubleCheck.provider(BaseTransformersFactory.create(builder.transformerModule, channelProvider));

        // Arguments are data source, io scheduler, main scheduler, then transformers, and the same
        // order is used for the two presenter factories below.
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

        // Only needs the transformer module, but must still precede loaderProvider.
        this.pageTransformerSetProvider =
                DoubleCheck.provider(PageTransformersFactory2.create(builder.transformerModule));

        this.loaderProvider =
                DoubleCheck.provider(
                        CardTransformerPresenterFactory.createFactory(
                                presenterDepsProvider,
                                ioSchedulerProvider,
                                mainSchedulerProvider,
                                pageTransformerSetProvider));

        // All three transformer presenters must already be assigned.
        this.keywordRefreshPresenterProvider =
                DoubleCheck.provider(
                        KeywordRefreshPresenter_Factory.create(
                                refreshModelProvider, pageModelProvider, loaderProvider));

        // Shares the cached SearchDataSource and both schedulers with the presenters above.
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

        // This cached presenter is the instance injected into the fragment and the one reachable
        // through the provider handed to the adapter factory below.
        this.keywordChannelPresenterProvider =
                DoubleCheck.provider(
                        KeywordChannelPresenter_Factory.create(
                                channelProvider,
                                keywordRefreshPresenterProvider,
                                eventHandlerProvider,
                                analyticsProvider));

        // Context is used only on the view side, so it can be assigned after the presenter chain.
        this.contextProvider = DoubleCheck.provider(ContextFactory3.create(builder.channelModule));

        // CardInfo2.fromDetail runs on this provider's first read, not here.
        this.channelSpecProvider = DoubleCheck.provider(ChannelSpecFactory.create(builder.channelModule));

        this.channelPresenterProvider =
                DoubleCheck.provider(
                        CardAdapterDelegateFactory.create(
                                contextProvider, channelSpecProvider, (Provider) keywordChannelPresenterProvider));

        // Assigned last because it wraps the adapter provider from the line above.
        this.newsListViewProvider =
                DoubleCheck.provider(NewsListViewProvider.create(contextProvider, (Provider) channelPresenterProvider));
    }

    @Override
    public void inject(KeywordChannelFragment list) {
        injectFragment(list);
    }

    /**
     * Each get() returns the provider's cached value, so the presenter injected first is the same
     * object the adapter side sees. A second inject on the same component would hand over the same
     * three objects again.
     */
    private KeywordChannelFragment injectFragment(KeywordChannelFragment instance) {
        KeywordChannelMembersInjector.injectPresenter(
                instance, keywordChannelPresenterProvider.get());
        KeywordChannelMembersInjector.injectListener(instance, channelPresenterProvider.get());
        KeywordChannelMembersInjector.injectAdapter(instance, newsListViewProvider.get());
        return instance;
    }

    /**
     * Only the channel module has a setter, so the scheduler and transformer modules are always
     * the defaults created in build().
     */
    public static final class Builder {
        private ChannelModule2 channelModule;

        private SchedulerModule presenterModule;

        private TransformerModule4 transformerModule;

        private Builder() {
        }

        public KeywordChannelComponent build() {
            // The channel module holds the Context and Document and has no default, so a missing
            // one fails here rather than deep inside the graph.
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
            // Each build() call makes a new component, and so a separate set of cached objects.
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
