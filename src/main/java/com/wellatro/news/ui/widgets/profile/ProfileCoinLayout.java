/*
 * Shows the profile's coin strip and daily check-in button. CoinAdapter renders one grid cell per
 * coin slot from AccountManager's profile data. A tap from a signed-in, non-guest account sends a
 * CheckinRequest, and the button stays disabled while it runs. CheckInCallback holds the layout
 * weakly. On success or an already-checked-in reply it records the check-in and locks the button.
 * On real success it enables the next slot and either floats a "+N" label or, when the last slot
 * is filled, shows CoinBoxWidget. The click listener is attached only through setCheckedIn(false),
 * so refresh or updateCheckInState must run before a tap does anything.
 */
package com.wellatro.news.ui.widgets.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.CheckinPrizeManager;
import unnamed.CheckinRequest;
import unnamed.CoinBoxWidget;
import unnamed.FlaggedValue;
import unnamed.LoginSource;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.ResponseState;
import unnamed.ScreenUtil;
import unnamed.StatEvent;
import unnamed.TaskException;
import unnamed.ToastUtils;

@NBSInstrumented
public class ProfileCoinLayout extends YdRelativeLayout implements View.OnClickListener {
    /**
     * Disabled while a request is pending, and for good once checked in.
     */
    private TextView checkInButton;
    private CoinAdapter coinAdapter;
    private TextView animateView;
    /**
     * Non-null only while an animation runs; the listener clears it on end or cancel.
     */
    private AnimatorSet animatorSet;

    public ProfileCoinLayout(Context context) {
        super(context);
    }

    public ProfileCoinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileCoinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // No listener is attached here; setCheckedIn(false) adds it later.
        checkInButton = (TextView) findViewById(R.id.check_in);

        GridView grid = (GridView) findViewById(R.id.grid);
        coinAdapter = new CoinAdapter(getContext());
        grid.setAdapter(coinAdapter);

