/*
 * Dagger factory for KeywordRefreshPresenter built from feed, search and card transformer
 * presenters. create stores the three providers, and every get resolves all of them afresh through
 * newInstance and constructs a new presenter, so nothing is cached here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeywordRefreshPresenter_Factory implements Factory<KeywordRefreshPresenter> {
    /**
     * Each provider field is read only inside get; the factory keeps no built presenter.
     */
    private final Provider<FeedTransformerPresenter> feedTransformerPresenterProvider;
    private final Provider<SearchTransformerPresenter> searchTransformerPresenterProvider;
    private final Provider<CardTransformerPresenter> cardTransformerPresenterProvider;

    public KeywordRefreshPresenter_Factory(Provider<FeedTransformerPresenter> feedTransformerPresenterProvider,
                                         Provider<SearchTransformerPresenter> searchTransformerPresenterProvider,
                                         Provider<CardTransformerPresenter> cardTransformerPresenterProvider) {
        this.feedTransformerPresenterProvider = feedTransformerPresenterProvider;
        this.searchTransformerPresenterProvider = searchTransformerPresenterProvider;
        this.cardTransformerPresenterProvider = cardTransformerPresenterProvider;
    }

    @Override
    public KeywordRefreshPresenter get() {
        // The same construction is available without a factory instance through the static
        // newInstance.
        return newInstance(feedTransformerPresenterProvider, searchTransformerPresenterProvider, cardTransformerPresenterProvider);
    }

    public static KeywordRefreshPresenter newInstance(Provider<FeedTransformerPresenter> feedTransformerPresenterProvider,
                                                       Provider<SearchTransformerPresenter> searchTransformerPresenterProvider,
                                                       Provider<CardTransformerPresenter> cardTransformerPresenterProvider) {
        // Providers are resolved in the order feed, search, card, matching the constructor's
        // parameter order; a provider that returns a shared object makes that dependency shared
        // between presenters.
        return new KeywordRefreshPresenter(feedTransformerPresenterProvider.get(), searchTransformerPresenterProvider.get(), cardTransformerPresenterProvider.get());
    }

    public static KeywordRefreshPresenter_Factory create(Provider<FeedTransformerPresenter> feedTransformerPresenterProvider,
                                                                 Provider<SearchTransformerPresenter> searchTransformerPresenterProvider,
                                                                 Provider<CardTransformerPresenter> cardTransformerPresenterProvider) {
        // Only wraps the constructor; the providers are held for the factory's lifetime and read
        // on each get.
        return new KeywordRefreshPresenter_Factory(feedTransformerPresenterProvider, searchTransformerPresenterProvider, cardTransformerPresenterProvider);
    }
}
