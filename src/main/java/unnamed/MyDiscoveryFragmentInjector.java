/*
 * Static setters that MyDiscoveryComponent uses to fill a MyDiscoveryFragment's package-private
 * presenter, helper and loader fields; they only assign and check nothing.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;

public final class MyDiscoveryFragmentInjector {

  public static void injectPresenter(MyDiscoveryFragment instance,
      MyDiscoveryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHelper(MyDiscoveryFragment instance, ViewPage helper) {
    instance.helper = helper;
  }

  public static void injectLoader(MyDiscoveryFragment instance, ItemCollection loader) {
    instance.loader = loader;
  }
}
