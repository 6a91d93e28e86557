package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;

/**
 * Each get() builds a new ReadingHistoryPresenter around a refresh presenter taken from the
 * provider at that moment. Nothing is cached here.
 */
public final class ReadingHistoryPresenterFactory implements Factory<ReadingHistoryPresenter> {
  private final InstanceProvider<ReadingHistoryRefreshPresenter> presenterProvider;

  @Override
  public ReadingHistoryPresenter get() {
    return createPresenter();
  }

  public ReadingHistoryPresenterFactory(InstanceProvider<ReadingHistoryRefreshPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public ReadingHistoryPresenter createPresenter() {
    return newReadingHistoryPresenter(presenterProvider);
  }

  /**
   * Static form that needs no factory instance. It reads the provider once per call.
   */
  public static ReadingHistoryPresenter newReadingHistoryPresenter(
      InstanceProvider<ReadingHistoryRefreshPresenter> presenterProvider) {
    return new ReadingHistoryPresenter(presenterProvider.get());
  }

  public static ReadingHistoryPresenterFactory create(
      InstanceProvider<ReadingHistoryRefreshPresenter> presenterProvider) {
    return new ReadingHistoryPresenterFactory(presenterProvider);
  }
}
