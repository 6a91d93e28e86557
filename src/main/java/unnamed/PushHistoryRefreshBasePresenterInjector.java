/*
 * Method-injection helper that passes the PushHistoryResult transformer set to the refresh base
 * presenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PushHistoryRefreshBasePresenterInjector {
  public static void injectTransformers(PushHistoryRefreshBasePresenter instance,
      Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers) {
    instance.setTransformers(transformers);
  }
}
