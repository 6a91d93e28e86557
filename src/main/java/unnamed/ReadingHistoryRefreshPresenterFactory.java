/*
 * Dagger factory for ReadingHistoryRefreshPresenter, which takes a ReadingHistoryLoader and a
 * ReadingHistoryRepository in that order. Each get call resolves both providers and constructs a
 * new presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryRefreshPresenterFactory implements Factory<ReadingHistoryRefreshPresenter> {
  /**
   * Supplies the first constructor argument.
   */
  private final Provider<ReadingHistoryLoader> firstProvider;

  /**
   * Supplies the second constructor argument.
   */
  private final Provider<ReadingHistoryRepository> secondProvider;

  @Override
  public ReadingHistoryRefreshPresenter get() {
    return createPresenter();
  }

  public ReadingHistoryRefreshPresenterFactory(
      Provider<ReadingHistoryLoader> firstProvider,
      Provider<ReadingHistoryRepository> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public ReadingHistoryRefreshPresenter createPresenter() {
    return newReadingHistoryRefreshPresenter(firstProvider, secondProvider);
  }

  public static ReadingHistoryRefreshPresenter newReadingHistoryRefreshPresenter(
      Provider<ReadingHistoryLoader> firstProvider,
      Provider<ReadingHistoryRepository> secondProvider) {
    // Both providers are resolved on every call, the loader first and then the repository.
    return new ReadingHistoryRefreshPresenter(firstProvider.get(), secondProvider.get());
  }

  public static ReadingHistoryRefreshPresenterFactory create(
      Provider<ReadingHistoryLoader> firstProvider,
      Provider<ReadingHistoryRepository> secondProvider) {
    return new ReadingHistoryRefreshPresenterFactory(firstProvider, secondProvider);
  }
}
