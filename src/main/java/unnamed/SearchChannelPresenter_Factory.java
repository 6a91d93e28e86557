/*
 * Dagger factory for SearchChannelPresenter that holds six providers and builds a new presenter on
 * each get. create only stores them; get calls the static newInstance, which resolves every
 * provider once and passes the results to the presenter's constructor in field order. It takes the
 * same first four kinds of dependency as KeywordChannelPresenter_Factory, plus an exposure
 * reporter and a load-more tracker.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchChannelPresenter_Factory implements Factory<SearchChannelPresenter> {
    /**
     * Supplies the Document given to the presenter as its first constructor argument.
     */
    private final Provider<Document> keywordContextProvider;
    private final Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;
    /**
     * Refresh-state and reset-state actions, passed third and fourth.
     */
    private final Provider<RefreshStateAction> refreshStateProvider;
    private final Provider<ResetStateAction> resetStateProvider;
    /**
     * The last two providers have no counterpart in KeywordChannelPresenter_Factory and fill the
     * fifth and sixth constructor arguments.
     */
    private final Provider<ExposureReporter> exposureReporterProvider;
    private final Provider<LoadMoreTracker> loadMoreTrackerProvider;

    public SearchChannelPresenter_Factory(Provider<Document> keywordContextProvider,
                                                  Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider,
                                                  Provider<RefreshStateAction> refreshStateProvider,
                                                  Provider<ResetStateAction> resetStateProvider,
                                                  Provider<ExposureReporter> exposureReporterProvider,
                                                  Provider<LoadMoreTracker> loadMoreTrackerProvider) {
        this.keywordContextProvider = keywordContextProvider;
        this.keywordRefreshPresenterProvider = keywordRefreshPresenterProvider;
        this.refreshStateProvider = refreshStateProvider;
        this.resetStateProvider = resetStateProvider;
        this.exposureReporterProvider = exposureReporterProvider;
        this.loadMoreTrackerProvider = loadMoreTrackerProvider;
    }

    @Override
    public SearchChannelPresenter get() {
        // No presenter is cached; each call goes through newInstance and constructs a new one.
        return newInstance(keywordContextProvider, keywordRefreshPresenterProvider, refreshStateProvider, resetStateProvider, exposureReporterProvider, loadMoreTrackerProvider);
    }

    public static SearchChannelPresenter newInstance(
            Provider<Document> keywordContextProvider,
            Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider,
                                                  Provider<RefreshStateAction> refreshStateProvider,
                                                  Provider<ResetStateAction> resetStateProvider,
                                                  Provider<ExposureReporter> exposureReporterProvider,
                                                  Provider<LoadMoreTracker> loadMoreTrackerProvider) {
        // Provider get calls run left to right, so any side effects of resolving them happen in
        // that order; sharing between presenters depends entirely on what the providers return.
        return new SearchChannelPresenter(keywordContextProvider.get(), keywordRefreshPresenterProvider.get(), refreshStateProvider.get(), resetStateProvider.get(), exposureReporterProvider.get(), loadMoreTrackerProvider.get());
    }

    public static SearchChannelPresenter_Factory create(
            Provider<Document> keywordContextProvider,
            Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider,
                                                                 Provider<RefreshStateAction> refreshStateProvider,
                                                                 Provider<ResetStateAction> resetStateProvider,
                                                                 Provider<ExposureReporter> exposureReporterProvider,
                                                                 Provider<LoadMoreTracker> loadMoreTrackerProvider) {
        // Only wraps the constructor; no provider is resolved here, so a failing provider surfaces
        // at get, not at create.
        return new SearchChannelPresenter_Factory(keywordContextProvider,
                keywordRefreshPresenterProvider, refreshStateProvider,
                        resetStateProvider, exposureReporterProvider, loadMoreTrackerProvider);
    }
}
