package unnamed;

import android.content.Context;

/**
 * Every get() makes a new JokeListAdapter. It reads the Context and CardInfo2 providers at that
 * moment, and nothing is kept here between calls.
 */
public final class JokeListAdapterFactory implements Factory<JokeListAdapter> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<CardInfo2> actionHelperFactoryProvider;

  public JokeListAdapterFactory(InstanceProvider<Context> contextProvider, InstanceProvider<CardInfo2> actionHelperFactoryProvider) {
    this.contextProvider = contextProvider;
    this.actionHelperFactoryProvider = actionHelperFactoryProvider;
  }

  @Override
  public JokeListAdapter get() {
    return provideAdapter(contextProvider, actionHelperFactoryProvider);
  }

  public static JokeListAdapter provideAdapter(InstanceProvider<Context> contextProvider, InstanceProvider<CardInfo2> actionHelperFactoryProvider) {
    return new JokeListAdapter(contextProvider.get(), actionHelperFactoryProvider.get());
  }

  public static JokeListAdapterFactory create(InstanceProvider<Context> contextProvider, InstanceProvider<CardInfo2> actionHelperFactoryProvider) {
    return new JokeListAdapterFactory(contextProvider, actionHelperFactoryProvider);
  }
}
