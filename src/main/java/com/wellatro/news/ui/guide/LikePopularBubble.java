/*
 * A clickable bubble that shows the account avatar and is shown or suppressed according to a mode
 * value and experiment flags. A show request is honoured only when the current channel id is
 * "g181" and the previous one is "-998". Mode 0 shows at once, mode -1 shows at once unless the
 * "none" experiment is active, and mode 1 is debounced through a single reusable runnable that
 * fires one second after the latest request. A PopularTipsHideEvent received over EventBus sets
 * two static flags shared by every instance, cancels any pending show and hides the bubble. A
 * click hides it, reports a click stat for the last requested mode and opens channel "-999".
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalDataCenter;
import unnamed.PopularTipsHideEvent;
import unnamed.ChannelNaviFragment;
import unnamed.AnimationHelper;
import unnamed.ExperimentConfig;
import unnamed.StatEvent;

@NBSInstrumented
public class LikePopularBubble extends FrameLayout implements View.OnClickListener {

    /**
     * The only deferred show; it is reused, so at most one is queued at a time.
     */
    private PendingShow pendingShow;
    /**
     * Visibility captured by hide, so that restoreVisibility can bring the bubble back.
     */
    private int lastVisibility = View.GONE;
    /**
     * The mode passed to the most recent show call that got past the visibility check, whether or
     * not anything was shown. The initial -1 matches the -1 branch in reportClick.
     */
    private int lastMode = -1;
    /**
     * Static, so shared across instances; in this class they are set only by onPopularChannelEnter
     * and never cleared. Once set, they block mode 0 and mode 1 shows respectively.
     */
    public static boolean popularEntered = false;
    public static boolean popularPending = false;

    public LikePopularBubble(Context context) {
        super(context);
        initView();
    }

    public LikePopularBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LikePopularBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.guide_like_popular_bubble_layout, this, true);
        YdRoundedImageView avatar = findViewById(R.id.account_image);
        avatar.setRoundAsCircle(true);
        String avatarUrl = GlobalDataCenter.getInstance().getAccount().profileUrl;
        // The avatar URL is applied only for non-guest accounts with a non-empty profile URL;
        // otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(avatarUrl) && !GlobalDataCenter.getInstance().getAccount().isGuest()) {
            avatar.setImageUrl(avatarUrl, 4, true);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Either experiment flag marks the channel navigation for a refresh before it is opened.
        if (ExperimentConfig.getInstance().isApiHotTextLayer()) {
            ChannelNaviFragment.pendingChannelRefresh = true;
        }
        if (ExperimentConfig.getInstance().isApiHotContentLayer()) {
            ChannelNaviFragment.pendingChannelRefresh = true;
        }
        // reportClick reads the lastMode field, so the stat follows the last show request rather
        // than the current visibility.
        hide(false);
        //report
        reportClick(lastMode);
        // getContext() must be an Activity here, or the cast throws.
        NavibarHomeActivity.launchToChannel((Activity) getContext(), "-999", false);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showBubble(String chid, String prechid, String pref, String channelfrom,
            int variableMode, boolean animation) {
        // Both ids are compared case-insensitively. The show stat is submitted only when the
        // bubble is actually made visible.
        if (isTargetId(chid) && isFeedChannel(prechid)) {
            if (animation) {
                AnimationHelper.showWithAnimation(this);
            } else {
                setVisibility(VISIBLE);
            }
            reportShow(pref, channelfrom, variableMode);
        }
    }

    public void show(String chid, String prechid, String pref, String channelfrom,
            int variableMode, boolean animation) {
        // Returning here also leaves lastMode unchanged.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        if (variableMode == 0) {
            if (ExperimentConfig.getInstance().isApiHotTextLayer()) {
                if (!popularEntered) {
                    showBubble(chid, prechid, pref, channelfrom, variableMode, animation);
                }
            }
        } else if (variableMode == 1) {
            if (ExperimentConfig.getInstance().isApiHotContentLayer()) {
                if (!popularPending) {
                    // Each mode-1 call replaces the queued arguments and restarts the one-second
                    // wait, so only the last call in a burst is shown. For example, calls at 0 s
                    // and 0.6 s produce one show attempt at 1.6 s with the second call's
                    // arguments.
                    if (pendingShow == null) {
                        pendingShow = new PendingShow(chid, prechid, pref, channelfrom, variableMode, animation);
                    } else {
                        removeCallbacks(pendingShow);
                        pendingShow.update(chid, prechid, pref, channelfrom, variableMode, animation);
                    }
                    postDelayed(pendingShow, 1000);
                }
            }
        } else if (variableMode == -1) {
            if (!ExperimentConfig.getInstance().isApiHotNone()) {
                showBubble(chid, prechid, pref, channelfrom, variableMode, animation);
            }
        }

        // Recorded even when nothing was shown or the mode matched no branch.
        lastMode = variableMode;
    }

    /**
     * Show events use code 1909 with a page per mode; only mode 1 attaches pref and channelfrom.
     */
    private void reportShow(String pref, String channelfrom, int variableMode) {
        if (variableMode == 0) {
            new StatEvent.StatEventBuilder(1909).setActionMethod(17)
                    .setPage(128).submit();
        } else if (variableMode == 1) {
            new StatEvent.StatEventBuilder(1909).setActionMethod(34)
                    .setPage(131).setPref(pref).setChannelFrom(channelfrom).submit();
        } else if (variableMode == -1) {
            new StatEvent.StatEventBuilder(1909).setActionMethod(17)
                    .setPage(126).submit();
        }
    }

    /**
     * Click events mirror reportShow with code 1910, but mode 1 sends no pref or channelfrom.
     */
    private void reportClick(int lastMode) {
        if (lastMode == 0) {
            new StatEvent.StatEventBuilder(1910).setActionMethod(17)
                    .setPage(128).submit();
        } else if (lastMode == 1) {
            new StatEvent.StatEventBuilder(1910).setActionMethod(34)
                    .setPage(131).submit();
        } else if (lastMode == -1) {
            new StatEvent.StatEventBuilder(1910).setActionMethod(17)
                    .setPage(126).submit();
        }
    }

    /**
     * Only category 0 has an effect. Under the text-layer experiment it hides only after the
     * popular channel has been entered; otherwise it always hides.
     */
    public void handleChannelChange(int category, boolean animation) {
        if (category == 0) {
            if (ExperimentConfig.getInstance().isApiHotTextLayer()) {
                if (popularEntered) {
                    hide(animation);
                }
            } else {
                hide(animation);
            }
        }
    }

    public void hide(boolean animation) {
        // Captured before hiding, so a second hide after a non-animated first one records GONE,
        // and restoreVisibility then does nothing.
        lastVisibility = getVisibility();
        if (getVisibility() != View.GONE) {
            if (animation) {
                AnimationHelper.hideWithAnimation(this);
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void restoreVisibility() {
        // Only VISIBLE is restored; any other captured state leaves the current visibility as it
        // is.
        if (lastVisibility == View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    private boolean isTargetId(String chid) {
        return "g181".equalsIgnoreCase(chid);
    }

    private boolean isFeedChannel(String prechid) {
        return "-998".equalsIgnoreCase(prechid);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is paired with unregistration in onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingShow != null) {
            // Drops a queued show so it cannot fire on a detached view.
            removeCallbacks(pendingShow);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so changing visibility and removing callbacks here runs on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopularChannelEnter(PopularTipsHideEvent event) {
        popularEntered = true;
        popularPending = true;
        if (pendingShow != null) {
            removeCallbacks(pendingShow);
        }
        hide(false);
    }

    /**
     * Mutable holder of the show arguments, so show can refresh one instance instead of posting a
     * new runnable.
     */
    class PendingShow implements Runnable {
        String chid;
        String prechid;
        String pref;
        String channelfrom;
        int variableMode;
        boolean animation;

        public PendingShow(String chid2, String prechid2, String pref2, String channelfrom2, int variableMode2,
                boolean animation2) {
            update(chid2, prechid2, pref2, channelfrom2, variableMode2, animation2);
        }

        public void update(String chid2, String prechid2, String pref2, String channelfrom2, int variableMode2,
                boolean animation2) {
            chid = chid2;
            prechid = prechid2;
            pref = pref2;
            channelfrom = channelfrom2;
            variableMode = variableMode2;
            animation = animation2;
        }

        @Override
        public void run() {
            // The channel-id checks run when the timer fires, against the stored arguments; the
            // visibility check in show is not repeated.
            showBubble(chid, prechid, pref, channelfrom, variableMode, animation);
        }
    }
}
