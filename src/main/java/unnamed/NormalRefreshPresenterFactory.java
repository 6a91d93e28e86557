/*
 * Supplies a new NormalRefreshPresenter on each get(), built from four feed use cases resolved
 * from providers. get() forwards the providers to the static overload. That overload resolves each
 * provider once and passes the results to the constructor in the order image, secondary, primary,
 * video.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NormalRefreshPresenterFactory implements Factory<NormalRefreshPresenter> {

    /**
     * Supplies ImageFeedUseCase, the first constructor argument.
     */
    private final Provider<ImageFeedUseCase> channelProvider;

    /**
     * Supplies SecondaryFeedUseCase, the second constructor argument.
     */
    private final Provider<SecondaryFeedUseCase> modelProvider;

    /**
     * Supplies PrimaryFeedUseCase, the third constructor argument.
     */
    private final Provider<PrimaryFeedUseCase> repositoryProvider;

    /**
     * Supplies VideoFeedUseCase, the last constructor argument.
     */
    private final Provider<VideoFeedUseCase> schedulerProvider;

    public NormalRefreshPresenterFactory(
            Provider<ImageFeedUseCase> channelProvider,
            Provider<SecondaryFeedUseCase> modelProvider,
            Provider<PrimaryFeedUseCase> repositoryProvider,
            Provider<VideoFeedUseCase> schedulerProvider) {
        this.channelProvider = channelProvider;
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public NormalRefreshPresenter get() {
        return provideNormalRefreshPresenter(
                channelProvider, modelProvider, repositoryProvider, schedulerProvider);
    }

    public static NormalRefreshPresenter provideNormalRefreshPresenter(
            Provider<ImageFeedUseCase> channelProvider,
            Provider<SecondaryFeedUseCase> modelProvider,
            Provider<PrimaryFeedUseCase> repositoryProvider,
            Provider<VideoFeedUseCase> schedulerProvider) {
        // There is no null check and no caching, so two get() calls build two presenters. Whether
        // those presenters share use cases depends on how the providers are scoped.
        return new NormalRefreshPresenter(
                channelProvider.get(), modelProvider.get(), repositoryProvider.get(), schedulerProvider.get());
    }

    public static NormalRefreshPresenterFactory create(
            Provider<ImageFeedUseCase> channelProvider,
            Provider<SecondaryFeedUseCase> modelProvider,
            Provider<PrimaryFeedUseCase> repositoryProvider,
            Provider<VideoFeedUseCase> schedulerProvider) {
        return new NormalRefreshPresenterFactory(
                channelProvider, modelProvider, repositoryProvider, schedulerProvider);
    }
}
