/*
 * Builds a FeedAdapter for dependency injection. get() and createAdapter() both hand off to the
 * static provideAdapter, which reads the card context and exposure tracker providers, constructs
 * the adapter, and then gives it the refresh presenter through PresenterBinder. Each call reads
 * each provider once and returns a new adapter.
 */
package unnamed;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdapterFactory implements Factory<FeedAdapter> {

    private final Provider<CardContext> cardProvider;
    private final Provider<ExposureTracker> trackerProvider;
    private final Provider<IRefreshPagePresenter<NewsItem>> presenterProvider;

    public AdapterFactory(Provider<CardContext> cardProvider, Provider<ExposureTracker> trackerProvider, Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
        this.cardProvider = cardProvider;
        this.trackerProvider = trackerProvider;
        this.presenterProvider = presenterProvider;
    }

    public FeedAdapter createAdapter() {
        return provideAdapter(this.cardProvider, this.trackerProvider, this.presenterProvider);
    }

    @Override
    public FeedAdapter get() {
        return createAdapter();
    }

    public static FeedAdapter provideAdapter(Provider<CardContext> cardProvider, Provider<ExposureTracker> trackerProvider, Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
        // The presenter is bound only after construction, so the FeedAdapter constructor cannot
        // use it. addHeaderView depends on this binding having happened first.
        FeedAdapter adapter = new FeedAdapter(cardProvider.get(), trackerProvider.get());
        PresenterBinder.bindPresenter(adapter, presenterProvider.get());
        return adapter;
    }

    public static AdapterFactory newFactory(Provider<CardContext> cardProvider, Provider<ExposureTracker> trackerProvider, Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
        // Only stores the three providers; none of them is read until get() or createAdapter()
        // runs.
        return new AdapterFactory(cardProvider, trackerProvider, presenterProvider);
    }
}
