/*
 * Sets a ChannelPresenter's transformer set through its public setter, after construction, for the
 * Dagger factory.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelPresenter_MembersInjector {
  public static void injectTransformers(
      ChannelPresenter instance,
      Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
    instance.setTransformers(transformers);
  }
}
