/*
 * Provides the collapsed toolbar of a profile page: the nickname and, for someone else's profile,
 * either a follow button or a remove-from-blacklist action. bindToolbar looks up the views, hides
 * both actions on one's own profile, picks one action from the blocked state and registers on the
 * default EventBus. bindUser then sets the nickname and wires the follow button to the presenter.
 * Follow-state events drive the button's progress and selected state, blacklist-change events
 * re-pick the visible action, setFullToolbarAlpha fades the content by a caller-supplied ratio,
 * and release unregisters from the bus.
 */
package com.wellatro.news.profile.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataCenter;
import unnamed.ChannelProvider;
import unnamed.EmptyEvent;
import unnamed.Preconditions3;
import unnamed.StateChangeEvent;
import unnamed.StatEvent;
import unnamed.ThemeAware;
import unnamed.UserProfile;

@NBSInstrumented
public class ProfileToolbar extends YdRelativeLayout implements View.OnClickListener, ThemeAware {
    private IProfilePagePresenter presenter;
    private YdProgressButton followButton;
    private YdTextView nickname;
    private UserProfile profileUser;
    private TextView removeFromBlacklistView;
    /**
     * Set by bindToolbar. When true, the follow and blacklist actions stay hidden, and bindUser
     * and onBlacklistChange skip them.
     */
    private boolean isSelf;
    private View bottomDivider;

    public ProfileToolbar(Context context) {
        super(context);
    }

    public ProfileToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before bindUser and before any bus event arrives, since both use the views found
     * here. presenter is assigned first because isInBlacklist reads presenter.getUserId(). The
     * follow button starts unselected and disabled, and only onUpdateEvent re-enables it.
     */
    public void bindToolbar(boolean isSelf, IProfilePagePresenter presenter) {
        Preconditions3.checkNotNull(presenter);
        this.presenter = presenter;
        this.isSelf = isSelf;
        ImageButton moreButton = (ImageButton) findViewById(R.id.toolbar_more);
        followButton = (YdProgressButton) findViewById(R.id.toolbar_follow_btn);
        removeFromBlacklistView = (TextView) findViewById(R.id.toolbar_remove_from_blacklist);
        if (isSelf) {
            moreButton.setVisibility(GONE);
            followButton.setVisibility(GONE);
            removeFromBlacklistView.setVisibility(GONE);
        } else {
            if (isInBlacklist()) {
                removeFromBlacklistView.setVisibility(VISIBLE);
                followButton.setVisibility(GONE);
                // The click listener is attached only on this path; onBlacklistChange attaches it
                // too if the user becomes blocked later.
                removeFromBlacklistView.setOnClickListener(this);
            } else {
                removeFromBlacklistView.setVisibility(GONE);
                followButton.setVisibility(VISIBLE);
            }
            followButton.setSelected(false);
            followButton.setEnabled(false);
        }
        nickname = (YdTextView) findViewById(R.id.toolbar_nickname);
        bottomDivider = findViewById(R.id.bottomDivider);

        // Guarded because EventBus throws when the same subscriber is registered twice, as would
        // happen if bindToolbar ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void hideFollowButton() {
        if (followButton != null) {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the channel provider held by DataCenter whether the presenter's user id is blocked, and
     * returns false when no provider is available.
     */
    private boolean isInBlacklist() {
        boolean isInBlacklist = false;
        ChannelProvider channelProvider = DataCenter.getInstance().getChannelStore().getProvider();
        if (channelProvider != null) {
            isInBlacklist = channelProvider.isBlocked(presenter.getUserId());
        }
        return isInBlacklist;
    }

    public void bindUser(UserProfile user) {
        Preconditions3.checkNotNull(user);
        profileUser = user;
        nickname.setText(profileUser.nickname);
        // One's own profile has no follow button to wire. For anyone else, the presenter is asked
        // to check the follow status, and the button stays disabled until a matching
        // StateChangeEvent arrives.
        if (!isSelf) {
            presenter.checkFollowStatus();
            // The selected state stands for "already following": a click while selected unfollows,
            // and a click while unselected follows.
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
    }

    /**
     * A ratio above 0.5 snaps to fully transparent; otherwise alpha is 1 minus the ratio. For
     * example, 0.2 gives 0.8, 0.5 gives 0.5 and 0.6 gives 0.
     */
    public void setFullToolbarAlpha(float ratio) {
        if (ratio > 0.5) {
            ratio = 1;
        }

        ratio = 1f - ratio;
        followButton.setAlpha(ratio);
        removeFromBlacklistView.setAlpha(ratio);
        nickname.setAlpha(ratio);
        bottomDivider.setAlpha(ratio);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.toolbar_remove_from_blacklist:
                // This view does not swap its actions after asking the presenter to unblock; that
                // happens only when an EmptyEvent reaches onBlacklistChange.
                presenter.removeFromBlacklist();
                new StatEvent.StatEventBuilder(3265)
                        .setAction("LiftBlack")
                        .build();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles only events whose key equals the bound user's utk. enabled true marks a request in
     * progress, so the button is disabled and its progress started. enabled false stops the
     * progress, re-enables the button and applies selected as the follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(StateChangeEvent event) {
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
     * Every EmptyEvent re-reads the blocked state and swaps between the unblock action and the
     * follow button; one's own profile is left alone. Becoming unblocked leaves the follow
     * button's enabled and selected state as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistChange(EmptyEvent event) {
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
