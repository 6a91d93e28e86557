/*
 * Supplies the CardInfo2 from TestOppoListModule.provideEnvironment. get() and both
 * provideEnvironment overloads lead to provideEnvironmentChecked, so each request calls the module
 * again and nothing is cached.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestOppoEnvironmentFactory implements Factory<CardInfo2> {
  private final TestOppoListModule module;

  public TestOppoEnvironmentFactory(TestOppoListModule module) {
    this.module = module;
  }

  @Override
  public CardInfo2 get() {
    return provideEnvironment();
  }

  public CardInfo2 provideEnvironment() {
    return provideEnvironment(module);
  }

  /**
   * With the shown module every call yields CardInfo2.createLoadingPlaceholder(), not the news
   * list module's error placeholder; a null from the module would raise NullPointerException.
   */
  public static CardInfo2 provideEnvironment(TestOppoListModule module) {
    return provideEnvironmentChecked(module);
  }

  public static TestOppoEnvironmentFactory create(TestOppoListModule module) {
    return new TestOppoEnvironmentFactory(module);
  }

  /**
   * The module's value passes through Preconditions.checkNotNull before it is returned.
   */
  public static CardInfo2 provideEnvironmentChecked(TestOppoListModule module) {
    return Preconditions.checkNotNull(module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
