/*
 * Gives dependents the Context held by a TestNewsListModule. get(), the instance provideContext()
 * and the static provideContext(module) all end in provideContextChecked, which reads
 * module.getContext() again on every call.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's Context. The value passes through Preconditions.checkNotNull rather than
 * being handed out unchecked.
 */
public final class NewsListContextFactory implements Factory<Context> {
  private final TestNewsListModule module;

  public NewsListContextFactory(TestNewsListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return provideContext(module);
  }

  public static Context provideContext(TestNewsListModule module) {
    return provideContextChecked(module);
  }

  public static NewsListContextFactory create(TestNewsListModule module) {
    return new NewsListContextFactory(module);
  }


  public static Context provideContextChecked(TestNewsListModule module) {
    // Returns the Context the module was constructed with, so a module built with a null Context
    // makes this throw NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
