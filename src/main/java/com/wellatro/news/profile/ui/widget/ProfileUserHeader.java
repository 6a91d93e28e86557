/*
 * Renders the expanded header of a profile page: portrait, name, counts, a collapsible
 * introduction, and an action that depends on whose profile it is. One's own profile gets an
 * edit-profile button; anyone else gets a follow button or an unblock action. bindHeader must come
 * first: it records isSelf and the presenter, looks up every view, chooses the action, disables
 * the counts and registers on the default EventBus. bindUser fills the views from a UserProfile,
 * enables the counts, wires the follow button and schedules a one-time layout check that collapses
 * a long introduction. Bus events keep the follow button and fans count current, setHeaderAlpha
 * fades the header, and release unregisters and clears the presenter.
 */
package com.wellatro.news.profile.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ItemPositionEvent;
import unnamed.Preconditions3;
import unnamed.StateChangeEvent;
import unnamed.StatEvent;
import unnamed.UserProfile;

@NBSInstrumented
public class ProfileUserHeader extends YdLinearLayout implements View.OnClickListener {
    private IProfilePagePresenter presenter;

    private YdTextView infoText;
    private YdTextView expandButton;
    private YdRoundedImageView portrait;
    private YdTextView followingCount;
    private YdTextView following;
    private YdTextView fansCount;
    private YdTextView fans;
    private YdTextView username;
    private YdProgressButton followButton;
    private TextView removeFromBlacklistView;
    private YdTextView profileBtn;
    private View middleDivider;

    /**
     * Set by bindUser; until then both event handlers ignore every event, because each requires it
     * to be non-null.
     */
    private UserProfile profileUser;
    /**
     * Fixed by bindHeader; it decides whether the edit button or the follow and unblock actions
     * appear, and whether bindUser and setIsInBlackList touch the follow button.
     */
    private boolean isSelf;

    public ProfileUserHeader(Context context) {
        super(context);
    }

    public ProfileUserHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileUserHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before bindUser, setHeaderAlpha and the click and event handlers, which all use the
     * views found here. presenter is stored before isInBlacklist runs, because that check goes
     * through it.
     */
    public void bindHeader(boolean isSelf, @NonNull IProfilePagePresenter presenter, AppBarLayout appBarLayout) {
        Preconditions3.checkNotNull(presenter);

        this.presenter = presenter;
        this.isSelf = isSelf;

        username = (YdTextView) findViewById(R.id.username);
        followButton = (YdProgressButton) findViewById(R.id.follow_btn);
        removeFromBlacklistView = (TextView) findViewById(R.id.remove_from_blacklist);
        profileBtn = (YdTextView) findViewById(R.id.profile_btn);

        if (isSelf) {
            removeFromBlacklistView.setVisibility(GONE);
            followButton.setVisibility(GONE);
            profileBtn.setVisibility(VISIBLE);
            // Placing the name to the left of the edit button keeps a long name from running under
            // it. The cast requires username's parent to be a RelativeLayout.
            profileBtn.setOnClickListener(this);
            ((RelativeLayout.LayoutParams) username.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.profile_btn);
        } else {
            if (isInBlacklist()) {
                removeFromBlacklistView.setVisibility(VISIBLE);
                followButton.setVisibility(GONE);
                removeFromBlacklistView.setOnClickListener(this);
            } else {
                removeFromBlacklistView.setVisibility(GONE);
                followButton.setVisibility(VISIBLE);
            }
            profileBtn.setVisibility(GONE);
            // The follow button starts unselected and disabled; only a StateChangeEvent with
            // enabled false turns it back on.
            followButton.setSelected(false);
            followButton.setEnabled(false);
        }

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
        infoText = (YdTextView) findViewById(R.id.info);
        expandButton = (YdTextView) findViewById(R.id.expend);
        expandButton.setOnClickListener(this);

        portrait = (YdRoundedImageView) findViewById(R.id.portrait);
        portrait.setRoundAsCircle(true);

        middleDivider = findViewById(R.id.middleDivider);

        // Guarded because EventBus throws when the same subscriber is registered twice, as would
        // happen if bindHeader ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void hideFollowButton() {
        if (followButton != null) {
            followButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.remove_from_blacklist:
                // This branch builds stat event 3265 with action LiftBlack but does not swap the
                // visible action itself; setIsInBlackList does that.
                presenter.removeFromBlacklist();
                new StatEvent.StatEventBuilder(3265)
                        .setAction("LiftBlack")
                        .build();
                break;
            case R.id.following:
            case R.id.following_count:
                presenter.openFollowList();
                break;
            case R.id.fans:
            case R.id.fans_count:
                presenter.openFansList();
                break;
            case R.id.profile_btn:
                presenter.editProfile();
                break;
            // INVISIBLE hides the button but keeps its space. The text is allowed up to 3 lines,
            // so a longer introduction is still cut.
            case R.id.expend:
                expandButton.setVisibility(View.INVISIBLE);
                infoText.setMaxLines(3);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Delegates to presenter.isBlocked(), so a presenter must be set.
     */
    private boolean isInBlacklist() {
        return presenter.isBlocked();
    }

    public void bindUser(UserProfile user) {
        profileUser = user;
        username.setText(profileUser.nickname);
        // A negative count is shown as 0, so a followerCount of -3 displays "0". Enabling the
        // counts here lets taps reach the presenter.
        followingCount.setText(String.valueOf(profileUser.followingCount >= 0 ? profileUser.followingCount : 0));
        followingCount.setEnabled(true);
        following.setEnabled(true);
        fansCount.setText(String.valueOf(profileUser.followerCount >= 0 ? profileUser.followerCount : 0));
        fansCount.setEnabled(true);
        fans.setEnabled(true);

        if (!TextUtils.isEmpty(profileUser.profileUrl)) {
            portrait.setImageUrl(profileUser.profileUrl, 3, true);
        }

        // Skipped for one's own profile. Otherwise the presenter checks the follow status, and the
        // button is wired so a click while selected (already following) unfollows and a click
        // while unselected follows.
        if (!isSelf) {
            presenter.checkFollowStatus();
            followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
                @Override
                public void onClickInSelectedState(View view) {
                    presenter.unfollowUser();
                }

                @Override
                public void onClickInUnSelectedState(View view) {
                    presenter.followUserWithLogin();
                }
            });
        }

        infoText.setText(profileUser.intro);
        // The line count is only valid after the text has been laid out, so the collapse check
        // runs in infoLayoutListener instead of here.
        infoText.getViewTreeObserver().addOnGlobalLayoutListener(infoLayoutListener);
    }

