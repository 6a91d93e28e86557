/*
 * Hands a DiscoveryRefreshPresenterImpl its set of response transformers by calling
 * setTransformers on the already constructed instance.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class DiscoveryRefreshPresenterImplInjector {

  public static void injectTransformers(
      DiscoveryRefreshPresenterImpl instance,
      Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
