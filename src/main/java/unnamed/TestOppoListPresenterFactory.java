package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Wraps the RefreshPresenter returned by the provider in a new TestOppoListPresenter on every
 * get().
 */
public final class TestOppoListPresenterFactory implements Factory<TestOppoListPresenter> {
    private final InstanceProvider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider;

    public TestOppoListPresenterFactory(InstanceProvider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TestOppoListPresenter get() {
        return provide();
    }

    public TestOppoListPresenter provide() {
        return newPresenter(presenterProvider);
    }

    /**
     * Resolves the provider once per call. Two calls may wrap different RefreshPresenter
     * instances.
     */
    public static TestOppoListPresenter newPresenter(
            InstanceProvider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>>
                    presenterProvider) {
        return new TestOppoListPresenter(presenterProvider.get());
    }

    public static TestOppoListPresenterFactory create(
            InstanceProvider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>>
                    presenterProvider) {
        return new TestOppoListPresenterFactory(presenterProvider);
    }
}
