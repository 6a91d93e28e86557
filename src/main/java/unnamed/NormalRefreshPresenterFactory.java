package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

/**
 * No caching: each get() builds a new NormalRefreshPresenter from four feed use cases.
 */
public final class NormalRefreshPresenterFactory implements Factory<NormalRefreshPresenter> {

    private final InstanceProvider<ImageFeedUseCase> channelProvider;

    private final InstanceProvider<SecondaryFeedUseCase> modelProvider;

    private final InstanceProvider<PrimaryFeedUseCase> repositoryProvider;

    private final InstanceProvider<VideoFeedUseCase> schedulerProvider;

    public NormalRefreshPresenterFactory(
            InstanceProvider<ImageFeedUseCase> channelProvider,
            InstanceProvider<SecondaryFeedUseCase> modelProvider,
            InstanceProvider<PrimaryFeedUseCase> repositoryProvider,
            InstanceProvider<VideoFeedUseCase> schedulerProvider) {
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
            InstanceProvider<ImageFeedUseCase> channelProvider,
            InstanceProvider<SecondaryFeedUseCase> modelProvider,
            InstanceProvider<PrimaryFeedUseCase> repositoryProvider,
            InstanceProvider<VideoFeedUseCase> schedulerProvider) {
        // Passed by position as ImageFeedUseCase, SecondaryFeedUseCase, PrimaryFeedUseCase, then
        // VideoFeedUseCase. This order must match the NormalRefreshPresenter constructor.
        return new NormalRefreshPresenter(
                channelProvider.get(), modelProvider.get(), repositoryProvider.get(), schedulerProvider.get());
    }

    /**
     * Equivalent to calling the constructor directly. It holds no shared instance.
     */
    public static NormalRefreshPresenterFactory create(
            InstanceProvider<ImageFeedUseCase> channelProvider,
            InstanceProvider<SecondaryFeedUseCase> modelProvider,
            InstanceProvider<PrimaryFeedUseCase> repositoryProvider,
            InstanceProvider<VideoFeedUseCase> schedulerProvider) {
        return new NormalRefreshPresenterFactory(
                channelProvider, modelProvider, repositoryProvider, schedulerProvider);
    }
}
