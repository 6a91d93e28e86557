package com.wellatro.news.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;

import com.wellatro.news.R;
import com.wellatro.news.profile.ui.widget.ProfileToolbar;
import com.wellatro.news.profile.ui.widget.ProfileUserHeader;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.DataManager;
import unnamed.ProfileFeedFragment;
import unnamed.ReportHelper;
import unnamed.UserProfile;

/**
 * A user's profile page: the collapsing user header with its toolbar, and the user's feed below.
 * The user is the one whose id came in the "uid" extra; the presenter is injected on create.
 */
public class ProfileFeedActivityV2 extends HipuBaseAppCompatActivity implements IProfilePagePresenter.View,
        AppBarLayout.OnOffsetChangedListener {
    public ProfilePagePresenter presenter;
    private ProfileUserHeader userHeader;
    private ProfileToolbar toolbar;
    private ProfileFeedFragment currentFragment;
    private boolean myProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_feed_activity);
        String userId = getIntent().getStringExtra("uid");
        DataManager.getInstance().getProfileFeedInjector().inject(this);
        presenter.setUserId(userId);
        presenter.attachView(this);
        presenter.initMyProfile();

        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.app_bar);
        appBar.addOnOffsetChangedListener(this);
        userHeader = (ProfileUserHeader) findViewById(R.id.profile_user_header);
        userHeader.bindHeader(myProfile, presenter, appBar);
        toolbar = (ProfileToolbar) findViewById(R.id.profile_toolbar);
        toolbar.bindToolbar(myProfile, presenter);
        findViewById(R.id.toolbar_more).setOnClickListener(v -> showMoreActions());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profile_feed_container, ProfileFeedFragment.newInstance(userId, 0, ""))
                    .commit();
        }
        presenter.loadUserInfo();
        if (!myProfile) {
            presenter.checkFollowStatus();
        }
    }

    /**
     * Both take how far the header is still expanded (1 fully, 0 collapsed): the header fades as it
     * scrolls away and the toolbar's contents show once it is mostly gone.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float expanded = range > 0 ? 1f + verticalOffset / (float) range : 1f;
        userHeader.setHeaderAlpha(expanded);
        toolbar.setFullToolbarAlpha(expanded);
    }

    @Override
    public void showUserInfoData(UserProfile userProfile) {
        userHeader.bindUser(userProfile);
        toolbar.bindUser(userProfile);
    }

    @Override
    public void setMyProfile(boolean isMyProfile) {
        myProfile = isMyProfile;
    }

    @Override
    public void setIsInBlackList(boolean isInBlackList) {
        userHeader.setIsInBlackList(isInBlackList);
    }

    /** The toolbar's more button: block the user, or report them. */
    private void showMoreActions() {
        String[] actions = {getString(R.string.profile_block), getString(R.string.profile_report)};
        new AlertDialog.Builder(this).setItems(actions, (dialog, which) -> {
            if (which == 0) {
                presenter.addToBlacklist();
            } else {
                ReportHelper.reportUser(this, presenter.getUserId());
            }
        }).show();
    }

    /** The feed fragment on show. */
    public void setCurrentFragment(ProfileFeedFragment fragment) {
        currentFragment = fragment;
    }

    public ProfileFeedFragment getCurrentFragment() {
        return currentFragment;
    }

    /** The feed found the user cannot be followed from here: both follow buttons go. */
    public void disableFollowBtn() {
        userHeader.hideFollowButton();
        toolbar.hideFollowButton();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onDestroy() {
        userHeader.release();
        toolbar.release();
        super.onDestroy();
    }
}
