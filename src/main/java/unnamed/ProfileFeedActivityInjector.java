/*
 * Assigns the presenter straight into the activity's public presenter field, with no checks on
 * either argument.
 */
package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;

public final class ProfileFeedActivityInjector {
  public static void injectPresenter(ProfileFeedActivityV2 instance,
      ProfilePagePresenter presenter) {
    instance.presenter = presenter;
  }
}
