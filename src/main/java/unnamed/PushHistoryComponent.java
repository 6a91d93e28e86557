/*
 * Builds the object graph for the push-news list and fills a PushNewsOwner with its presenter,
 * list view and adapter. The builder requires an AppModule and creates default SchedulerModule and
 * TransformerModule6 instances. initialize then wires the providers in dependency order, with each
 * later factory taking earlier providers as inputs. The interactor, both scheduler providers and
 * the CardInfo2 provider feed several consumers. All three transformer sets come from the one
 * CardInfo2 provider and the same TransformerModule6.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Wires the push-news list objects from AppModule, SchedulerModule and TransformerModule6. Every
 * provider is wrapped with SingleCheck.provider.
 */
public final class PushHistoryComponent implements PushHistoryInjector {
    /**
     * Each provider is assigned once in initialize and never reassigned afterward.
     */
    private Provider<PushNewsArgs> pushNewsArgsProvider;
    private Provider<PushDocumentLoader> documentLoaderProvider;
    private Provider<ChannelOptions> channelOptionsProvider;
    private Provider<PushHistoryInteractor> interactorProvider;
    private Provider<Scheduler> ioSchedulerProvider;
    private Provider<Scheduler> mainSchedulerProvider;
    private Provider<CardInfo2> cardArgsProvider;
    private Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> prefetchTransformersProvider;
    private Provider<PushHistoryRefreshBasePresenter> refreshBasePresenterProvider;
    private Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> retryTransformersProvider;
    private Provider<PushHistoryBasePresenter> basePresenterProvider;
    private Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> updateTransformersProvider;
    private Provider<PushHistoryViewBasePresenter> viewBasePresenterProvider;
    private Provider<PushNewsListRefreshPresenter> refreshPresenterProvider;
    private Provider<ViewStyle2> viewStyleProvider;
    private Provider<DataSource2> dataSourceProvider;
    private Provider<PushNewsListPresenter> presenterProvider;
    private Provider<Context> contextProvider;
    private Provider<NewsListAdapter> adapterProvider;
    private Provider<NewsListViewV2> listViewProvider;

    /**
     * Private, so instances come only from Builder.build, after its module checks.
     */
    private PushHistoryComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each assignment reads providers assigned above it, and create only
     * stores what it gets, so moving a line up would store a null provider that fails later at
     * get().
     */
    private void initialize(Builder builder) {
        pushNewsArgsProvider = SingleCheck.provider(AppModule_ProvideStoreFactory.create(builder.appModule));
        // The loader factory takes no module and no provider, so this is the one provider fed by
        // neither the builder nor another provider.
        documentLoaderProvider = SingleCheck.provider(PushDocumentLoader_Factory.create());
        channelOptionsProvider = SingleCheck.provider(AppModule_ProvideHelperFactory.create(builder.appModule));
        // Whether the four presenters below share one interactor depends on what SingleCheck.provider
        // does with repeated get() calls.
        interactorProvider = SingleCheck.provider(PushHistoryInteractor_Factory.create(documentLoaderProvider, channelOptionsProvider));
        ioSchedulerProvider = SingleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
        mainSchedulerProvider = SingleCheck.provider(MainSchedulerFactory.create(builder.schedulerModule));
        // This one CardInfo2 provider feeds all three transformer sets and the adapter, so all of
        // them derive from the same AppModule args.
        cardArgsProvider = SingleCheck.provider(AppModule_ProvideSettingsFactory.create(builder.appModule));
        // The prefetch set, which includes a DistinctTransformer, goes to the refresh base
        // presenter; the retry set built next goes to the base presenter.
        prefetchTransformersProvider = SingleCheck.provider(TransformerModule_ProvideTransformersBFactory.create(builder.transformerModule, cardArgsProvider));
        refreshBasePresenterProvider = SingleCheck.provider(PushHistoryRefreshBasePresenter_Factory.create(interactorProvider, ioSchedulerProvider, mainSchedulerProvider, prefetchTransformersProvider));
        retryTransformersProvider = SingleCheck.provider(TransformerModule_ProvideTransformersFactory.create(builder.transformerModule, cardArgsProvider));
        basePresenterProvider = SingleCheck.provider(PushHistoryBasePresenter_Factory.create(interactorProvider, ioSchedulerProvider, mainSchedulerProvider, retryTransformersProvider));
        // Supplies updateTransformers, typed on ItemsResult, to the view base presenter.
        updateTransformersProvider = SingleCheck.provider(TransformerModule_ProvideStateTransformersFactory.create(builder.transformerModule, cardArgsProvider));
        viewBasePresenterProvider = SingleCheck.provider(PushHistoryViewBasePresenter_Factory.create(interactorProvider, ioSchedulerProvider, mainSchedulerProvider, updateTransformersProvider));
        // The refresh presenter combines the three base presenters. Each base presenter holds the
        // same interactor provider, both schedulers and its own transformer set.
        refreshPresenterProvider = SingleCheck.provider(PushNewsListRefreshPresenter_Factory.create(refreshBasePresenterProvider, basePresenterProvider, viewBasePresenterProvider));
        // The raw Provider cast turns off generic checks for this argument, so a type mismatch
        // would only appear as a ClassCastException when the value is used.
        viewStyleProvider = SingleCheck.provider(ViewStyle2_Factory.create((Provider) interactorProvider, ioSchedulerProvider, mainSchedulerProvider));
        dataSourceProvider = SingleCheck.provider(DataSource2_Factory.create((Provider) interactorProvider, ioSchedulerProvider, mainSchedulerProvider));
        // The top presenter takes the args, the refresh presenter and the two objects built on the
        // interactor above.
        presenterProvider = SingleCheck.provider(PushNewsListPresenter_Factory.create(pushNewsArgsProvider, refreshPresenterProvider, viewStyleProvider, dataSourceProvider));
        contextProvider = SingleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        // The adapter needs the presenter and the list view needs the adapter, so these two come
        // last.
        adapterProvider = SingleCheck.provider(NewsListAdapter_Factory.create(contextProvider, cardArgsProvider, (Provider) presenterProvider));
        listViewProvider = SingleCheck.provider(NewsListViewFactory.create(contextProvider, (Provider) adapterProvider));
    }

    /**
     * Delegates to injectPushNewsOwner and drops its return value.
     */
    @Override
    public void inject(PushNewsOwner pushHistoryFragment) {
        injectPushNewsOwner(pushHistoryFragment);
    }

    /**
     * Injects three fields in a fixed order: presenter, list view, adapter. Returns the same owner
     * instance.
     */
    private PushNewsOwner injectPushNewsOwner(PushNewsOwner instance) {
        PushNewsOwnerInjector.injectPresenter(instance, presenterProvider.get());
        PushNewsOwnerInjector.injectListView(instance, listViewProvider.get());
        PushNewsOwnerInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    /**
     * Holds the three modules until build. Only appModule has a setter, so SchedulerModule and
     * TransformerModule6 always take their no-arg defaults.
     */
    public static final class Builder {
        private AppModule appModule;
        private SchedulerModule schedulerModule;
        private TransformerModule6 transformerModule;

        private Builder() {
        }

        /**
         * AppModule is the only required module. Leaving it unset throws an IllegalStateException
         * naming the class; the other two modules are created here when missing.
         */
        public PushHistoryInjector build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerModule();
            }
            if (transformerModule == null) {
                transformerModule = new TransformerModule6();
            }
            return new PushHistoryComponent(this);
        }

        /**
         * checkNotNull rejects a null module right away, so build's null check only catches a
         * setter that was never called.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
