/*
 * Dagger factory that wraps the RefreshPresenter for the test ad list in a new
 * TestAdListPresenter. Each get call resolves the provider and constructs a new wrapper, so two
 * calls give two TestAdListPresenter objects even when the inner presenter is shared.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TestAdListPresenterFactory implements Factory<TestAdListPresenter> {
  private final Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider;

  @Override
  public TestAdListPresenter get() {
    return createPresenter();
  }

  public TestAdListPresenterFactory(
      Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public TestAdListPresenter createPresenter() {
    return newPresenter(presenterProvider);
  }

  public static TestAdListPresenter newPresenter(
      Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider) {
    // The provider is resolved at call time, not when the factory is built.
    return new TestAdListPresenter(presenterProvider.get());
  }

  public static TestAdListPresenterFactory create(
      Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> presenterProvider) {
    return new TestAdListPresenterFactory(presenterProvider);
  }
}
