/*
 * Writes the presenter, list view and adapter into the fragment's public fields; createAdapter
 * later casts the last two to RecyclerView and ProfileFeedAdapter.
 */
package unnamed;

import com.wellatro.news.profile.IProfileFeedPresenter;

public final class ProfileFeedFragmentInjector {
  public static void injectPresenter(ProfileFeedFragment instance,
      IProfileFeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFeedView(ProfileFeedFragment instance,
      ViewPage feedView) {
    instance.feedView = feedView;
  }

  public static void injectAdapter(ProfileFeedFragment instance, 
      ItemCollection feedAdapter) {
    instance.feedAdapter = feedAdapter;
  }
}