    /**
     * Maps the ratio so the header is transparent at 0.5 or below and opaque at 1. For example,
     * 0.75 gives alpha 0.5, and 0.4 gives -0.2, which is clamped to 0. This runs opposite to
     * ProfileToolbar.setFullToolbarAlpha, which is opaque at a ratio of 0.
     */
    public void setHeaderAlpha(float ratio) {
        ratio = (ratio - 0.5f) * 2;
        if (ratio < 0) {
            ratio = 0;
        }

        infoText.setAlpha(ratio);
        followingCount.setAlpha(ratio);
        fansCount.setAlpha(ratio);
        username.setAlpha(ratio);
        portrait.setAlpha(ratio);
        profileBtn.setAlpha(ratio);
        followButton.setAlpha(ratio);
        removeFromBlacklistView.setAlpha(ratio);
        following.setAlpha(ratio);
        fans.setAlpha(ratio);
        middleDivider.setAlpha(ratio);
        expandButton.setAlpha(ratio);
    }

    // Collapses the introduction to one line and shows the expand button once it wraps
    private final ViewTreeObserver.OnGlobalLayoutListener infoLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Removing the listener on its first call makes the check run once per bindUser.
        // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), so older versions use
        // the deprecated removeGlobalOnLayoutListener.
        @Override
        public void onGlobalLayout() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                infoText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                infoText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            if (infoText.getLineCount() > 1) {
                expandButton.setVisibility(View.VISIBLE);
                infoText.setMaxLines(1);
            }
        }

    };

    /**
     * Pairs with the registration in bindHeader. After this, the click handlers and isInBlacklist
     * have no presenter to call, so it belongs at teardown.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter = null;
    }

    /**
     * Runs on the main thread, only for events whose key equals the bound user's utk. enabled true
     * means a follow request is in progress, so the button is disabled and shows progress. enabled
     * false stops the progress, re-enables the button and sets selected from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(StateChangeEvent event) {
        if (profileUser != null && event != null &&
                TextUtils.equals(event.key, profileUser.utk)) {
            if (event.enabled) {
                followButton.setEnabled(false);
                followButton.start();
            } else {
                followButton.setEnabled(true);
                followButton.stop();
                followButton.setSelected(event.selected);
            }
        }
    }

    /**
     * Parses the count currently shown, so it relies on fansCount holding a plain integer as
     * written by bindUser. Position 0 adds one and any other position subtracts one, floored at
     * zero; for example, "12" with position 2 becomes "11".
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

    /**
     * The action shown is decided by presenter.isBlocked() through isInBlacklist. The unblock
     * click listener is attached only when that action becomes visible, and one's own profile is
     * left unchanged.
     */
    public void setIsInBlackList(boolean isInBlackList) {
        if (!isSelf) {
            if (isInBlacklist()) {
                removeFromBlacklistView.setVisibility(VISIBLE);
                followButton.setVisibility(GONE);
                removeFromBlacklistView.setOnClickListener(this);
            } else {
                removeFromBlacklistView.setVisibility(GONE);
                followButton.setVisibility(VISIBLE);
            }
        }
    }
}
