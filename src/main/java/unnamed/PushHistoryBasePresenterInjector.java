/*
 * Method-injection helper that hands the PushHistoryResult transformer set to the presenter's
 * setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PushHistoryBasePresenterInjector {
  public static void injectTransformers(PushHistoryBasePresenter instance,
      Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers) {
    instance.setTransformers(transformers);
  }
}
