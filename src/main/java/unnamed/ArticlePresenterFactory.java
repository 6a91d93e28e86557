package unnamed;

/**
 * Each get builds a new presenter and pulls each dependency from its provider at that moment.
 */
public final class ArticlePresenterFactory implements eub<ArticlePresenter> {
    private final eui<ChannelDelegate> delegateProvider;

    private final eui<ArticleApi> apiProvider;

    private final eui<DefaultArticleSource> sourceProvider;

    /**
     * Supplies the CardFinder.
     */
    private final eui<CardFinder> configProvider;

    public ArticlePresenterFactory(
            eui<ChannelDelegate> delegateProvider,
            eui<ArticleApi> apiProvider,
            eui<DefaultArticleSource> sourceProvider,
            eui<CardFinder> configProvider) {
        this.delegateProvider = delegateProvider;
        this.apiProvider = apiProvider;
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    public ArticlePresenter get() {
        return newInstance(delegateProvider, apiProvider, sourceProvider, configProvider);
    }

    public static ArticlePresenter newInstance(
            eui<ChannelDelegate> delegateProvider,
            eui<ArticleApi> apiProvider,
            eui<DefaultArticleSource> sourceProvider,
            eui<CardFinder> configProvider) {
        // Arguments go in as delegate, api, source, finder. The constructor hands them to its
        // superclass as finder, delegate, source.
        return new ArticlePresenter(
                delegateProvider.d(),
                apiProvider.d(),
                sourceProvider.d(),
                configProvider.d());
    }

    @Override
    public ArticlePresenter d() {
        return get();
    }

    public static ArticlePresenterFactory create(
            eui<ChannelDelegate> delegateProvider,
            eui<ArticleApi> apiProvider,
            eui<DefaultArticleSource> sourceProvider,
            eui<CardFinder> configProvider) {
        return new ArticlePresenterFactory(
                delegateProvider, apiProvider, sourceProvider, configProvider);
    }
}
