package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ExposureHelper on every get() from the context and presenter providers.
 */
public final class ExposureHelperFactory implements Factory<ExposureHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<IRefreshPagePresenter<NewsItem>> presenterProvider;

  public ExposureHelperFactory(
      Provider<Context> contextProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExposureHelper get() {
    return new ExposureHelper(contextProvider.get(), presenterProvider.get());
  }

  public static ExposureHelperFactory create(
      Provider<Context> contextProvider,
      Provider<IRefreshPagePresenter<NewsItem>> presenterProvider) {
    return new ExposureHelperFactory(contextProvider, presenterProvider);
  }
}
