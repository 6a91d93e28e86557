/*
 * Gives dependents the Context held by a TestOppoListModule. get(), the instance provideContext()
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
public final class TestOppoContextFactory implements Factory<Context> {
  private final TestOppoListModule module;

  public TestOppoContextFactory(TestOppoListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return provideContext(module);
  }

  public static Context provideContext(TestOppoListModule module) {
    return provideContextChecked(module);
  }

  public static TestOppoContextFactory create(TestOppoListModule module) {
    return new TestOppoContextFactory(module);
  }


  public static Context provideContextChecked(TestOppoListModule module) {
    // The module returns the Context it was constructed with, so a module built with null makes
    // this throw NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
