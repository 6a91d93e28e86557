package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

/**
 * Builds a KeywordChannelPresenter from four providers. create() only wraps them; none is resolved
 * there.
 */
public final class KeywordChannelPresenter_Factory implements Factory<KeywordChannelPresenter> {
    private final InstanceProvider<Document> channelProvider;
    private final InstanceProvider<KeywordRefreshPresenter> refreshPresenterProvider;
    private final InstanceProvider<RefreshStateAction> dataProvider;
    private final InstanceProvider<ResetStateAction> eventProvider;

    /**
     * Providers are stored as given and nothing is checked for null.
     */
    public KeywordChannelPresenter_Factory(InstanceProvider<Document> channelProvider,
                                                   InstanceProvider<KeywordRefreshPresenter> refreshPresenterProvider,
                                                   InstanceProvider<RefreshStateAction> dataProvider,
                                                   InstanceProvider<ResetStateAction> eventProvider) {
        this.channelProvider = channelProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.dataProvider = dataProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public KeywordChannelPresenter get() {
        return newInstance(channelProvider, refreshPresenterProvider, dataProvider, eventProvider);
    }

    public static KeywordChannelPresenter newInstance(InstanceProvider<Document> channelProvider, InstanceProvider<KeywordRefreshPresenter> refreshPresenterProvider, InstanceProvider<RefreshStateAction> dataProvider, InstanceProvider<ResetStateAction> eventProvider) {
        // Providers are resolved in constructor order: context, refresh presenter, refresh-state
        // action, then reset-state action.
        return new KeywordChannelPresenter(channelProvider.get(), refreshPresenterProvider.get(), dataProvider.get(), eventProvider.get());
    }

    public static KeywordChannelPresenter_Factory create(InstanceProvider<Document> channelProvider,
                                                                  InstanceProvider<KeywordRefreshPresenter> refreshPresenterProvider,
                                                                  InstanceProvider<RefreshStateAction> dataProvider,
                                                                  InstanceProvider<ResetStateAction> eventProvider) {
        return new KeywordChannelPresenter_Factory(channelProvider, refreshPresenterProvider, dataProvider, eventProvider);
    }
}
