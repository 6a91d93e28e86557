/*
 * Creates a TestNewsListPresenter around the RefreshPresenter from its provider. get() and
 * provide() go to the static newPresenter, which calls presenterProvider.get() once per call and
 * wraps the result, so each get() returns a new TestNewsListPresenter. Unlike the module-backed
 * factories, this one applies no null check.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TestNewsListPresenterFactory implements Factory<TestNewsListPresenter> {
    private final Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider;

    public TestNewsListPresenterFactory(Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TestNewsListPresenter get() {
        return provide();
    }

    public TestNewsListPresenter provide() {
        return newPresenter(presenterProvider);
    }

    public static TestNewsListPresenter newPresenter(
            Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>>
                    presenterProvider) {
        // An exception from the provider propagates out of get() before any presenter is
        // constructed.
        return new TestNewsListPresenter(presenterProvider.get());
    }

    public static TestNewsListPresenterFactory create(
            Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>>
                    presenterProvider) {
        return new TestNewsListPresenterFactory(presenterProvider);
    }
}
