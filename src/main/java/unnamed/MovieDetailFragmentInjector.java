/*
 * Contract for filling a MovieDetailFragment's presenter, list view and adapter fields.
 */
package unnamed;

public interface MovieDetailFragmentInjector {
    void injectMovieDetailFragment(MovieDetailFragment fragment);
}
