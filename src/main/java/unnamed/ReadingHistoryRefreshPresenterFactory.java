package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;

/**
 * Builds a new ReadingHistoryRefreshPresenter on each get(), pulling a loader and a repository
 * from their providers each time.
 */
public final class ReadingHistoryRefreshPresenterFactory implements Factory<ReadingHistoryRefreshPresenter> {
  private final InstanceProvider<ReadingHistoryLoader> firstProvider;

  private final InstanceProvider<ReadingHistoryRepository> secondProvider;

  @Override
  public ReadingHistoryRefreshPresenter get() {
    return createPresenter();
  }

  public ReadingHistoryRefreshPresenterFactory(
      InstanceProvider<ReadingHistoryLoader> firstProvider,
      InstanceProvider<ReadingHistoryRepository> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public ReadingHistoryRefreshPresenter createPresenter() {
    return newReadingHistoryRefreshPresenter(firstProvider, secondProvider);
  }

  public static ReadingHistoryRefreshPresenter newReadingHistoryRefreshPresenter(
      InstanceProvider<ReadingHistoryLoader> firstProvider,
      InstanceProvider<ReadingHistoryRepository> secondProvider) {
    // The loader goes first and the repository second, matching the constructor's parameter order.
    return new ReadingHistoryRefreshPresenter(firstProvider.get(), secondProvider.get());
  }

  public static ReadingHistoryRefreshPresenterFactory create(
      InstanceProvider<ReadingHistoryLoader> firstProvider,
      InstanceProvider<ReadingHistoryRepository> secondProvider) {
    return new ReadingHistoryRefreshPresenterFactory(firstProvider, secondProvider);
  }
}
