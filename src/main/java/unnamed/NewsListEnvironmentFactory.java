/*
 * Supplies the CardInfo2 from TestNewsListModule.provideEnvironment. get() and both
 * provideEnvironment overloads funnel into provideEnvironmentChecked, so each request calls the
 * module again and no value is cached here.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsListEnvironmentFactory implements Factory<CardInfo2> {
  private final TestNewsListModule module;

  public NewsListEnvironmentFactory(TestNewsListModule module) {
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
   * With the shown module this yields CardInfo2.createErrorPlaceholder() on every call; a null
   * from the module would raise NullPointerException in the checked step.
   */
  public static CardInfo2 provideEnvironment(TestNewsListModule module) {
    return provideEnvironmentChecked(module);
  }

  public static NewsListEnvironmentFactory create(TestNewsListModule module) {
    return new NewsListEnvironmentFactory(module);
  }

  /**
   * The module's value passes through Preconditions.checkNotNull before it is returned.
   */
  public static CardInfo2 provideEnvironmentChecked(TestNewsListModule module) {
    return Preconditions.checkNotNull(module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
