/*
 * Assigns the given VineCallback to a VineActivity's presenter field.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public final class VineActivityMembersInjector  {

  public static void injectPresenter(VineActivity instance, VineContract.VineCallback presenter) {
    instance.presenter = presenter;
  }
}
