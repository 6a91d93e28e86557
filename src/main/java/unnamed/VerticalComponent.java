/*
 * Dependency graph for a VerticalFragment. The Builder collects a required VerticalModule and
 * default scheduler and transformer modules, and initialize wires a Provider for each binding,
 * wrapping every one in DoubleCheck so each object is created once per component and then reused.
 * Data flows from VerticalModule through one repository and three loading presenters, each with
 * its own transformer set, into VerticalRefreshPresenter and VerticalPresenter.
 * injectVerticalFragment pulls the presenter, list view and adapter and writes them into the
 * fragment.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class VerticalComponent implements FragmentInjector {
    /**
     * Each field is assigned once in initialize, and later reads go through the same memoizing
     * provider.
     */
    private Provider<VerticalData> verticalDataProvider;
    private Provider<ListLoader> verticalDataSourceProvider;
    private Provider<CardFinder> cardFinderProvider;
    private Provider<UGCRepository> verticalRepositoryProvider;
    private Provider<Scheduler> executionSchedulerProvider;
    private Provider<Scheduler> postExecutionSchedulerProvider;
    private Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> pageTransformersProvider;
    private Provider<UGCPagingPresenter> pagingPresenterProvider;
    private Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> refreshTransformersProvider;
    private Provider<UGCListPresenter> listPresenterProvider;
    private Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> listTransformersProvider;
    private Provider<UGCVerticalPresenter> ugcVerticalPresenterProvider;
    private Provider<VerticalRefreshPresenter> verticalRefreshPresenterProvider;
    private Provider<RefreshStateAction> refreshStateActionProvider;
    private Provider<ResetStateAction> resetStateActionProvider;
    private Provider<VerticalPresenter> verticalPresenterProvider;
    private Provider<Context> contextProvider;
    private Provider<CardInfo2> styleConfigProvider;
    private Provider<NewsListAdapter> newsListAdapterProvider;
    private Provider<NewsListViewV2> newsListViewProvider;

    /**
     * Private, so a component is built only through Builder.build, which has already checked the
     * modules and filled in defaults.
     */
    private VerticalComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures the provider fields it depends on when it is created,
     * so every field must be assigned before any line that passes it on. Moving a line above its
     * dependencies would hand a null provider to a factory, which would then fail on its first
     * get.
     */
    private void initialize(Builder builder) {
        verticalDataProvider = DoubleCheck.provider(VerticalDataFactory.create(builder.verticalModule));
        verticalDataSourceProvider = DoubleCheck.provider(ListLoaderFactory.create());
        cardFinderProvider = DoubleCheck.provider(ModelFactory2.create(builder.verticalModule));
        // One repository per component, shared by the paging, list and vertical presenters and by
        // both state actions.
        verticalRepositoryProvider = DoubleCheck.provider(UGCRepositoryFactory.create(verticalDataSourceProvider, cardFinderProvider));
        // The two Scheduler bindings from the scheduler module are passed together, in this order,
        // to every loader and state action below.
        executionSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
        postExecutionSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(builder.schedulerModule));
        // The page set depends on VerticalData, so verticalDataProvider must already exist at this
        // point.
        pageTransformersProvider = DoubleCheck.provider(PageTransformersFactory3.create(builder.transformerModule, verticalDataProvider));
        pagingPresenterProvider = DoubleCheck.provider(UGCPagingPresenterFactory.create(verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider, pageTransformersProvider));
        refreshTransformersProvider = DoubleCheck.provider(RefreshTransformersFactory.create(builder.transformerModule));
        listPresenterProvider = DoubleCheck.provider(UGCListPresenterFactory.create(verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider, refreshTransformersProvider));
        listTransformersProvider = DoubleCheck.provider(ListTransformersFactory2.create(builder.transformerModule));
        ugcVerticalPresenterProvider = DoubleCheck.provider(UGCVerticalPresenterFactory.create(verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider, listTransformersProvider));
        // Combines the three loading presenters, which share the repository and schedulers but get
        // the page, refresh and list transformer sets respectively.
        verticalRefreshPresenterProvider = DoubleCheck.provider(VerticalRefreshPresenterFactory.create(pagingPresenterProvider, listPresenterProvider, ugcVerticalPresenterProvider));
        refreshStateActionProvider = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider));
        resetStateActionProvider = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider));
        // This is the presenter injected into the fragment; it shares its VerticalData and refresh
        // presenter instances with the rest of the graph.
        verticalPresenterProvider = DoubleCheck.provider(VerticalPresenterFactory.create(verticalDataProvider, verticalRefreshPresenterProvider, refreshStateActionProvider, resetStateActionProvider));
        contextProvider = DoubleCheck.provider(ContextFactory4.create(builder.verticalModule));
        styleConfigProvider = DoubleCheck.provider(StyleConfigFactory.create(builder.verticalModule));
        // The adapter receives the same VerticalPresenter instance that is injected into the
        // fragment, because both read the one DoubleCheck provider.
        newsListAdapterProvider = DoubleCheck.provider(CardAdapterDelegateFactory.create(contextProvider, styleConfigProvider, (Provider) verticalPresenterProvider));
        // The list view gets the same adapter instance that is stored in the fragment's
        // listAdapter field.
        newsListViewProvider = DoubleCheck.provider(NewsListViewProvider.create(contextProvider, (Provider) newsListAdapterProvider));
    }

    @Override
    public void injectVerticalFragment(VerticalFragment fragment) {
        injectMembers(fragment);
    }

    /**
     * Reading each provider here creates its whole dependency chain on first use, and injecting
     * another fragment with this component reuses the same instances.
     */
    private VerticalFragment injectMembers(VerticalFragment instance) {
        VerticalFragment_MembersInjector.injectPresenter(instance, verticalPresenterProvider.get());
        VerticalFragment_MembersInjector.injectRefreshHelper(instance, newsListViewProvider.get());
        VerticalFragment_MembersInjector.injectListAdapter(instance, newsListAdapterProvider.get());
        return instance;
    }

    public static final class Builder {
        private VerticalModule verticalModule;
        private SchedulerModule schedulerModule;
        private TransformerModule5 transformerModule;

        private Builder() {}

        public FragmentInjector build() {
            // VerticalModule has no default because it carries the fragment's Context and
            // VerticalData.
            if (verticalModule == null) {
                throw new IllegalStateException(VerticalModule.class.getCanonicalName() + " must be set");
            }
            // The Builder has no setter for these two modules, so build always creates fresh
            // default instances of them.
            if (schedulerModule == null) {
                schedulerModule = new SchedulerModule();
            }
            if (transformerModule == null) {
                transformerModule = new TransformerModule5();
            }
            return new VerticalComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException, so build's missing-module check fires
         * only when module was never called.
         */
        public Builder module(VerticalModule verticalModule) {
            this.verticalModule = Preconditions.checkNotNull(verticalModule);
            return this;
        }
    }
}
