package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Builds a new ExposureHelper on every get() from the context and presenter providers.
 */
public final class ExposureHelperFactory implements Factory<ExposureHelper> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<IRefreshPagePresenter<NewsItem>> presenterProvider;

  public ExposureHelperFactory(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExposureHelper get() {
    return new ExposureHelper(contextProvider.get(), presenterProvider.get());
  }

  public static ExposureHelperFactory create(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    return new ExposureHelperFactory(contextProvider, presenterProvider);
  }
}
