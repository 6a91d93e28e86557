package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

/**
 * Builds a KeywordRefreshPresenter from the feed, search and card transformer presenter providers.
 */
public final class KeywordRefreshPresenter_Factory implements Factory<KeywordRefreshPresenter> {
    private final InstanceProvider<FeedTransformerPresenter> feedTransformerPresenterProvider;
    private final InstanceProvider<SearchTransformerPresenter> searchTransformerPresenterProvider;
    private final InstanceProvider<CardTransformerPresenter> cardTransformerPresenterProvider;

    public KeywordRefreshPresenter_Factory(InstanceProvider<FeedTransformerPresenter> feedTransformerPresenterProvider,
                                         InstanceProvider<SearchTransformerPresenter> searchTransformerPresenterProvider,
                                         InstanceProvider<CardTransformerPresenter> cardTransformerPresenterProvider) {
        this.feedTransformerPresenterProvider = feedTransformerPresenterProvider;
        this.searchTransformerPresenterProvider = searchTransformerPresenterProvider;
        this.cardTransformerPresenterProvider = cardTransformerPresenterProvider;
    }

    @Override
    public KeywordRefreshPresenter get() {
        return newInstance(feedTransformerPresenterProvider, searchTransformerPresenterProvider, cardTransformerPresenterProvider);
    }

    public static KeywordRefreshPresenter newInstance(InstanceProvider<FeedTransformerPresenter> feedTransformerPresenterProvider,
                                                       InstanceProvider<SearchTransformerPresenter> searchTransformerPresenterProvider,
                                                       InstanceProvider<CardTransformerPresenter> cardTransformerPresenterProvider) {
        // Provider order matches the constructor: feed, then search, then card transformer. If one
        // fails, the later ones are not asked.
        return new KeywordRefreshPresenter(feedTransformerPresenterProvider.get(), searchTransformerPresenterProvider.get(), cardTransformerPresenterProvider.get());
    }

    /**
     * Only stores the providers. Nothing is resolved until get() or newInstance().
     */
    public static KeywordRefreshPresenter_Factory create(InstanceProvider<FeedTransformerPresenter> feedTransformerPresenterProvider,
                                                                 InstanceProvider<SearchTransformerPresenter> searchTransformerPresenterProvider,
                                                                 InstanceProvider<CardTransformerPresenter> cardTransformerPresenterProvider) {
        return new KeywordRefreshPresenter_Factory(feedTransformerPresenterProvider, searchTransformerPresenterProvider, cardTransformerPresenterProvider);
    }
}
