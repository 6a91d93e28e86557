/*
 * Dagger factory for ProfileFeedAdapter: each get builds a new adapter from the Context the stored
 * provider yields at that moment, and create wraps a Context provider in a new factory.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileFeedAdapterFactory
    implements Factory<ProfileFeedAdapter> {

  private final Provider<Context> context;

  @Override
  public ProfileFeedAdapter get() {
    return provide();
  }

  public ProfileFeedAdapterFactory(Provider<Context> context) {
    this.context = context;
  }

  public ProfileFeedAdapter provide() {
    return provideInstance(context);
  }

  public static ProfileFeedAdapter provideInstance(Provider<Context> context) {
    return new ProfileFeedAdapter(context.get());
  }

  public static ProfileFeedAdapterFactory create(Provider<Context> context) {
    return new ProfileFeedAdapterFactory(context);
  }
}
