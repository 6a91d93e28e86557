/*
 * Dagger factory for KeywordChannelPresenter that holds four providers and builds a new presenter
 * on every get. create only stores the providers; get passes them to newInstance, which resolves
 * each one and hands the results to the presenter's constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeywordChannelPresenter_Factory implements Factory<KeywordChannelPresenter> {
    private final Provider<Document> channelProvider;
    private final Provider<KeywordRefreshPresenter> refreshPresenterProvider;
    /**
     * dataProvider and eventProvider supply the refresh-state and reset-state actions, the third
     * and fourth constructor arguments.
     */
    private final Provider<RefreshStateAction> dataProvider;
    private final Provider<ResetStateAction> eventProvider;

    public KeywordChannelPresenter_Factory(Provider<Document> channelProvider,
                                                   Provider<KeywordRefreshPresenter> refreshPresenterProvider,
                                                   Provider<RefreshStateAction> dataProvider,
                                                   Provider<ResetStateAction> eventProvider) {
        this.channelProvider = channelProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.dataProvider = dataProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public KeywordChannelPresenter get() {
        // No presenter is kept, so two get calls return two different presenters.
        return newInstance(channelProvider, refreshPresenterProvider, dataProvider, eventProvider);
    }

    public static KeywordChannelPresenter newInstance(Provider<Document> channelProvider, Provider<KeywordRefreshPresenter> refreshPresenterProvider, Provider<RefreshStateAction> dataProvider, Provider<ResetStateAction> eventProvider) {
        // Each provider's get runs once per call, in constructor argument order; whether the
        // Document or the actions are shared between presenters depends on the providers passed to
        // create, not on this factory.
        return new KeywordChannelPresenter(channelProvider.get(), refreshPresenterProvider.get(), dataProvider.get(), eventProvider.get());
    }

    public static KeywordChannelPresenter_Factory create(Provider<Document> channelProvider,
                                                                  Provider<KeywordRefreshPresenter> refreshPresenterProvider,
                                                                  Provider<RefreshStateAction> dataProvider,
                                                                  Provider<ResetStateAction> eventProvider) {
        // Equivalent to the constructor; no provider is resolved until get.
        return new KeywordChannelPresenter_Factory(channelProvider, refreshPresenterProvider, dataProvider, eventProvider);
    }
}
