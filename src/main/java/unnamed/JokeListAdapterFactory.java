/*
 * Dagger factory that builds a new JokeListAdapter on every get(), reading the Context and
 * CardInfo2 providers at that moment. create only stores the two providers. provideAdapter builds
 * an adapter from providers without needing a factory instance.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JokeListAdapterFactory implements Factory<JokeListAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<CardInfo2> actionHelperFactoryProvider;

  public JokeListAdapterFactory(Provider<Context> contextProvider, Provider<CardInfo2> actionHelperFactoryProvider) {
    this.contextProvider = contextProvider;
    this.actionHelperFactoryProvider = actionHelperFactoryProvider;
  }

  @Override
  public JokeListAdapter get() {
    return provideAdapter(contextProvider, actionHelperFactoryProvider);
  }

  public static JokeListAdapter provideAdapter(Provider<Context> contextProvider, Provider<CardInfo2> actionHelperFactoryProvider) {
    // Reads Context first and then CardInfo2. Nothing is cached, so two get() calls give two
    // adapters.
    return new JokeListAdapter(contextProvider.get(), actionHelperFactoryProvider.get());
  }

  public static JokeListAdapterFactory create(Provider<Context> contextProvider, Provider<CardInfo2> actionHelperFactoryProvider) {
    return new JokeListAdapterFactory(contextProvider, actionHelperFactoryProvider);
  }
}