        animateView = (TextView) findViewById(R.id.animate);
        // Hidden until playCoinAnimation shows it.
        animateView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.check_in: {
                // Disabled first so repeated taps cannot send a second request while one is
                // pending.
                checkInButton.setEnabled(false);

                Account2 account = AccountManager.getInstance().getCurrentAccount();
                // No account or a guest opens login instead. The button is re-enabled at once
                // because no request was sent.
                if (account == null || account.isGuest()) {
                    NormalLoginActivity.launch(getContext(), LoginSource.UNKNOW, false);
                    checkInButton.setEnabled(true);
                } else {
                    // The callback restores the button when the request finishes or is cancelled.
                    new CheckinRequest(new CheckInCallback(this)).send();
                }

                // Logged on every tap, whether or not a request was sent.
                new StatEvent.EventBuilder(801).columnId(136).pageId(831).send();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * true sets the checked-in label and disables the button. false only attaches the click
     * listener and leaves text and enabled state as they are.
     */
    private void setCheckedIn(boolean checked) {
        if (checked) {
            checkInButton.setText("已签到");
            checkInButton.setEnabled(false);
        } else {
            checkInButton.setOnClickListener(this);
        }
    }

    /**
     * Refreshes both the button and the coins; refreshCoins and updateCheckInState each do one of
     * the two.
     */
    public void refresh() {
        setCheckedIn(CheckinPrizeManager.isCheckedIn());
        coinAdapter.reload();
    }

    public void refreshCoins() {
        coinAdapter.reload();
    }

    public void updateCheckInState() {
        setCheckedIn(CheckinPrizeManager.isCheckedIn());
    }

    public void cancelAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            // Cancelling fires the listener, which hides the label and clears animatorSet.
            animatorSet.cancel();
        }
    }

    /**
     * Scale-up runs 0 to 600 ms, then the rise runs 600 to 3600 ms. Because the builder ties
     * alphaAnim to scaleXAnim, the fade starts after its 1200 ms delay and runs 1200 to 1900 ms.
     */
    void playCoinAnimation(final int coins) {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(animateView, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(animateView, "scaleY", 0f, 1f);
        scaleXAnim.setDuration(600);
        scaleYAnim.setDuration(600);
        scaleXAnim.setInterpolator(new AccelerateInterpolator());
        scaleYAnim.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator upAnim = ObjectAnimator.ofFloat(animateView, "translationY", 0f,
                -ScreenUtil.toDp((float) ((MarginLayoutParams) animateView.getLayoutParams()).topMargin));
        upAnim.setDuration(3000);
        upAnim.setInterpolator(new LinearInterpolator());

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(animateView, "alpha", 1f, 0f);
        alphaAnim.setDuration(700);
        alphaAnim.setStartDelay(1200);
        alphaAnim.setInterpolator(new LinearInterpolator());

        // Cancel must come before the new set is assigned. The old set's listener nulls
        // animatorSet, and doing it later would wipe the new reference.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animateView.setVisibility(GONE);
                animatorSet = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateView.setVisibility(GONE);
                animatorSet = null;
            }
        });
        // Every with and before here is relative to scaleXAnim, the animation passed to play.
        animatorSet.play(scaleXAnim).with(scaleYAnim).before(upAnim).with(alphaAnim);
        animateView.setVisibility(VISIBLE);
        animateView.setText("+" + coins);
        // Resets alpha and translation that an earlier run may have left faded or moved.
        animateView.setAlpha(1f);
        animateView.setTranslationY(0f);
        animatorSet.start();
    }

    void showRewardDialog(int coins) {
        // Requires this layout's context to be an Activity.
        new CoinBoxWidget((Activity) ProfileCoinLayout.this.getContext()).show(coins);
    }

    static final class CoinAdapter extends BaseAdapter {
        /**
         * The 7 is only an initial capacity; the list takes as many items as the profile data
         * holds.
         */
        private final List<FlaggedValue> coins = new ArrayList<>(7);
        private final LayoutInflater inflater;

        @Override
        public Object getItem(int i) {
            return getCoin(i);
        }

        private CoinAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            coins.addAll(AccountManager.getInstance().getProfileData().getCoinItems());
        }

        /**
         * Copies the profile data's current slots again; applyReward changes those objects first,
         * then calls this.
         */
        void reload() {
            coins.clear();
            coins.addAll(AccountManager.getInstance().getProfileData().getCoinItems());
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return coins.size();
        }

        public FlaggedValue getCoin(int position) {
            return coins.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so both branches set visibility and background to clear state
            // left by the old row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.navibar_profile_coin_item, parent, false);
            }

            FlaggedValue coin = getCoin(position);

            TextView count = (TextView) convertView.findViewById(R.id.count);
            ImageView surprise = (ImageView) convertView.findViewById(R.id.surprise);

            String value = coin.getValue();
            // A disabled last slot shows the box image instead of a count. With 7 slots, position
            // 6 shows the box until it is enabled, then shows "+value".
            if (position == getCount() - 1 && !coin.isEnabled()) {
                surprise.setVisibility(VISIBLE);
                count.setVisibility(GONE);
                surprise.setImageResource(R.drawable.coin_box);
                convertView.setBackgroundDrawable(null);
            } else {
                surprise.setVisibility(GONE);
                count.setVisibility(VISIBLE);
                count.setText("+" + value);
                // Enabled and disabled slots get different text colours and backgrounds.
                count.setTextColor(coin.isEnabled() ? 0xffE78E05 : 0xffd7d7d7);
                convertView.setBackgroundResource(coin.isEnabled() ? R.drawable.coin_bg : R.drawable.coin_bg_dis);
            }
            return convertView;
        }
    }

    static final class CheckInCallback implements RequestListener {
        /**
         * Weak, so a pending request does not keep the layout alive; each use checks for null.
         */
        private final WeakReference<ProfileCoinLayout> layoutRef;

        private CheckInCallback(ProfileCoinLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onRequestFinished(RequestResult result) {
            final CheckinRequest request = (CheckinRequest) result;
            ResponseState state = request.getResponseState();
            ApiResult apiResult = request.getResult();

            // Success needs both a good transport state and a successful API result. The error
            // text comes from the exception or from the API.
            boolean success = true;
            String error = null;
            if (!state.isSuccess()) {
                success = false;
                TaskException e = state.getException();
                if (e != null) {
                    error = e.getMessage();
                }
            } else if (!apiResult.isSuccess()) {
                success = false;
                error = apiResult.getErrorMessage();
            }

            boolean isAlreadyCheckedIn = CheckinRequest.isAlreadyCheckedIn(apiResult.getCode());
            // Fallback messages used when no error text came back, chosen by whether the code
            // means already checked in.
            if (!success && TextUtils.isEmpty(error)) {
                if (isAlreadyCheckedIn) {
                    error = "今日已签到";
                } else {
                    error = "签到失败，请稍后重试";
                }
            }

            ProfileCoinLayout layout = layoutRef.get();
            // An already-checked-in reply is treated as done. The check-in is recorded and the
            // button locked, but no reward is given.
            if (success || isAlreadyCheckedIn) {
                // Recorded even if the layout has been collected.
                CheckinPrizeManager.markCheckedIn();

                if (layout != null) {
                    layout.setCheckedIn(true);
                }

                if (success) {
                    applyReward(layout, request.getRewardCoins());
                }
            } else {
                // On failure the toast shows the error and the button is re-enabled so the user
                // can retry.
                ToastUtils.showToast(error, false);

                if (layout != null) {
                    layout.checkInButton.setEnabled(true);
                }
            }
        }

        @Override
        public void onCancel() {
            ProfileCoinLayout layout = layoutRef.get();
            if (layout != null) {
                layout.checkInButton.setEnabled(true);
            }
        }

        /**
         * Enables the first disabled slot in the shared profile list and stores the reward in it
         * when positive. The layout is then updated; if that filled the last slot, the dialog
         * shows instead of the animation. For example, with six of seven slots enabled, slot seven
         * is enabled and CoinBoxWidget shows the reward.
         */
        private static void applyReward(ProfileCoinLayout layout, int rewardCoins) {
            List<FlaggedValue> coins = AccountManager.getInstance().getProfileData().getCoinItems();
            for (FlaggedValue coin : coins) {
                if (coin.isEnabled()) {
                    continue;
                }

                coin.setEnabled(true);
                if (rewardCoins > 0) {
                    coin.setValue(String.valueOf(rewardCoins));
                }
                break;
            }

            if (layout != null) {
                layout.coinAdapter.reload();
                if (coins.get(coins.size() - 1).isEnabled()) {
                    layout.showRewardDialog(rewardCoins);
                } else {
                    layout.playCoinAnimation(rewardCoins);
                }
            }
        }
    }
}
