/*
 * Stream transformer that blanks the title of any ApiException passing as an error. It leaves the
 * description as it was and lets the error continue downstream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ErrorMessageTransformer3
    implements ObservableTransformer<SearchResultState, SearchResultState> {
  @Override
  public ObservableSource<SearchResultState> apply(Observable<SearchResultState> upstream) {
    return upstream.doOnError(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        handleError(throwable);
      }

      public void handleError(Throwable e) throws Exception {
        // Other throwables are left unchanged.
        if (e instanceof ApiException) {
          ((ApiException) e).setTitle("");
        }
      }
    });
  }
}
