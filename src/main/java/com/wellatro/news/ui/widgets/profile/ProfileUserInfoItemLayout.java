/*
 * Shows the signed-in user's profile header and serves as the view for an IProfilePagePresenter.
 * setProfilePresenter stores the presenter, gives it the current account's utk and attaches this
 * view. The presenter then delivers data through showUserInfoData, which binds it to the header.
 * refresh asks the presenter to reload, and onDestroy releases the header, then destroys and drops
 * the presenter.
 */
package com.wellatro.news.ui.widgets.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.news.profile.ui.widget.NaviProfileUserHeader;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AccountManager;
import unnamed.Account2;
import unnamed.ChannelConfig;
import unnamed.UserProfile;

/**
 * Header showing the user's profile, fed by an IProfilePagePresenter through its View.
 */
public class ProfileUserInfoItemLayout extends YdFrameLayout implements IProfilePagePresenter.View {
    public ProfileUserInfoItemLayout(Context context) {
        super(context);
        initViews();
    }

    public ProfileUserInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProfileUserInfoItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private boolean initialized = false;
    private NaviProfileUserHeader userHeader;
    private View loadingView;

    public IProfilePagePresenter presenter;

    private void initViews() {
        initialized = true;
        inflate(getContext(), R.layout.navibar_profile_user_info_item, this);
        userHeader = (NaviProfileUserHeader) findViewById(R.id.user_profile_header_container);
        // The header is forced to wrap its content height with zero padding, overriding the size
        // and padding the inflated layout gave it.
        FrameLayout.LayoutParams params = (LayoutParams) userHeader.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        userHeader.setPadding(0, 0, 0, 0);
        userHeader.setLayoutParams(params);
        loadingView = findViewById(R.id.loadingAnimation);
    }

    /**
     * Needs setProfilePresenter to have run first, because presenter is used without a null check.
     * It tests the utk of the account passed in, but sets the user id from AccountManager's
     * current account. An empty utk makes this a no-op.
     */
    public void loadUserInfo(@NonNull Account2 channelConfig) {
        if (!TextUtils.isEmpty(channelConfig.utk)) {
            presenter.setUserId(getUtk());
            userHeader.bindHeader(presenter, null);
        }
    }

    public void refresh() {
        // Before a presenter is set, or after onDestroy has cleared it, this does nothing.
        if (presenter != null) {
            presenter.loadUserInfo();
        }
    }

    private String getUtk() {
        return AccountManager.getInstance().getAccount().utk;
    }

    public void setProfilePresenter(IProfilePagePresenter presenter){
        this.presenter = presenter;
        presenter.setUserId(getUtk());
        presenter.attachView(this);
    }

    @Override
    public Context context() {
        return null;
    }

    @Override
    public void showUserInfoData(UserProfile userProfile) {
        userHeader.bindUser(userProfile);
    }

    @Override
    public void setMyProfile(boolean isMyProfile) {

    }

    @Override
    public void setIsInBlackList(boolean isInBlackList) {

    }

    public void onDestroy(){
        initialized = false;
        if (userHeader != null) {
            userHeader.release();
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
