/*
 * Assembles a PushHistoryRefreshPresenter from four presenter providers: page, refresh, load and
 * state. All four are read only inside get(), so each get() builds a new refresh presenter around
 * whatever those providers return at that time. The factory itself holds no built objects, only
 * the providers passed to create or the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryRefreshPresenter_Factory
    implements Factory<PushHistoryRefreshPresenter> {
  /**
   * Supplies the constructor's first argument; the other three follow in field order.
   */
  private final Provider<ItemPagePresenter> itemPagePresenterProvider;

  private final Provider<ItemRefreshPresenter> itemRefreshPresenterProvider;

  private final Provider<ItemLoadPresenter> itemLoadPresenterProvider;

  private final Provider<ItemStatePresenter2> itemStatePresenterProvider;

  public PushHistoryRefreshPresenter_Factory(
      Provider<ItemPagePresenter> itemPagePresenterProvider,
      Provider<ItemRefreshPresenter> itemRefreshPresenterProvider,
      Provider<ItemLoadPresenter> itemLoadPresenterProvider,
      Provider<ItemStatePresenter2> itemStatePresenterProvider) {
    this.itemPagePresenterProvider = itemPagePresenterProvider;
    this.itemRefreshPresenterProvider = itemRefreshPresenterProvider;
    this.itemLoadPresenterProvider = itemLoadPresenterProvider;
    this.itemStatePresenterProvider = itemStatePresenterProvider;
  }

  @Override
  public PushHistoryRefreshPresenter get() {
    return provideInstance(
        itemPagePresenterProvider,
        itemRefreshPresenterProvider,
        itemLoadPresenterProvider,
        itemStatePresenterProvider);
  }

  /**
   * Static path behind get(). Java reads the providers left to right, page, refresh, load, then
   * state, which matches the constructor's parameter order.
   */
  public static PushHistoryRefreshPresenter provideInstance(
      Provider<ItemPagePresenter> itemPagePresenterProvider,
      Provider<ItemRefreshPresenter> itemRefreshPresenterProvider,
      Provider<ItemLoadPresenter> itemLoadPresenterProvider,
      Provider<ItemStatePresenter2> itemStatePresenterProvider) {
    return new PushHistoryRefreshPresenter(
        itemPagePresenterProvider.get(),
        itemRefreshPresenterProvider.get(),
        itemLoadPresenterProvider.get(),
        itemStatePresenterProvider.get());
  }

  /**
   * create wraps the four providers in a new factory; no presenter is resolved until get().
   */
  public static PushHistoryRefreshPresenter_Factory create(
      Provider<ItemPagePresenter> itemPagePresenterProvider,
      Provider<ItemRefreshPresenter> itemRefreshPresenterProvider,
      Provider<ItemLoadPresenter> itemLoadPresenterProvider,
      Provider<ItemStatePresenter2> itemStatePresenterProvider) {
    return new PushHistoryRefreshPresenter_Factory(
        itemPagePresenterProvider,
        itemRefreshPresenterProvider,
        itemLoadPresenterProvider,
        itemStatePresenterProvider);
  }
}
