/*
 * Stream transformer that, when an upstream error passes, rewrites the title and description of
 * search API exceptions with localized hint text. doOnError only observes, so the same error
 * object still reaches downstream subscribers.
 */
package unnamed;

import com.wellatro.news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ErrorHintTransformer
    implements ObservableTransformer<SearchResultState, SearchResultState> {
  @Override
  public ObservableSource<SearchResultState> apply(Observable<SearchResultState> upstream) {
    return upstream.doOnError(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable e) throws Exception {
        handleError(e);
      }

      public void handleError(Throwable e) throws Exception {
        // Throwables that are not ApiException, and ApiExceptions of other subtypes, pass through
        // unchanged.
        if (e instanceof ApiException) {
          // The DefaultApiException case is checked first and returns, so an exception matching
          // both types gets the generic hint.
          if (e instanceof DefaultApiException) {
            ((ApiException) e).setTitle(ResourceUtil.getString(R.string.search_error_hint));
            ((ApiException) e).setDescription(ResourceUtil.getString(R.string.search_error_hint));
            return;
          }

          if (e instanceof SearchIllegalException) {
            ((ApiException) e).setTitle(ResourceUtil.getString(R.string.search_illegal_2));
            ((ApiException) e).setDescription(ResourceUtil.getString(R.string.search_illegal_2));
            return;
          }
        }
      }
    });
  }
}
