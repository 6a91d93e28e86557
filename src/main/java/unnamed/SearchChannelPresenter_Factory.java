package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

/**
 * Builds a SearchChannelPresenter from six providers: keyword context, keyword refresh presenter,
 * refresh and reset state actions, exposure reporter, and load-more tracker.
 */
public final class SearchChannelPresenter_Factory implements Factory<SearchChannelPresenter> {
    private final InstanceProvider<Document> keywordContextProvider;
    private final InstanceProvider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;
    private final InstanceProvider<RefreshStateAction> refreshStateProvider;
    private final InstanceProvider<ResetStateAction> resetStateProvider;
    private final InstanceProvider<ExposureReporter> exposureReporterProvider;
    private final InstanceProvider<LoadMoreTracker> loadMoreTrackerProvider;

    /**
     * The parameter order here matches create() and newInstance(). All of them pass the providers
     * through unchanged.
     */
    public SearchChannelPresenter_Factory(InstanceProvider<Document> keywordContextProvider,
                                                  InstanceProvider<KeywordRefreshPresenter> keywordRefreshPresenterProvider,
                                                  InstanceProvider<RefreshStateAction> refreshStateProvider,
                                                  InstanceProvider<ResetStateAction> resetStateProvider,
                                                  InstanceProvider<ExposureReporter> exposureReporterProvider,
                                                  InstanceProvider<LoadMoreTracker> loadMoreTrackerProvider) {
        this.keywordContextProvider = keywordContextProvider;
        this.keywordRefreshPresenterProvider = keywordRefreshPresenterProvider;
        this.refreshStateProvider = refreshStateProvider;
        this.resetStateProvider = resetStateProvider;
        this.exposureReporterProvider = exposureReporterProvider;
        this.loadMoreTrackerProvider = loadMoreTrackerProvider;
    }

    @Override
    public SearchChannelPresenter get() {
        return newInstance(keywordContextProvider, keywordRefreshPresenterProvider, refreshStateProvider, resetStateProvider, exposureReporterProvider, loadMoreTrackerProvider);
    }

    public static SearchChannelPresenter newInstance(
            InstanceProvider<Document> keywordContextProvider,
            InstanceProvider<KeywordRefreshPresenter> keywordRefreshPresenterProvider,
                                                  InstanceProvider<RefreshStateAction> refreshStateProvider,
                                                  InstanceProvider<ResetStateAction> resetStateProvider,
                                                  InstanceProvider<ExposureReporter> exposureReporterProvider,
                                                  InstanceProvider<LoadMoreTracker> loadMoreTrackerProvider) {
        // Resolution follows constructor order. A provider that throws stops the providers after
        // it from being asked.
        return new SearchChannelPresenter(keywordContextProvider.get(), keywordRefreshPresenterProvider.get(), refreshStateProvider.get(), resetStateProvider.get(), exposureReporterProvider.get(), loadMoreTrackerProvider.get());
    }

    /**
     * Stores the providers only. Nothing is resolved until get() or newInstance().
     */
    public static SearchChannelPresenter_Factory create(
            InstanceProvider<Document> keywordContextProvider,
            InstanceProvider<KeywordRefreshPresenter> keywordRefreshPresenterProvider,
                                                                 InstanceProvider<RefreshStateAction> refreshStateProvider,
                                                                 InstanceProvider<ResetStateAction> resetStateProvider,
                                                                 InstanceProvider<ExposureReporter> exposureReporterProvider,
                                                                 InstanceProvider<LoadMoreTracker> loadMoreTrackerProvider) {
        return new SearchChannelPresenter_Factory(keywordContextProvider,
                keywordRefreshPresenterProvider, refreshStateProvider,
                        resetStateProvider, exposureReporterProvider, loadMoreTrackerProvider);
    }
}
