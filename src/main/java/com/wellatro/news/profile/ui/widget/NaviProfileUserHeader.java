/*
 * Shows a user's header in a navigation profile area: name, portrait, following and fans counts,
 * and an account tip whose visibility and margins depend on the account type. bindHeader must run
 * first, because it looks up every child view, wires the clicks and disables the count views.
 * bindUser then fills those views from a UserProfile and enables the counts. Clicks go to the
 * presenter for the follow and fans lists, or open the account's profile feed. While registered on
 * the default EventBus, fan-count events adjust the shown number in place; release unregisters the
 * view and drops the presenter.
 */
package com.wellatro.news.profile.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.ItemPositionEvent;
import unnamed.Preconditions3;
import unnamed.ScreenUtil;
import unnamed.StatEvent;
import unnamed.UserProfile;

@NBSInstrumented
public class NaviProfileUserHeader extends YdLinearLayout implements View.OnClickListener {

    private IProfilePagePresenter presenter;
    private YdRoundedImageView portrait;
    private TextView accountTip;
    private YdTextView followingCount;
    private YdTextView following;
    private YdTextView fansCount;
    private YdTextView fans;
    private YdTextView username;
    /**
     * Set by bindUser and null until then, which makes onUpdateFansCountEvent ignore every event.
     */
    private UserProfile profileUser;

    public NaviProfileUserHeader(Context context) {
        super(context);
    }

    public NaviProfileUserHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviProfileUserHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run once the layout's children exist and before bindUser, which uses the views found
     * here. The count and label views start disabled, so they cannot open a list until bindUser
     * supplies real counts.
     */
    public void bindHeader(@NonNull IProfilePagePresenter presenter, AppBarLayout appBarLayout) {
        Preconditions3.checkNotNull(presenter);
        this.presenter = presenter;

        username = (YdTextView) findViewById(R.id.username);
        username.setOnClickListener(this);

        following = (YdTextView) findViewById(R.id.following);
        following.setEnabled(false);
        following.setOnClickListener(this);
        followingCount = (YdTextView) findViewById(R.id.following_count);
        followingCount.setEnabled(false);
        followingCount.setOnClickListener(this);
        fans = (YdTextView) findViewById(R.id.fans);
        fans.setEnabled(false);
        fans.setOnClickListener(this);
        fansCount = (YdTextView) findViewById(R.id.fans_count);
        fansCount.setEnabled(false);
        fansCount.setOnClickListener(this);

        portrait = (YdRoundedImageView) findViewById(R.id.portrait);
        portrait.setRoundAsCircle(true);
        portrait.setOnClickListener(this);

        findViewById(R.id.profile_ch_go).setOnClickListener(this);
        accountTip = (TextView) findViewById(R.id.oppoAccountTip);
        updateAccountTip();
    }

    @Override
    public void onClick(View view) {
        // The tracing engine's enter and exit calls wrap the whole switch, so any new case must
        // still fall through to the exit call below.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.following:
            case R.id.following_count:
                presenter.openFollowList();
                break;
            case R.id.fans:
            case R.id.fans_count:
                presenter.openFansList();
                break;
            case R.id.portrait:
            case R.id.username:
            case R.id.profile_ch_go:
                openProfileFeed();
                break;
            case R.id.profile_btn:
                presenter.editProfile();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Reads the current account from AccountManager and does nothing when its utk is empty.
     * Otherwise it builds stat event 910 with area 17 and opens ProfileFeedActivity for that utk.
     * The profile passed to bindUser is not used here.
     */
    public void openProfileFeed() {
        Account2 account2 = AccountManager.getInstance().getAccount();
        if (!TextUtils.isEmpty(account2.utk)) {
            new StatEvent.StatEventBuilder(910).setArea(17).build();
            if (getContext() != null) {
                ProfileFeedActivity.launchActivity(getContext(), account2.utk);
            }
        }
    }

    public void bindUser(UserProfile user) {
        profileUser = user;
        username.setText(profileUser.nickname);
        // A negative count is shown as 0, so a followingCount of -1 displays "0". Enabling the
        // views here is what lets taps reach openFollowList and openFansList.
        followingCount.setText(String.valueOf(profileUser.followingCount >= 0 ? profileUser.followingCount : 0));
        followingCount.setEnabled(true);
        following.setEnabled(true);
        fansCount.setText(String.valueOf(profileUser.followerCount >= 0 ? profileUser.followerCount : 0));
        fansCount.setEnabled(true);
        fans.setEnabled(true);

        // An empty or null profileUrl leaves whatever image the portrait already had.
        if (!TextUtils.isEmpty(profileUser.profileUrl)) {
            portrait.setImageUrl(profileUser.profileUrl, 3, true);
        }
        updateAccountTip();
    }


    /**
     * When AccountUtils reports the matching account type, shows the tip with 3dp above and 6dp
     * below; otherwise hides it as INVISIBLE with zero margins, which still keeps its space. The
     * cast needs the tip's parent to be a RelativeLayout. It also registers this view on the
     * default EventBus, guarded because registering the same subscriber twice throws.
     */
    private void updateAccountTip() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) accountTip.getLayoutParams();
        if (AccountUtils.isOppoAccount()) {
            lp.topMargin = ScreenUtil.dpToPx(3.0F);
            lp.bottomMargin = ScreenUtil.dpToPx(6.0F);
            accountTip.setVisibility(VISIBLE);
        } else {
            lp.topMargin = ScreenUtil.dpToPx(0.0F);
            lp.bottomMargin = ScreenUtil.dpToPx(0.0F);
            accountTip.setVisibility(INVISIBLE);
        }
        accountTip.setLayoutParams(lp);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pairs with the registration made through updateAccountTip, and also clears this view's
     * reference to the presenter.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter = null;
    }

    /**
     * Runs on the main thread so the TextView can be changed, and only for events whose itemId
     * equals the bound user's utk. It parses the count currently shown, adds one when position is
     * 0 and subtracts one for any other position, then floors at zero. For example, "5" with
     * position 0 becomes "6", and "0" with position 1 stays "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFansCountEvent(ItemPositionEvent event) {
        if (profileUser != null && event != null &&
                TextUtils.equals(event.itemId, profileUser.utk) &&
                fansCount != null) {
            int currentFansCount = Integer.valueOf(fansCount.getText().toString());
            if (event.position == 0) {
                currentFansCount++;
            } else {
                currentFansCount--;
            }
            if (currentFansCount < 0) {
                currentFansCount = 0;
            }
            fansCount.setText(String.valueOf(currentFansCount));
        }
    }
}
