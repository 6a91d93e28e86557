/*
 * Dagger factory that builds a PopularRefreshPresenter from four presenter providers. The factory
 * caches nothing, so each get() returns a new PopularRefreshPresenter. Whether the presenters it
 * combines are shared depends on how their providers are scoped.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory that provides instances of {@link PopularRefreshPresenter}.
 */
public final class PopularRefreshPresenterFactory2 implements Factory<PopularRefreshPresenter> {

    /**
     * These are matched to the PopularRefreshPresenter constructor by position.
     */
    private final Provider<ListChannelPresenter> listChannelPresenterProvider;

    private final Provider<ChannelRefreshPresenter> channelRefreshPresenterProvider;

    private final Provider<ChannelPresenter> channelPresenterProvider;

    /**
     * Provides the PopularRefreshPresenterImpl, the fourth constructor argument.
     */
    private final Provider<PopularRefreshPresenterImpl> popularRefreshPresenterImplProvider;

    public PopularRefreshPresenterFactory2(
            Provider<ListChannelPresenter> listChannelPresenterProvider,
            Provider<ChannelRefreshPresenter> channelRefreshPresenterProvider,
            Provider<ChannelPresenter> channelPresenterProvider,
            Provider<PopularRefreshPresenterImpl> popularRefreshPresenterImplProvider) {
        this.listChannelPresenterProvider = listChannelPresenterProvider;
        this.channelRefreshPresenterProvider = channelRefreshPresenterProvider;
        this.channelPresenterProvider = channelPresenterProvider;
        this.popularRefreshPresenterImplProvider = popularRefreshPresenterImplProvider;
    }

    /**
     * Provides an instance of PopularRefreshPresenter.
     *
     * @return an instance of PopularRefreshPresenter.
     */
    @Override
    public PopularRefreshPresenter get() {
        return provideInstance(listChannelPresenterProvider, channelRefreshPresenterProvider, channelPresenterProvider, popularRefreshPresenterImplProvider);
    }

    public static PopularRefreshPresenter provideInstance(
            Provider<ListChannelPresenter> listChannelPresenterProvider,
            Provider<ChannelRefreshPresenter> channelRefreshPresenterProvider,
            Provider<ChannelPresenter> channelPresenterProvider,
            Provider<PopularRefreshPresenterImpl> popularRefreshPresenterImplProvider) {
        // Each provider is called once, in constructor order: list, channel refresh, channel, and
        // then the impl.
        return new PopularRefreshPresenter(listChannelPresenterProvider.get(), channelRefreshPresenterProvider.get(), channelPresenterProvider.get(), popularRefreshPresenterImplProvider.get());
    }

    /**
     * Creates a factory for PopularRefreshPresenter from the given providers.
     *
     * @return a factory to provide instances of PopularRefreshPresenter
     */
    public static PopularRefreshPresenterFactory2 create(
            Provider<ListChannelPresenter> listChannelPresenterProvider,
            Provider<ChannelRefreshPresenter> channelRefreshPresenterProvider,
            Provider<ChannelPresenter> channelPresenterProvider,
            Provider<PopularRefreshPresenterImpl> popularRefreshPresenterImplProvider) {
        // Same as calling the constructor with the providers in the same order.
        return new PopularRefreshPresenterFactory2(
                listChannelPresenterProvider, channelRefreshPresenterProvider, channelPresenterProvider, popularRefreshPresenterImplProvider);
    }

}
