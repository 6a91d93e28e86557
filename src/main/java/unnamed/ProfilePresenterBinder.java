package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

public final class ProfilePresenterBinder {

    /**
     * Must run before the fragment's onCreateView, which passes presenter to the user-info item.
     */
    public static void setPresenter(NaviProfileFragment profileFragment, ProfilePagePresenter presenter) {
        profileFragment.presenter = presenter;
    }
}
