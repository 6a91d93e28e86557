/*
 * Dagger-style factory that builds an EmptyViewWithRecommendChannelPresenter from a
 * ChannelListUseCase provider.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmptyRecommendChannelPresenterFactory implements Factory<EmptyViewWithRecommendChannelPresenter> {
    private final Provider<ChannelListUseCase> repositoryProvider;

    public EmptyRecommendChannelPresenterFactory(
            Provider<ChannelListUseCase> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Every call creates a new presenter and reads the provider again.
     */
    public EmptyViewWithRecommendChannelPresenter get() {
        return newPresenter(repositoryProvider);
    }

    public static EmptyViewWithRecommendChannelPresenter newPresenter(
            Provider<ChannelListUseCase> repositoryProvider) {
        return new EmptyViewWithRecommendChannelPresenter(repositoryProvider.get());
    }

    /**
     * Only wraps the provider; nothing is built or read until get.
     */
    public static EmptyRecommendChannelPresenterFactory create(
            Provider<ChannelListUseCase> repositoryProvider) {
        return new EmptyRecommendChannelPresenterFactory(repositoryProvider);
    }
}
