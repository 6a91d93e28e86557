/*
 * Creates a TestOppoListPresenter around the RefreshPresenter from its provider. get() and
 * provide() go to the static newPresenter, which calls presenterProvider.get() each time and wraps
 * the result, so every get() returns a new TestOppoListPresenter. Unlike the module-backed
 * factories, this one applies no null check.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TestOppoListPresenterFactory implements Factory<TestOppoListPresenter> {
    private final Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider;

    public TestOppoListPresenterFactory(Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TestOppoListPresenter get() {
        return provide();
    }

    public TestOppoListPresenter provide() {
        return newPresenter(presenterProvider);
    }

    public static TestOppoListPresenter newPresenter(
            Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>>
                    presenterProvider) {
        // An exception from the provider propagates out of get() before any presenter is
        // constructed.
        return new TestOppoListPresenter(presenterProvider.get());
    }

    public static TestOppoListPresenterFactory create(
            Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>>
                    presenterProvider) {
        return new TestOppoListPresenterFactory(presenterProvider);
    }
}
