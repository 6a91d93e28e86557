/*
 * Dagger-style factory for ArticlePresenter that keeps four providers and reads them only when a
 * presenter is built. get calls newInstance, which takes one value from each provider and passes
 * them to the constructor in delegate, api, source, finder order. create only wraps the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArticlePresenterFactory implements Factory<ArticlePresenter> {
    private final Provider<ChannelDelegate> delegateProvider;

    private final Provider<ArticleApi> apiProvider;

    private final Provider<DefaultArticleSource> sourceProvider;

    private final Provider<CardFinder> configProvider;

    public ArticlePresenterFactory(
            Provider<ChannelDelegate> delegateProvider,
            Provider<ArticleApi> apiProvider,
            Provider<DefaultArticleSource> sourceProvider,
            Provider<CardFinder> configProvider) {
        this.delegateProvider = delegateProvider;
        this.apiProvider = apiProvider;
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each call builds a new presenter and reads every provider again.
     */
    public ArticlePresenter get() {
        return newInstance(delegateProvider, apiProvider, sourceProvider, configProvider);
    }

    public static ArticlePresenter newInstance(
            Provider<ChannelDelegate> delegateProvider,
            Provider<ArticleApi> apiProvider,
            Provider<DefaultArticleSource> sourceProvider,
            Provider<CardFinder> configProvider) {
        // If any provider throws, no presenter is created.
        return new ArticlePresenter(
                delegateProvider.get(),
                apiProvider.get(),
                sourceProvider.get(),
                configProvider.get());
    }

    /**
     * Builds only the factory; no provider is read until get.
     */
    public static ArticlePresenterFactory create(
            Provider<ChannelDelegate> delegateProvider,
            Provider<ArticleApi> apiProvider,
            Provider<DefaultArticleSource> sourceProvider,
            Provider<CardFinder> configProvider) {
        return new ArticlePresenterFactory(
                delegateProvider, apiProvider, sourceProvider, configProvider);
    }
}
