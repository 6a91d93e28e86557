/*
 * Dagger factory that builds a ReadingHistoryPresenter around a ReadingHistoryRefreshPresenter.
 * Each get call resolves the refresh presenter provider and constructs a new
 * ReadingHistoryPresenter, so whether the inner presenter is shared depends on that provider.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryPresenterFactory implements Factory<ReadingHistoryPresenter> {
  private final Provider<ReadingHistoryRefreshPresenter> presenterProvider;

  @Override
  public ReadingHistoryPresenter get() {
    return createPresenter();
  }

  public ReadingHistoryPresenterFactory(Provider<ReadingHistoryRefreshPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public ReadingHistoryPresenter createPresenter() {
    return newReadingHistoryPresenter(presenterProvider);
  }

  public static ReadingHistoryPresenter newReadingHistoryPresenter(
      Provider<ReadingHistoryRefreshPresenter> presenterProvider) {
    // The provider is resolved here, at each call, not when the factory is created.
    return new ReadingHistoryPresenter(presenterProvider.get());
  }

  public static ReadingHistoryPresenterFactory create(
      Provider<ReadingHistoryRefreshPresenter> presenterProvider) {
    return new ReadingHistoryPresenterFactory(presenterProvider);
  }
}
