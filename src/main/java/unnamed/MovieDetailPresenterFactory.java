/*
 * Builds a MovieDetailPresenter from a VerticalData and a VerticalRefreshPresenter, pulling each
 * from its Provider only when get or provideMovieDetailPresenter runs. Nothing is cached here, so
 * every get constructs a new presenter. create is the static way to build the factory around the
 * two providers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieDetailPresenterFactory implements Factory<MovieDetailPresenter> {
  private final Provider<VerticalData> verticalDataProvider;

  private final Provider<VerticalRefreshPresenter> refreshPresenterProvider;

  public MovieDetailPresenterFactory(
      Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider) {
    this.verticalDataProvider = verticalDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public MovieDetailPresenter get() {
    return provideMovieDetailPresenter(verticalDataProvider, refreshPresenterProvider);
  }

  public static MovieDetailPresenter provideMovieDetailPresenter(
      Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider) {
    // Both providers are read at call time in this order, so a memoizing provider shares its
    // instance, while a plain one yields a new object for each presenter.
    return new MovieDetailPresenter(verticalDataProvider.get(), refreshPresenterProvider.get());
  }

  public static MovieDetailPresenterFactory create(
      Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider) {
    return new MovieDetailPresenterFactory(verticalDataProvider, refreshPresenterProvider);
  }
}
