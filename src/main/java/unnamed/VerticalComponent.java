package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import dagger.internal.Preconditions;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds one object graph per fragment from a VerticalModule. Every binding is wrapped in
 * ScopedProvider, so each object is created at most once per component and is shared by all of its
 * dependents.
 */
public final class VerticalComponent implements FragmentInjector {
    private eui<VerticalData> verticalDataProvider;
    private eui<ListLoader> verticalDataSourceProvider;
    private eui<CardFinder> cardFinderProvider;
    private eui<UGCRepository> verticalRepositoryProvider;
    private eui<Scheduler> executionSchedulerProvider;
    private eui<Scheduler> postExecutionSchedulerProvider;
    private eui<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> pageTransformersProvider;
    private eui<UGCPagingPresenter> pagingPresenterProvider;
    private eui<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> refreshTransformersProvider;
    private eui<UGCListPresenter> listPresenterProvider;
    private eui<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> listTransformersProvider;
    private eui<UGCVerticalPresenter> ugcVerticalPresenterProvider;
    private eui<VerticalRefreshPresenter> verticalRefreshPresenterProvider;
    private eui<RefreshStateAction> refreshStateActionProvider;
    private eui<ResetStateAction> resetStateActionProvider;
    private eui<VerticalPresenter> verticalPresenterProvider;
    private eui<Context> contextProvider;
    private eui<CardInfo2> styleConfigProvider;
    private eui<NewsListAdapter> newsListAdapterProvider;
    private eui<NewsListViewV2> newsListViewProvider;

    private VerticalComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory captures the provider fields it is given at creation. A provider must therefore
     * be assigned before any line that passes it on. Moving a line up would hand a null provider
     * to a factory, and that fails only when get() is called.
     */
    private void initialize(Builder builder) {
        verticalDataProvider = ScopedProvider.create(VerticalDataFactory.create(builder.verticalModule));
        verticalDataSourceProvider = ScopedProvider.create(ListLoaderFactory.create());
        cardFinderProvider = ScopedProvider.create(ModelFactory2.create(builder.verticalModule));
        // The repository, both schedulers and the transformer sets below are the same instances in
        // every presenter built from this component.
        verticalRepositoryProvider = ScopedProvider.create(UGCRepositoryFactory.create(verticalDataSourceProvider, cardFinderProvider));
        executionSchedulerProvider = ScopedProvider.create(IoSchedulerFactory.create(builder.schedulerModule));
        postExecutionSchedulerProvider = ScopedProvider.create(MainSchedulerFactory.create(builder.schedulerModule));
        // VerticalData is read only when the set is first requested. A null VerticalData in the
        // module fails then with NullPointerException, not at build().
        pageTransformersProvider = ScopedProvider.create(PageTransformersFactory3.create(builder.transformerModule, verticalDataProvider));
        pagingPresenterProvider = ScopedProvider.create(UGCPagingPresenterFactory.create(verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider, pageTransformersProvider));
        refreshTransformersProvider = ScopedProvider.create(RefreshTransformersFactory.create(builder.transformerModule));
        listPresenterProvider = ScopedProvider.create(UGCListPresenterFactory.create(verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider, refreshTransformersProvider));
        listTransformersProvider = ScopedProvider.create(ListTransformersFactory2.create(builder.transformerModule));
        ugcVerticalPresenterProvider = ScopedProvider.create(UGCVerticalPresenterFactory.create(verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider, listTransformersProvider));
        verticalRefreshPresenterProvider = ScopedProvider.create(VerticalRefreshPresenterFactory.create(pagingPresenterProvider, listPresenterProvider, ugcVerticalPresenterProvider));
        refreshStateActionProvider = ScopedProvider.create(SchedulerModelFactory.createFactory((InstanceProvider) verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider));
        resetStateActionProvider = ScopedProvider.create(ResetStateActionFactory2.create((InstanceProvider) verticalRepositoryProvider, executionSchedulerProvider, postExecutionSchedulerProvider));
        verticalPresenterProvider = ScopedProvider.create(VerticalPresenterFactory.create(verticalDataProvider, verticalRefreshPresenterProvider, refreshStateActionProvider, resetStateActionProvider));
        contextProvider = ScopedProvider.create(ContextFactory4.create(builder.verticalModule));
        styleConfigProvider = ScopedProvider.create(StyleConfigFactory.create(builder.verticalModule));
        // The adapter receives the same VerticalPresenter instance that is injected into the
        // fragment.
        newsListAdapterProvider = ScopedProvider.create(CardAdapterDelegateFactory.create(contextProvider, styleConfigProvider, (InstanceProvider) verticalPresenterProvider));
        newsListViewProvider = ScopedProvider.create(NewsListViewProvider.create(contextProvider, (eui) newsListAdapterProvider));
    }

    @Override
    public void injectVerticalFragment(VerticalFragment fragment) {
        injectMembers(fragment);
    }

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

        /**
         * Only VerticalModule is mandatory. There is no setter for the scheduler or transformer
         * module, so both are always the defaults created here.
         */
        public FragmentInjector build() {
            // Fails with IllegalStateException when module() was never called.
            if (verticalModule == null) {
                throw new IllegalStateException(VerticalModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerModule();
            }
            if (transformerModule == null) {
                transformerModule = new TransformerModule5();
            }
            return new VerticalComponent(this);
        }

        public Builder module(VerticalModule verticalModule) {
            // A null module is rejected here with NullPointerException, not later at build().
            this.verticalModule = Preconditions.checkNotNull(verticalModule);
            return this;
        }
    }
}
