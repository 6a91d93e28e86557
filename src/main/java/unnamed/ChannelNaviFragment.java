/*
 * Hosts a tabbed pager of channels for one channel group, and turns group loads, tab clicks, page
 * switches and lifecycle changes into refreshes, tips and analytics. initViews must run first: it
 * finds the pager, tab strip, top bar and float video view in the given container, builds
 * ChannelPagerAdapter2 for the current groupId and groupFromId, and binds the video players. The
 * group ids come from the argument bundle read in onAttach or from setGroupId. On a page switch,
 * onPageSelected, handleChannelSelected and scheduleChannelRefresh refresh the page's presenter
 * after a delay, but only if that page is still showing. Most delayed work goes through one
 * Handler whose pending tasks onDetach removes; onResume registers with EventBus and attaches to
 * the video player manager, and onPause undoes both, while the host activity has to implement
 * BottomBarHost.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.TopInfoBar;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.video.view.FloatView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply canHandleGroup and getChannelTag, and may override isBackgroundTransparent and
 * onDelayedRefresh. The group change listener is added in initViews and removed in onDestroyView.
 * The ChannelEnterManager listener is added in onCreate and removed in onDestroy, and only when
 * the host is NavibarHomeActivity or AppPreviewActivity.
 */
public abstract class ChannelNaviFragment extends BaseFragment2 implements BackPressHandler,
        ChannelGroupManager.GroupChangeListener, ChannelEnterManager.ChannelResetListener,
        TopInfoBar.BgChangeListener {
    private static final String TAG = ChannelNaviFragment.class.getSimpleName();
    protected PagerSlidingTabStrip channelTabStrip;

    /**
     * Created in initViews. Several methods here null-check it, but the tab click listener,
     * clearNewChannelFlag, shouldResetChannel and hotChannelRefreshListener use it directly, so
     * they may only run once initViews has built it.
     */
    protected ChannelPagerAdapter2 channelAdapter;
    protected View baseToolbarContainer;
    protected TopInfoBar topInfoBar;
    private FloatView floatView;
    /**
     * Taken from style.isEnabled() in initViews, and left true when no style is passed.
     */
    private boolean backTop = true;

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment. Page refreshes, bubble dismissals and tip tasks are all posted here, and onDetach
     * removes every pending callback at once.
     */
    protected Handler handler = new Handler();
    /**
     * Set in onAttach from the host context and cleared in onDetach, so showBubbleTip null-checks
     * it before anchoring a bubble.
     */
    protected BottomBarHost hostCallbacks;
    protected FrameLayout contentView;
    protected ViewPager channelPager;
    protected FrameLayout toolbarContainer;
    /**
     * Keeps at most one bubble at a time: showBubbleTip does nothing while this is non-null, and
     * dismissBubble always resets it to null.
     */
    PopupWindow bubblePopup;
    /**
     * Read from the arguments in onAttach and replaced by setGroupId. The delayed fallback in
     * onResume may also overwrite it, together with groupFromId.
     */
    protected String groupId = null;
    protected String groupFromId = null;
    /**
     * Consumed in onPageScrollStateChanged: once the pager is idle, the tab strip is scrolled back
     * to 0,0 and the flag is cleared, so one request causes one reset.
     */
    public boolean needScrollReset = false;
    protected boolean hasLoaded = false;
    protected long lastClickTime;
    /**
     * Static, so one value is shared by every instance. handleChannelSelected reads it for the
     * "g181" all-channel case and clears it on every call that has a non-null channel.
     */
    public static boolean pendingChannelRefresh = false;
    protected ChannelGroup2 currentGroup;

    protected View loadingView;
    protected View groupErrorView;
    /**
     * A new Runnable is built on each attach and kept in this field so that onDetach cancels the
     * same instance it scheduled.
     */
    private Runnable miniPlayerTask;
    /**
     * Both views are inflated without a parent, so the root layout parameters in their XML are not
     * applied; they take the parent's defaults when added. If parentView is not a ViewGroup, the
     * views and their click listener are still created but never shown on screen. Both stay hidden
     * until the retry click or onGroupChanged changes them.
     */
    protected void setupErrorAndLoadingViews(View parentView) {
        // Initialize error and loading views
        groupErrorView = inflateLayout(R.layout.layout_group_error_view);
        loadingView = inflateLayout(R.layout.layout_loading_view);

        // Hide views initially
        groupErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        // Add views to the provided parent view (from subclasses)
        if (parentView instanceof ViewGroup) {
            ((ViewGroup) parentView).addView(groupErrorView);
            ((ViewGroup) parentView).addView(loadingView);
        }

        // Set listener for error view click (to retry)
        groupErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                groupErrorView.setVisibility(View.GONE);

                // groupId is read at click time, so a retry uses whichever group was set last.
                // With no usable group it forces a reload, and onGroupChanged hides the loading
                // view again.
                ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(groupId);
                if (group == null || group.channels == null || group.channels.isEmpty()) {
                    loadingView.setVisibility(View.VISIBLE);
                    ChannelGroupManager.getInstance().refreshGroups(true);
                } else if (canHandleGroup(group)) {
                    refreshIfCurrent(group);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * Without a parent the inflated view belongs to no hierarchy, so the caller must add it
     * itself.
     */
    private View inflateLayout(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }
    @Override
    public final void onGroupChanged(int ret, ChannelGroup2 g) {
        // Hide the loading view in all cases
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // Handle the visibility of the error view
        if (groupErrorView != null) {
            // Show the error view only for this failure code
            groupErrorView.setVisibility(ret == -345784563 ? View.VISIBLE : View.GONE);

            // If the error view is shown, log the event
            if (groupErrorView.getVisibility() == View.VISIBLE) {
                // A new analytics event is sent on every failing call, including when the error
                // view was already showing.
                HashMap<String, String> map = new HashMap<>();
                map.put("userid", String.valueOf(DataCenter.getInstance().getAccount().userId));
                Analytics.onEvent(getActivity(), "navihomeErrorViewShown", map);
            }
        }
    }

    /**
     * Method to be implemented by subclasses to check if the group can be handled.
     */
    public abstract boolean canHandleGroup(ChannelGroup2 group);
    /**
     * Looks up the platform dimension by name. getIdentifier returns 0 when it is missing, so the
     * result stays 0, and the only caller adds nothing in that case.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Contract the host activity must implement. onAttach throws ClassCastException for any other
     * context, and showBubbleTip uses it to reveal the bottom bar and to get the view a bubble is
     * placed above.
     */
    public interface BottomBarHost {
        View getBottomBarAsView();

        void showBottomBar(boolean show);
    }
    /**
     * Set true in onAttach and false in onDetach.
     */
    private volatile boolean isAttached = false;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle b = getArguments();
        if (b != null) {
            groupId = b.getString("group_id");
            groupFromId = b.getString("group_from_id");

        }
        if (!(context instanceof BottomBarHost)) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
        hostCallbacks = (BottomBarHost) context;

        isAttached = true;
        miniPlayerTask = new Runnable() {
            @Override
            public void run() {
                if (audioCallback != null) {
                    audioCallback.showMiniPlayer();
                }
            }
        };
        // Handed to BackgroundExecutor with 5000L. audioCallback is checked again when the task
        // runs, not when it is scheduled.
        BackgroundExecutor.schedule(getContext(), miniPlayerTask, 5000L);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BackgroundExecutor.cancel(miniPlayerTask);
        hostCallbacks = null;
        isAttached = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (audioCallback != null) {
            audioCallback.release();
        }
    }

    /**
     * Mirrors the refreshing state of the latest PullRefreshEvent and is read through
     * isRedPointShowing().
     */
    private boolean isRedPointShowing = false;

    /**
     * Indicates whether the background should be transparent for this channel.
     */
    protected boolean isBackgroundTransparent() {
        return false;
    }

    /**
     * Returns the channelId of the channel on the pager's current page. It returns null before
     * initViews or when the adapter has no channel at that position.
     */
    public String getCurrentGroupId() {
        String id = null;
        if (channelPager != null && channelAdapter != null) {
            int pos = channelPager.getCurrentItem();
            Channel ch = channelAdapter.getChannel(pos);
            if (ch != null) {
                return ch.channelId;
            }
        }
        return id;
    }

    /**
     * Same lookup as getCurrentGroupId, but returns the Channel itself, or null in the same cases.
     */
    public Channel getCurrentChannel() {
        Channel channel = null;
        if (channelPager != null && channelAdapter != null) {
            int i = channelPager.getCurrentItem();
            Channel ch = channelAdapter.getChannel(i);
            if (ch != null) {
                return ch;
            }
        }
        return channel;
    }

    /**
     * isInitialSelection is raised before the fields are overwritten, because that is the only
     * point where old and new ids can be compared. For example, moving from "g5"/"g5" to
     * "g181"/"g181" keeps the next onPageSelected from sending stat 307. currentGroup may be null
     * if the manager has not loaded the group; applyHighlightColor copes with that.
     */
    public void setGroupId(String group_id, String group_from_id) {
        TraceLogger.debug("GroupChannelEnterManager", "setGroupId - groupId ： " + group_id + "， groupFromId ：" + group_from_id);
        if (!TextUtils.equals(group_id, groupId) || !TextUtils.equals(group_from_id, groupFromId)) {
            isInitialSelection = true;
        }
        groupId = group_id;
        groupFromId = group_from_id;
        currentGroup = ChannelGroupManager.getInstance().getGroup(groupId);

        if (topInfoBar != null) {
            topInfoBar.setGroup(currentGroup);
        }

        applyHighlightColor(currentGroup);
        // True only for a HomeChannelFragment hosted in NavibarHomeActivity whose groupFromId is
        // "g181". Any other combination turns the PopularChannelTips feature off, so switching
        // away from that group disables the tips.
        boolean isHome = (this instanceof HomeChannelFragment) && getActivity() instanceof NavibarHomeActivity;
        isHome = isHome && TextUtils.equals(groupFromId, "g181");
        PopularChannelTips.setFeatureEnabled(isHome);
        // The adapter exists only after initViews, so a call made before that only stores the ids,
        // and initViews then builds the adapter with them.
        if (channelAdapter != null) {
            channelAdapter.setChannelGroup(groupId, groupFromId);
        }
        if (this instanceof HomeChannelFragment) {
            // By this point group_from_id is the same value as groupFromId, so the
            // HomeChannelFragment tab always follows the newly set group.
            if ("g181".equalsIgnoreCase(group_from_id)) {
                ((HomeChannelFragment) this).showYidianhaoTab();
            } else {
                ((HomeChannelFragment) this).showDefaultTab();
            }
        }
    }
    /**
     * Sets the tab indicator color: the skin's primary color for primary, secondary and "g181"
     * groups, otherwise getTabColor. A null group is replaced by an empty ChannelGroup2 carrying
     * groupFromId, so the choice still follows the current ids. -1 means there is no color to
     * apply, which getTabColor returns when the fragment is not added.
     */
    protected void applyTabColor(ChannelGroup2 group) {
        if (group == null) {
            group = new ChannelGroup2();
            group.fromId = groupFromId;
        }

        // Returns quietly before initViews has found the tab strip.
        if (channelTabStrip == null) {
            return;
        }

        int color = -1;

        if (ChannelGroup2.TYPE_PRIMARY.equalsIgnoreCase(group.fromId) || ChannelGroup2.TYPE_SECONDARY.equalsIgnoreCase(group.fromId) || "g181".equalsIgnoreCase(group.fromId)) {
            color = getResources().getColor(SkinResources.getInstance().getPrimaryColor());
        } else {
            color = getTabColor(group);
        }

        if (color != -1) {
            channelTabStrip.setIndicatorColor(color);
        }
    }

    /**
     * Compares case-insensitively against the primary and secondary types. A null groupFromId
     * gives false.
     */
    @Override
    protected boolean isSpecialChannel() {
        return ChannelGroup2.TYPE_PRIMARY.equalsIgnoreCase(groupFromId)
                || ChannelGroup2.TYPE_SECONDARY.equalsIgnoreCase(groupFromId);
    }
    /**
     * Follows the same color choice as applyTabColor but sets the highlighted tab text color. It
     * returns early when the fragment is not added, because getResources would otherwise throw on
     * a detached fragment.
     */
    private void applyHighlightColor(ChannelGroup2 group) {
        if (!isAdded()) {
            return;
        }
        if (group == null) {
            group = new ChannelGroup2();
            group.fromId = groupFromId;
        }

        if (channelTabStrip == null) {
            return;
        }

        int color = -1;

        if (ChannelGroup2.TYPE_PRIMARY.equalsIgnoreCase(group.fromId) || ChannelGroup2.TYPE_SECONDARY.equalsIgnoreCase(group.fromId) || "g181".equalsIgnoreCase(group.fromId)) {
            color = getResources().getColor(SkinResources.getInstance().getPrimaryColor());
        } else {
            color = getTabColor(group);
        }

        if (color != -1) {
            channelTabStrip.setHighLightTextColor(color);
        }
    }

    /**
     * Uses ClientInfoManager's userToken as a group id. Only for "g181" or "g184" does it
     * re-dispatch that group with ret 0, which reaches onGroupChanged on every listener and hides
     * their loading and error views. EventBus delivers it only while the fragment is registered,
     * that is between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannelForSpecifiedGroup(GroupUpdateEvent event) {
        String currGroupId = ClientInfoManager.getInstance().userToken;
        boolean isSpecifiedGroup = "g181".equalsIgnoreCase(currGroupId)
                || "g184".equalsIgnoreCase(currGroupId);
        if (isSpecifiedGroup && !TextUtils.isEmpty(currGroupId)) {
            ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(currGroupId);
            ChannelGroupManager.getInstance().dispatchGroupLoaded(0, group);
        }
    }

    @NBSInstrumented
    public class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The page a drag is moving toward. If position is below the current item, the drag is
         * going back and the target is position itself; otherwise it is position + 1. For example,
         * with current item 3: position 2 gives 2, and position 3 gives 4.
         */
        private int nextIndex;

        protected ChannelPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position < getCurrentItemIndex()) {
                this.nextIndex = position;
            } else {
                this.nextIndex = position + 1;
            }
            // The bounds check covers forward drags on the last page. With 5 pages and current
            // item 4, position 4 gives nextIndex 5, so the flag is not touched.
            if (this.nextIndex < channelAdapter.getCount() && this.nextIndex >= 0) {
                Channel ch = channelAdapter.getChannel(position);
                updateHomePageFlag(ch);
            }

        }

        @Override
        public void onPageSelected(final int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);

            Fragment channelFragment = channelAdapter.getFragmentAt(position);
            PageTraceManager.getInstance().setCurrentFragment(channelFragment);
            if (!(ChannelNaviFragment.this instanceof ProfileChannelFragment)) {
                PageTraceManager.getInstance().setCurrentPage("channel_navibar");
            }

            // Hides the web pages on both neighbours and unhides the selected one. instanceof is
            // false for null, so a missing neighbour at either end is skipped.
            ChannelViewFragment leftFragment = channelAdapter.getChannelViewAt(position - 1);
            ChannelViewFragment rightFragment = channelAdapter.getChannelViewAt(position + 1);
            if (leftFragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) leftFragment).setPageHidden(true);
            }
            if (rightFragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) rightFragment).setPageHidden(true);
            }
            if (channelFragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) channelFragment).setPageHidden(false);
            }

            // Runs onDelayedRefresh 3000 ms later only if the user is still on this position.
            // Pages passed through quickly during a fast swipe get no refresh.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (channelPager != null && position == channelPager.getCurrentItem()) {
                        onDelayedRefresh();
                    }
                }
            }, 3000L);

            Channel ch = channelAdapter.getChannel(position);


            updateHomePageFlag(ch);

            ContentValues values = new ContentValues();
            if (ch != null) {
                NaviSettings.getInstance().onChannelSwitched();
                if ("电台".equalsIgnoreCase(ch.name)) {
                    StatsReporter.reportRadioTab();
                    Analytics.onEventValue(null, "enterChannel", "diantai");
                }

                if (Channel.isMediaChannel(ch)) {
                    // This application-wide flag is rewritten on every switch to a non-null
                    // channel, so it always reflects the page just selected.
                    HipuApplication.getInstance().isInYidianhaoChannel = true;
                    Analytics.onEventValue(null, "enterChannel", "yidianhao");
                } else {
                    HipuApplication.getInstance().isInYidianhaoChannel = false;
                }

                // Empty-group ids "g0" and "g1" are checked first. Next comes a picture channel
                // whose name equals the localized R.string.beauty text; the string is read at
                // switch time so it follows the current locale.
                if ("g0".equals(ch.channelId) || "g1".equals(ch.channelId)) {
                    Analytics.onEvent(HipuApplication.getInstanceApplication(), "switchToEmptyGroup");
                } else if (ch != null && "picture".equals(ch.type)) {
                    final String beautyStr = getString(R.string.beauty);
                    if (!TextUtils.isEmpty(beautyStr) && beautyStr.equals(ch.name)) {
                        new StatEvent.StatEventBuilder(3030).send();
                        Analytics.onEvent(HipuApplication.getInstanceApplication(), "switchToBeautyChannel");
                    }
                } else if (position != 0) {
                    Activity activity = getActivity();
                    boolean visible = true;
                    if (activity == null || activity.isFinishing()) {
                        visible = false;
                    }
                    if (!visible || !activity.hasWindowFocus()) {
                        visible = false;
                    }
                    if (visible && NaviSettings.getInstance().shouldShowSwipeTip()) {
                    }
                }

                // from_id and type are added only when there is a channel; the group ids are added
                // in every case.
                values.put("from_id", ch.fromId);
                values.put("type", ch.getType());
            }
            values.put("groupId", groupId);
            values.put("groupFromId", groupFromId);

            if (values.size() > 0) {
                Analytics.onEvent(getActivity(), "navi_switch_channel");
            } else {
                Analytics.onEvent(getActivity(), "navi_switch_channel");
            }

            // Stat 307 is skipped for the first selection after creation or after a group change,
            // so only switches after that are reported. It also requires NavibarHomeActivity and
            // userToken "g181".
            if (!isInitialSelection && getActivity() instanceof NavibarHomeActivity && TextUtils.equals(ClientInfoManager.getInstance().userToken, "g181")) {
                final Channel ch2 = channelAdapter.getChannel(position);
                if (ch2 != null) {
                    final StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(307);
                    builder.source(17);
                    builder.channelId(ch2.channelId);
                    builder.fromId(ch2.fromId);
                    builder.channelName(ch2.name);
                    builder.send();
                }
            }

            // The new-channel mark is cleared before handleChannelSelected, and the refresh event
            // is posted after it, so subscribers see the selection already handled.
            clearNewChannelFlag(position);

            handleChannelSelected(ch);
            EventBus.getDefault().post(RefreshEventFactory.getInstance().create(true));

            // Each switch resets the search hint and passes the channel id to the top bar. With no
            // context the top bar is left unchanged.
            if (topInfoBar != null && getContext() != null) {
                topInfoBar.setCurrentHintString(getContext().getString(R.string.search_hint));
                if (ch != null) {
                    topInfoBar.setChannel(ch.channelId);
                }
            }

            // hasShown is keyed by the current channel id and groupId, so the ad event is posted
            // once per pair while the settings and AdConfigManager2 allow it.
            if (NaviSettings.getInstance().isAdEventEnabled() && "g181".equals(ClientInfoManager.getInstance().userToken)
                    && AdConfigManager2.getInstance().isEnabled()
                    && !AdConfigManager2.getInstance().hasShown(getCurrentGroupId(), groupId)) {
                EventBus.getDefault().post(new AdShowEvent());
            }

            // Cleared last, so the stat check above still sees the initial state of this
            // selection.
            isInitialSelection = false;

            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && channelPager != null && channelAdapter != null) {
                if (needScrollReset) {
                    channelTabStrip.scrollTo(0, 0);
                    needScrollReset = false;
                }
            }
            applyBackground(state);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChannelRefreshEvent) {
            final boolean needRefresh = NaviSettings.getInstance().shouldShowVideoTip();
            if (needRefresh) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showVideoTip();
                        NaviSettings.getInstance().videoTipPending = false;
                    }
                }, 2000L);
            } else {
                NaviSettings.getInstance().videoTipPending = false;
            }

        } else if (event instanceof PullRefreshEvent) {
            PullRefreshEvent re = (PullRefreshEvent) event;

            if (re.isRefreshing()) {
                isRedPointShowing = true;
            } else {
                isRedPointShowing = false;
            }

        } else if (event instanceof InterestChangeEvent) {
            checkInterestDialog();
        }
    }

    /**
     * Returns true only when a popup was actually shown. It returns false when a bubble is already
     * up, the activity is gone, BubbleManager has no bitmap, there is no anchor, or the type has
     * no placement here; in the last two cases bubblePopup is reset so a later call can try again.
     */
    protected boolean showBubbleTip(BubbleManager.BubbleType type) {
        boolean shown = false;
        if (bubblePopup == null) {
            final Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                final ImageView img = new ImageView(activity);
                Bitmap bmp = BubbleManager.getInstance().getBubbleBitmap(type);
                if (bmp != null) {
                    img.setImageBitmap(bmp);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    img.setBackgroundColor(Color.TRANSPARENT);
                    img.setLayoutParams(params);

                    // scale the bubble tip by a third of the screen density
                    int w = img.getDrawable().getIntrinsicWidth();
                    int h = img.getDrawable().getIntrinsicHeight();
                    // With density 3.0 the scale is 1.0, so a 300x90 bitmap gives a 300x90 popup;
                    // with density 2.0 the same bitmap gives 200x60.
                    float scale = (float) (ScreenUtil.getDensity() / 3.0);
                    bubblePopup = new PopupWindow(img, (int) (w * scale), (int) (h * scale));
                    bubblePopup.setOutsideTouchable(false);
                    bubblePopup.setFocusable(false);
                    View anchor = null;
                    // The bottom bar is shown before its view is read, so the anchor is on screen
                    // when its location is measured.
                    if (hostCallbacks != null) {
                        hostCallbacks.showBottomBar(true);
                        anchor = hostCallbacks.getBottomBarAsView();
                    }

                    if (anchor == null) {
                        bubblePopup = null;
                    } else {
                        String type_item = null;
                        ContentValues data = new ContentValues();
                        int[] loc = new int[2];
                        anchor.getLocationOnScreen(loc);
                        // Puts the popup's bottom edge on the anchor's top edge. For example, an
                        // anchor at screen y 1800 and a popup 90 high give y 1710.
                        int y = loc[1] - bubblePopup.getHeight();

                        // On one device brand, matched case-insensitively against Build.BRAND, the
                        // status bar height is added to y; a height of 0 adds nothing.
                        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
                            int statusbar = getStatusBarHeight();
                            if (statusbar > 0) {
                                y += statusbar;
                            }
                        }
                        if (BubbleManager.BubbleType.PressHomeToRefresh == type) {
                            type_item = "REFRESH_BUBBLE";
                            int unit = bubblePopup.getWidth() / 10;
                            int pos = unit * 0;
                            bubblePopup.showAtLocation(contentView, Gravity.TOP | Gravity.LEFT, pos, y);
                        } else if (BubbleManager.BubbleType.InterestsFolderMovedHere == type || BubbleManager.BubbleType.LongPressToManage == type) {
                            if (type == BubbleManager.BubbleType.LongPressToManage) {
                                type_item = "MANAGEMANT_BUBBLE";
                            } else {
                                type_item = "CHANNELGROUP_BUBBLE";
                            }
                            bubblePopup.showAtLocation(contentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
                        } else if (BubbleManager.BubbleType.AddMoreApps == type) {
                            type_item = "GROUPCENTER_BUBBLE";
                            int unit = bubblePopup.getWidth() / 5;
                            int pos = unit * 0;
                            bubblePopup.showAtLocation(contentView, Gravity.TOP | Gravity.RIGHT, pos, y);
                        } else if (BubbleManager.BubbleType.GotoVideoAppTip == type) {
                            // Shifts the bubble left of centre by an eighth of the shorter screen
                            // side. On a 1080x1920 screen that is 1080 / 8 = 135, so x is -135.
                            int pos = 0 - Math.min(HipuApplication.getInstance().mScreenWidth, HipuApplication.getInstance().mScreenHeight) / 8;
                            bubblePopup.showAtLocation(contentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, pos, y);
                            type_item = "VIDEO_BUBBLE";
                        } else if (BubbleManager.BubbleType.AppsMovedHere == type || BubbleManager.BubbleType.UserFollowing == type) {
                            // Shifts the bubble right of centre by a fifth of its width: a
                            // 300-pixel-wide bubble moves 60 pixels. type_item stays null for
                            // these two types, so no stat is sent.
                            int unit = bubblePopup.getWidth() / 5;
                            int pos = 0 + unit;
                            bubblePopup.showAtLocation(contentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, pos, y);
                        } else {
                            bubblePopup = null;
                            return shown;
                        }
                        if (!TextUtils.isEmpty(type_item)) {
                            data.put("bubbles_type", type_item);
                            new StatEvent.StatEventBuilder(1901).source(17).withValues(data).send();
                        }
                        // Dismisses the bubble after 5000 ms through handler, so onDetach also
                        // cancels this dismissal.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissBubble();
                            }
                        }, 5000L); // make sure the bubble tip disppears


                        shown = true;
                    }
                }
            }

        }
        return shown;
    }

    /**
     * The finally block clears the field even when dismiss throws or is skipped because the
     * activity is gone, so showBubbleTip is never left blocked by a stale popup.
     */
    public void dismissBubble() {
        try {
            if (bubblePopup != null && getActivity() != null && !getActivity().isFinishing()) {
                bubblePopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bubblePopup = null;
        }
    }

    /**
     * Decides whether the selected channel gets a delayed refresh. forceRefresh is computed before
     * the static flag is cleared, so a pending request applies only to the first non-null
     * selection after it was set.
     */
    protected void handleChannelSelected(final Channel ch) {
        if (ch == null) {
            return;
        }
        boolean forceRefresh = pendingChannelRefresh
                && Channel.isAllChannel(ch)
                && "g181".equalsIgnoreCase(ClientInfoManager.getInstance().userToken);
        pendingChannelRefresh = false;
        // All channel: refresh if POPULAR_NEWS is enabled or a forced refresh is pending.
        // Recommend channel: refresh if HOT_NEWS is enabled. Other channels are looked up in
        // ChannelGroupManager by id, and an empty id or an unknown channel gets no refresh.
        if (Channel.isAllChannel(ch)) {
            if (ChannelUtils.isEnabled(ChannelUtils.EventType.POPULAR_NEWS, false) || forceRefresh) {
                scheduleChannelRefresh(ch);
            }
        } else if (Channel.isRecommendChannel(ch)) {
            if (ChannelUtils.isEnabled(ChannelUtils.EventType.HOT_NEWS, false)) {
                scheduleChannelRefresh(ch);
            }
        } else {
            if (!TextUtils.isEmpty(ch.channelId)) {
                final Channel channel = ChannelGroupManager.getInstance().findChannel(ch.channelId);
                if (channel != null) {
                    // For a local channel, a non-empty tab name that differs from the stored one
                    // forces a refresh. For example, a tab named "A" while the manager holds "B"
                    // refreshes whatever isEnabled says; otherwise isEnabled with default true
                    // decides.
                    if (TextUtils.equals(ch.type, "local")) {
                        if (!TextUtils.isEmpty(ch.name) && !TextUtils.equals(ch.name, channel.name)) {
                            scheduleChannelRefresh(ch);
                        } else if (ChannelUtils.isEnabled(channel.channelId, true)) {
                            scheduleChannelRefresh(ch);
                        }
                    } else if (ChannelUtils.isEnabled(channel.channelId, false) ||
                            ("url_channel".equals(ch.type) && !"-994".equals(ch.channelId))
                            ) {
                        scheduleChannelRefresh(ch);
                    }
                }
            }
        }
    }

    /**
     * Checks again 200 ms later: the channel's index must still equal the pager's current item. If
     * the user has moved to another page in that time, nothing is refreshed.
     */
    private void scheduleChannelRefresh(final Channel ch) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (channelAdapter != null && channelPager != null) {
                    int index = channelAdapter.indexOfChannel(ch.channelId);
                    int currentPage = channelPager.getCurrentItem();

                    if (index == currentPage) {
                        refreshCurrentChannel();
                    }
                }
            }
        }, 200L);
    }

    /**
     * Returns 0 before initViews, which callers cannot tell apart from the first page.
     */
    public int getCurrentItemIndex() {
        return channelPager != null && channelAdapter != null ? channelPager.getCurrentItem() : 0;
    }
    /**
     * Created with the fragment, because initViews registers this exact instance on the tab strip.
     */
    protected ViewPager.OnPageChangeListener pageChangeListener = new ChannelPageChangeListener();
    /**
     * Asks the current page's presenter for a pull-down refresh. Pages without a presenter are
     * left as they are, unlike refreshChannel, which falls back to reloading a web page.
     */
    public void refreshCurrentChannel() {
        IChannelPresenter presenter = getChannelPresenter();
        if (presenter != null) {
            presenter.pullDownRefresh();
            return;
        }
    }

    /**
     * Reloads the current page's data through its presenter, or, if there is no presenter, reloads
     * the page when it is a YdWebViewFragment.
     */
    public void refreshChannel() {
        IChannelPresenter presenter = getChannelPresenter();
        if (presenter != null) {
            presenter.refreshData();
            return;
        }
        refreshWebFragment();
    }

    private void refreshWebFragment() {
        if (channelPager == null || channelAdapter == null) {
            return;
        }
        int currentItem = channelPager.getCurrentItem();
        Fragment fragment = channelAdapter.getFragmentAt(currentItem);
        if (fragment instanceof YdWebViewFragment) {
            ((YdWebViewFragment) fragment).refreshPage(false);//频道需要正常刷新
        }
    }

    /**
     * Returns the presenter of the current page if the adapter exposes that page as a ChannelView;
     * it returns null before initViews or for any other page.
     */
    public IChannelPresenter getChannelPresenter() {
        if (channelPager == null || channelAdapter == null) {
            return null;
        }
        int currentItem = channelPager.getCurrentItem();
        IChannelPresenter.ChannelView view = channelAdapter.getPresenterAt(currentItem);
        if (view != null) {
            return view.getPresenter();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof NavibarHomeActivity
                || getActivity() instanceof AppPreviewActivity) {
            ChannelEnterManager.getInstance().addListener(this);
        }
    }

    /**
     * Steps run in this order: pager and tab strip are found, tab listeners are set, the group
     * listener is registered, and the adapter is built with the current ids. The adapter is set on
     * the pager before the strip binds to that pager, and only then come the default tab, top bar,
     * float video, players and highlight color. The container must hold every view id looked up
     * here, since the results are used without null checks.
     */
    protected void initViews(FrameLayout contain, TopInfoBar.TopInfoStyle style) {
        if (style != null) {
            backTop = style.isEnabled();
        }
        contentView = contain;
        channelPager = (ViewPager) contentView.findViewById(R.id.navi_pager);
        channelPager.setPageTransformer(true, new DepthPageTransformer());
        channelTabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.navi_tabs);
        channelTabStrip.setOnTabClickListener(tabClickListener);
        channelTabStrip.addPageChangeListener(this.getChannelTag(), pageChangeListener);
        ChannelGroupManager.getInstance().addChangeListener(this);
        // onSpecialIndexFound records the position the strip should monitor, and showPopupOnTop
        // later reads it back through getItemNeedMonitorPos. onSelectIndex moves the pager
        // directly.
        ChannelPagerAdapter2.ChannelTabListener channelTabListener = new ChannelPagerAdapter2.ChannelTabListener() {
            @Override
            public void onChannelsUpdated() {
                if (channelTabStrip != null) {
                    channelTabStrip.refreshTabs();
                }
            }

            @Override
            public void onSpecialIndexFound(int pendingPos) {
                if (channelTabStrip != null) {
                    channelTabStrip.setItemNeedMonitor(pendingPos);
                }
            }

            @Override
            public void onSelectIndex(int index) {
                if (channelPager != null) {
                    channelPager.setCurrentItem(index);
                    TraceLogger.debug("GroupChannelEnterManager", "resetToInitialState : " + getCurrentChannel());
                }
            }
        };
        channelAdapter = new ChannelPagerAdapter2(getChildFragmentManager(), getActivity(), this, groupId, groupFromId,
                channelTabListener
        );
        channelPager.setAdapter(channelAdapter);
        channelTabStrip.setViewPager(channelPager);
        // When the channel list changes, home-like hosts hand the selection to
        // ChannelEnterManager.resetChannel; any other host goes back to the first page.
        channelAdapter.setLoadListener(new ChannelPagerAdapter2.OnChannelsChangedListener() {
            @Override
            public void onChannelsChanged() {
                if (getActivity() instanceof NavibarHomeActivity || getActivity() instanceof AppPreviewActivity) {
                    ChannelEnterManager.getInstance().resetChannel();
                } else {
                    channelPager.setCurrentItem(0);
                }
            }
        });
        channelAdapter.setRefreshListener(hotChannelRefreshListener);
        channelAdapter.selectDefaultTab();
        toolbarContainer = (FrameLayout) contentView.findViewById(com.wellatro.ad.R.id.toolbar_container);
        baseToolbarContainer = contentView.findViewById(com.wellatro.ad.R.id.base_toolbar_container);
        topInfoBar = (TopInfoBar) contentView.findViewById(R.id.top_search_bar);
        topInfoBar.applyStyle(style);
        topInfoBar.setGroupTopbarBgChangeListener(this);
        floatView = (FloatView) contain.findViewById(R.id.float_video_view);
        // The float video view follows page changes both through the strip, under its own key, and
        // through the pager it is attached to.
        if (channelTabStrip != null) {
            channelTabStrip.addPageChangeListener(FloatView.PAGE_CHANGE_KEY, floatView.getOnPageChangeListener());
        }
        floatView.attachViewPager(channelPager);
        // pageId is 0 unless the host is a HipuBaseAppCompatActivity. Both player listeners below
        // report with it.
        int pageId = 0;
        if (getActivity() instanceof HipuBaseAppCompatActivity) {
            HipuBaseAppCompatActivity autoPlayActivity = (HipuBaseAppCompatActivity) getActivity();
            pageId = autoPlayActivity.getPageEnumId();
        }
        // Binds a normal and a VR presenter, each built with its own new listeners, to this
        // fragment and floatView. onDestroyView unbinds them through destroyFragment.
        VideoPlayerManager2.getInstance().bindFragment(this, floatView,
                VideoPresenterFactory.createPresenterWithListeners(VideoPresenterFactory.VideoType.NORMAL_VIDEO,
                        VideoPlayReporter.createListener(pageId),
                        VideoCacheHelper.createProgressListener(),
                        VideoCacheHelper.getPlayerListener()),
                VideoPresenterFactory.createPresenterWithListeners(VideoPresenterFactory.VideoType.VR_VIDEO,
                        VideoPlayReporter.createListener(pageId),
                        VideoCacheHelper.createProgressListener(),
                        VideoCacheHelper.getPlayerListener()));

        VideoController videoController = VideoPlayerManager2.getInstance().getPresenter(VideoPresenterFactory.VideoType.NORMAL_VIDEO);

        VideoCacheHelper.bindClickListeners(getActivity(), videoController);
        VideoCacheHelper.bindClickListeners(getActivity(), VideoPlayerManager2.getInstance().getPresenter(VideoPresenterFactory.VideoType.VR_VIDEO));
        VideoCacheHelper.bindLinkHandler(getActivity(), videoController);

        setupVideoListener();
        // Runs last because it needs the tab strip. currentGroup may still be null if setGroupId
        // was never called, and applyHighlightColor then uses groupFromId.
        applyHighlightColor(currentGroup);
    }

    /**
     * Takes the NORMAL_VIDEO presenter bound in initViews, so it must run after that binding.
     * Related videos are fetched by the card's sourceDocId, docId and contentType; an empty parse
     * or any error shows the empty state for the same VideoInfo.
     */
    protected void setupVideoListener() {
        final VideoController controller = VideoPlayerManager2.getInstance().getPresenter(VideoPresenterFactory.VideoType.NORMAL_VIDEO);
        controller.setCardListener(new VideoController.PageListener() {
            @Override
            public void onRelatedRequested(final VideoInfo info) {
                final ArticleCard2 card = (ArticleCard2) info.getDoc();
                if (card != null) {
                    AccountApi.fetchRelatedVideos(card.sourceDocId, card.docId, card.contentType, new AccountApi.ResponseCallback() {
                        @Override
                        public void onSuccess(int status, JSONObject data) {
                            ArrayList<NewsItem> list = parseRecommendVideos(data, card);
                            if (list.size() == 0) {
                                controller.showEmpty(info);
                            } else {
                                controller.showRelated(info, PlayParamsFactory.create(list));
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            controller.showEmpty(info);
                        }
                    });
                }
            }

            @Override
            public void onVideoOpen(VideoInfo info) {
                // Opening a related video starts NewsActivity as a video page tagged "relatedNews"
                // and "relatedNewsInline", then sends a realtime click log for the card.
                NewsItem item = info.getDoc();
                if (item instanceof ArticleCard2) {
                    ArticleCard2 videoCard = (ArticleCard2) item;
                    videoCard.actionSource = "relatedNewsInline";
                    NewsActivity.launchActivity(
                            getActivity(), item.docId, 0, 0, null, null, null,
                            null, item.impId, NewsItem.PageType.Video,
                            21, item.logMeta, "relatedNews", "relatedNewsInline");

                    RealtimeLogRequest requestLog = new RealtimeLogRequest(null);
                    requestLog.logClickDoc(videoCard.sourceDocId, videoCard, 0, "relatedNewsInline", "video_live");
                    requestLog.send();
                }
            }
        });
    }

    /**
     * A missing array gives an empty list. Non-object entries and entries CardFactory rejects are
     * skipped. Each kept item records the parent docId as its source.
     */
    private ArrayList<NewsItem> parseRecommendVideos(JSONObject data, NewsItem parent) {
        ArrayList<NewsItem> list = new ArrayList<>();
        JSONArray array = data.optJSONArray("recommend_video");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    NewsItem item = CardFactory.create(object);
                    if (item != null) {
                        ((ArticleCard2) item).sourceDocId = parent.docId;
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }
    /**
     * Sends stat 1910 only while the popular channel tips are showing. It is called for the "-999"
     * tab.
     */
    private void reportRedPointClick() {
        if (PopularChannelTips.isShowing()) {
            TraceLogger.info(TAG, "reportClickRedPoint");
            new StatEvent.StatEventBuilder(1910).source(17).actionId(129).send();
        }
    }
    /**
     * The stat sent depends on the channel: "-997" has its own event, and otherwise the choice
     * depends on whether groupFromId is empty. Tapping the tab already shown reports a refresh
     * and reloads it, except for hot channels.
     */
    private PagerSlidingTabStrip.OnTabClickListener tabClickListener = new PagerSlidingTabStrip.OnTabClickListener() {
        @Override
        public void onTabClick(int pos) {
            PageTraceManager.getInstance().markTabClicked();

            // Uses channelAdapter and channelPager without null checks; tab clicks can only come
            // after initViews has set this listener on the strip.
            Channel ch = channelAdapter.getChannel(pos);
            if (ch != null) {
                NewsItem newsItem = new NewsItem();
                newsItem.sourceGroupId = groupId;
                newsItem.sourceChannelId = groupFromId;
                if ("-997".equals(ch.channelId)) {
                    new StatEvent.StatEventBuilder(1107).source(17).actionId(52).send();
                } else if (TextUtils.isEmpty(groupFromId)) {
                    ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(groupId);
                    String groupName = "";
                    if (group != null && !TextUtils.isEmpty(group.name)) {
                        groupName = group.name;
                    }
                    ContentValues cv = new ContentValues();
                    cv.put("group_name", groupName);
                    StatsReporter2.report(123, 0, ch, newsItem, null, null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, cv);
                } else {
                    StatsReporter2.report(17, 52, ch, newsItem, null, null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, null);
                }

                if ("-999".equals(ch.channelId)) {
                    reportRedPointClick();
                }

                Analytics.onEvent(getActivity(), "navi_click_channel");

                if (pos == channelPager.getCurrentItem()) {
                    new StatEvent.StatEventBuilder(302).source(17).action("refresh_clickchannel")
                            .fromId(ch.fromId).channelId(ch.channelId).channelName(ch.name).groupId(ClientInfoManager.getInstance().sessionId).send();
                    // getCurrentGroupId returns the current channel's id, which here is the tapped
                    // one, so hot channels are excluded by their own id.
                    if (!HotChannelConfig.getInstance().isHotChannel(getCurrentGroupId())) {
                        refreshChannel();
                    }
                }
            }
        }
    };

    /**
     * Also set back to true by setGroupId whenever either group id changes, so a group change is
     * treated like the first selection again.
     */
    protected boolean isInitialSelection = true; // 初始化时的第一次触发onPageSelected

    /**
     * Forwards a feed item to the audio helper, which is null only if nothing assigned it.
     */
    public void onAudioEvent(FeedItem feedItem) {
        if (audioCallback != null) {
            audioCallback.notifyAudio(feedItem);
        }
    }


    /**
     * Acts only for subclasses with a transparent background. The pager is transparent when idle
     * and painted with the panel color, or its night variant, while settling; dragging leaves the
     * last color in place.
     */
    private void applyBackground(int state) {
        if (isBackgroundTransparent() && channelPager != null) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                channelPager.setBackgroundColor(Color.TRANSPARENT);
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                int color = NightModeManager.getInstance().isNightMode() ? com.wellatro.ad.R.color.panel_bg_nt : R.color.panel_bg;
                channelPager.setBackgroundResource(color);
            }
        }
    }

    /**
     * Removes a channel's new mark once its page is shown. Tabs are redrawn only when a mark was
     * actually removed.
     */
    protected void clearNewChannelFlag(int position) {

        Channel ch = channelAdapter.getChannel(position);
        if (ch != null && HipuApplication.getInstance().isChannelNew(ch.channelId)) {
            HipuApplication.getInstance().removeNewChannel(ch.channelId);

            if (channelTabStrip != null) {
                channelTabStrip.refreshTabs();
            }
        }
    }

    /**
     * Only the group this fragment shows, matched by fromId, reloads its channel list; other
     * groups are ignored.
     */
    private void refreshIfCurrent(ChannelGroup2 group) {
        if (TextUtils.equals(group.fromId, groupFromId) && channelAdapter != null) {
            channelAdapter.updateChannelList();
        }
    }

    @Override
    public void onBackgroundChanged(Drawable drawable) {
        toolbarContainer.setBackgroundDrawable(drawable);
        if (StatusBarUtil.isStatusBarDarkTextSupported() && isStatusBarTintEnabled()) {
            applyNightMode(NightModeManager.getInstance().isNightMode());
        }
    }

    @Override
    protected void applyNightMode(boolean isNight) {
        if (ChannelGroup2.TYPE_MEDIA.equalsIgnoreCase(groupFromId)) {
            StatusBarUtil.setStatusBarLightMode(getActivity());
        } else {
            super.applyNightMode(isNight);
        }
    }

    /**
     * Key under which the page change listener is registered on the shared tab strip.
     */
    protected abstract String getChannelTag();

    /**
     * Stats are sent when the dialog appears. The positive button opens RecommendToFriendActivity
     * and logs agreement, and the negative button only dismisses.
     */
    private void showRecommendFriendDialog() {
        new StatEvent.StatEventBuilder(3037).send();
        Analytics.onEvent(HipuApplication.getInstanceApplication(), "recommend_friend_dialog_pop_up");
        new SimpleDialog.Builder()
                .setMessage(getString(R.string.recommend_friend_message))
                .setNegativeText(getString(R.string.recommend_cancel))
                .setPositiveText(getString(R.string.recommend_confirm))
                .setButtonListener(new SimpleDialog.ButtonListener() {
                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(Dialog dialog) {
                        Intent intent = new Intent(getActivity(),
                                RecommendToFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                        new StatEvent.StatEventBuilder(3108).send();
                        Analytics.onEvent(HipuApplication.getInstanceApplication(), "recommend_friend_agree");
                    }
                }).create(getActivity()).show();
    }

    /**
     * Starts from navi_tab_color_h. Media groups get highlight_yellow, and other groups use their
     * tabColor string if it parses. For example "#FF8800" is applied, while "orange" throws
     * IllegalArgumentException, which is swallowed, so the default stays. Returns -1 when the
     * fragment is not added.
     */
    protected int getTabColor(final ChannelGroup2 group) {
        if (!isAdded()) {
            return -1;
        }
        int color = getResources().getColor(R.color.navi_tab_color_h);
        if (group != null) {
            if (ChannelGroup2.TYPE_MEDIA.equalsIgnoreCase(group.fromId)) {
                color = getResources().getColor(R.color.highlight_yellow);
            } else {
                String tabColor = group.tabColor;
                if (!TextUtils.isEmpty(tabColor)) {
                    try {
                        color = Color.parseColor(tabColor);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
        }
        return color;
    }
    protected void openChannelEdit(View widget) {
        if (!isAdded()) {
            return;
        }
        // A click less than 1000 ms after the last accepted one is ignored: clicks at 0, 600 and
        // 1200 ms open at 0 and 1200. The time is stored before the channel check, so a click that
        // opens nothing still starts a new window.
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = currentClickTime;

        if (HipuApplication.getInstance().mbHasNewUpdatedChannelFlag) {
            HipuApplication.getInstance().mbHasNewUpdatedChannelFlagProcessed = true;
        }
        if (HipuApplication.getInstance().mChannelEditBtnNeedFlag) {
            HipuApplication.getInstance().mChannelEditBtnNeedFlagProcessed = true;
        }

        Intent intent = new Intent(getActivity(), GroupChannelListEditActivity.class);
        String channelId = null;
        // The chained lookup throws NullPointerException when the views or the current channel are
        // missing. It is caught, the id stays null, and no editor is opened.
        try {
            channelId = channelAdapter.getChannel(channelPager.getCurrentItem()).channelId;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(channelId)) {
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_from_id", groupFromId);
            intent.putExtra("channelid", channelId);
            startActivity(intent);
            // The transition is set after startActivity so it applies to that launch.
            getActivity().overridePendingTransition(com.wellatro.ad.R.anim.fade, com.wellatro.ad.R.anim.stay);
            new StatEvent.StatEventBuilder(3097).send();
            Analytics.onEvent(HipuApplication.getInstanceApplication(), "channel_edit_click");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean handleBackPress() {
        // In NavibarHomeActivity with a userToken other than "g181", back switches to the home tab
        // and is consumed. In every other case false is returned, so back is handled elsewhere.
        if (getActivity() instanceof NavibarHomeActivity) {
            NavibarHomeActivity naviActivity = (NavibarHomeActivity) getActivity();
            // 当前不是首页时 频道接管返回键
            if (!"g181".equalsIgnoreCase(ClientInfoManager.getInstance().userToken)) {
                naviActivity.switchTabToHome();
                return true;
            }
        }

        return false;
    }




    @Override
    public void onDestroyView() {
        VideoPlayerManager2.getInstance().destroyFragment(this);
        ChannelGroupManager.getInstance().removeChangeListener(this);
        super.onDestroyView();
        if (channelAdapter != null) {
            channelAdapter.release();
        }
        dismissBubble();
        PopularChannelTips.dismissTips(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() instanceof NavibarHomeActivity
                || getActivity() instanceof AppPreviewActivity) {
            ChannelEnterManager.getInstance().removeListener(this);
        }
    }

    public boolean isRedPointShowing() {
        return isRedPointShowing;
    }

    @Override
    public boolean shouldResetChannel(String channelId) {
        boolean resetDone = false;
        if (!isHidden()) {
            if (TextUtils.isEmpty(channelId)) {
                channelId = getCurrentGroupId();
            }
            if (TextUtils.isEmpty(channelId)) {
                // no channel to move to, treat as done
                resetDone = true;
            } else {
                int index = channelAdapter.indexOfChannel(channelId);
                if (index >= 0 && index < channelAdapter.getCount()) {
                    // ViewPager reports no selection when the index is already the current item,
                    // so handleChannelSelected and the media flag are run here directly as well.
                    channelPager.setCurrentItem(index);
                    PopularChannelTips.setCurrentPosition(index);
                    TraceLogger.debug("GroupChannelEnterManager", "set NaviPager to pos " + index);
                    Channel ch = channelAdapter.getChannel(index);
                    handleChannelSelected(ch);
                    HipuApplication.getInstance().isInYidianhaoChannel = Channel.isMediaChannel(ch);
                    resetDone = true;
                }
            }
        }
        return resetDone;
    }

    @Override
    public void onChannelReset() {
        if (channelAdapter != null) {
            channelAdapter.markPendingSelect();
        }
    }

    /**
     * Stores the ids in the argument bundle, creating one if needed, so onAttach picks them up the
     * next time the fragment attaches.
     */
    public void setGroupArguments(String group_id, String group_from_id) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        arguments.putString("group_id", group_id);
        arguments.putString("group_from_id", group_from_id);
    }

    /**
     * When the current channel is hot, runs the same callback as the adapter's refresh listener,
     * which moves to the special channel.
     */
    public void refreshIfNeeded() {
        if (HotChannelConfig.getInstance().isHotChannel(getCurrentGroupId())) {
            hotChannelRefreshListener.onRefresh();
        }
    }
    /**
     * The follow tip is checked before posting and again when the task runs, because it may have
     * been shown within the 2000 ms. It is marked shown only if the bubble really appeared.
     */
    protected void scheduleStartupTips() {
        // show tips when user follow
        if (NaviSettings.getInstance().shouldShowFollowTip()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NaviSettings.getInstance().shouldShowFollowTip()) {
                        if (showBubbleTip(BubbleManager.BubbleType.UserFollowing)) {
                            NaviSettings.getInstance().markFollowTipShown();
                        }
                    }
                }
            }, 2000L);
        }

        // show video tip
        if (NaviSettings.getInstance().shouldShowVideoTip()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVideoTip();

                    NaviSettings.getInstance().videoTipPending = false;
                }
            }, 2000L);

        } else {
            NaviSettings.getInstance().videoTipPending = false;
        }
    }

    /**
     * Only in NavibarHomeActivity, for groupFromId "g181", with tips available. After 2000 ms it
     * reads the activity's field isInterestDialogShowing by reflection, and any failure there,
     * including a null value on unboxing, abandons the attempt. Tips are marked shown only when
     * showPopupOnTop reports success.
     */
    protected synchronized void checkInterestDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof NavibarHomeActivity
                && TextUtils.equals(groupFromId, "g181") && PopularChannelTips.isTipsAvailable()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    boolean isInterestDialog;
                    try {
                        isInterestDialog = (Boolean) ReflectUtil.getFieldValue((NavibarHomeActivity) activity, "isInterestDialogShowing");
                    } catch (Exception e) {
                        return;
                    }
                    if (!isInterestDialog && showPopupOnTop()) {
                        PopularChannelTips.markTipsShown();
                    }
                }
            }, 2000L);
        }
    }

    protected boolean showPopupOnTop() {
        boolean shown = false;
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return shown;
        }
        int[] loc = new int[2];
        channelTabStrip.getLocationOnScreen(loc);
        // y is the strip's screen top plus the offset dimension minus the triangle dimension. For
        // example, a strip at 200 with offset 48 and triangle 8 gives 240.
        loc[1] += (int) (getResources().getDimension(R.dimen.popular_new_location_offset_Y)
                - getResources().getDimension(R.dimen.popular_new_location_little_triangle));
        int pos = channelTabStrip.getItemNeedMonitorPos();

        Log.e("PopularChannel", "showPopupWindowOnTop : " + pos);

        // A negative position or Integer.MAX_VALUE means the strip has no monitored item, so
        // nothing is shown or scheduled.
        if (pos >= 0 && loc[1] >= 0 && pos != Integer.MAX_VALUE) {
            shown = PopularChannelTips.showTips(activity, contentView, pos, loc[1]);
            // make sure the bubble tip disppears
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PopularChannelTips.dismissTips(getActivity());
                    channelTabStrip.resetMonitor();
                }
            }, 5000L);
        }
        return shown;
    }

    /**
     * The tip is recorded as shown only when the bubble appeared, so an attempt blocked by another
     * bubble can be retried later.
     */
    private void showVideoTip() {
        if (NaviSettings.getInstance().shouldShowVideoTip() && showBubbleTip(BubbleManager.BubbleType.GotoVideoAppTip)) {
            NaviSettings.getInstance().setVideoTipShown(true);
        }
    }

    // when this fragment is hidden and shown
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Forwards the hidden state to the adapter's pages, then calls onPause or onResume itself,
        // so showing and hiding the fragment runs the same registration code as the lifecycle.
        super.onHiddenChanged(hidden);
        if (channelAdapter != null) {
            channelAdapter.dispatchHiddenChanged(hidden);
        }
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    // when this activity is stopped and resumed
    @Override
    public void onResume() {
        super.onResume();

        // Everything below runs only while the fragment is visible. A hidden fragment still goes
        // through super.onResume but registers nothing.
        if (!isHidden()) {
            if (!(this instanceof ProfileChannelFragment)) {
                PageTraceManager.getInstance().setCurrentPage("channel_navibar");
            }
            VideoPlayerManager2.getInstance().addFragmentView(this, baseToolbarContainer);
            VideoPlayerManager2.getInstance().addFragmentView(this, channelTabStrip);
            boolean isNight = NightModeManager.getInstance().isNightMode();
            applyNightMode(isNight);
            if (getActivity() instanceof SelectedFragmentListener) {
                ((SelectedFragmentListener) getActivity()).setSelectedFragment(this);
            }
            VideoPlayerManager2.getInstance().attachFragment(this);

            // A non-forced group refresh, unlike the retry on the error view, which forces one.
            ChannelGroupManager.getInstance().refreshGroups(false);

            // The group is looked up by sessionId, then by "g181". If both are missing, the lookup
            // is tried again after 1000 ms, and a "g181" group found then replaces this fragment's
            // ids and the adapter's group. The top bar below may therefore receive null.
            ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(ClientInfoManager.getInstance().sessionId);
            if(group==null){
                group = ChannelGroupManager.getInstance().getGroup("g181");
                if(group==null){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup("g181");
                            if(group!=null){
                                groupId = group.id;
                                groupFromId = group.fromId;
                                if(channelAdapter!=null){
                                    channelAdapter.setChannelGroup(groupId,groupFromId);
                                }
                                if(topInfoBar!=null){
                                    topInfoBar.setGroup(group);
                                }
                            }
                        }
                    }, 1000L);
                }
            }

            if(topInfoBar!=null){
                topInfoBar.updateTextSizes();
                topInfoBar.setGroup(group);
            }

            // A one-time dialog: it is marked shown right after it is opened.
            if (NaviSettings.getInstance().shouldShow("tip_recommend_friends")) {
                showRecommendFriendDialog();
                NaviSettings.getInstance().markShown("tip_recommend_friends");
            }

            // Home-like hosts reselect their channel on every visible resume.
            if (((getActivity() instanceof NavibarHomeActivity)
                    || (getActivity() instanceof AppPreviewActivity))) {
                ChannelEnterManager.getInstance().resetChannel();
            }

            if (!TextUtils.equals(ClientInfoManager.getInstance().userToken, "g181")) {
                HipuApplication.getInstance().isInYidianhaoChannel = false;
            }

            // Reloads the adapter when the manager holds more channels for the session group than
            // it shows, for example 12 against 10. A shorter or equal list leaves it untouched.
            if (!TextUtils.isEmpty(ClientInfoManager.getInstance().sessionId)) {
                List<Channel> list = ChannelGroupManager.getInstance().getGroupChannels(ClientInfoManager.getInstance().sessionId);
                if (list != null && channelAdapter.getCount() < list.size()) {
                    channelAdapter.updateChannelList();
                }
            }

            // The subclass hook runs 1000 ms after each visible resume, independent of the 3000 ms
            // one after page switches.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onDelayedRefresh();
                }
            }, 1000L);

            scheduleStartupTips();
            checkInterestDialog();

            clearNewChannelFlag(getCurrentItemIndex());
            // Registers only once, so repeated resumes through onHiddenChanged do not throw;
            // onPause unregisters under the same check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Only while audio is playing in the service: a playing helper resumes, otherwise the
            // mini player is shown.
            if (audioCallback != null && AudioPlayerService.isPlayAudio()) {
                if (audioCallback.isPlaying()) {
                    audioCallback.resume();
                } else {
                    audioCallback.showMiniPlayer();
                }
            }
            applyTabColor(currentGroup);
            // A later pass, handed to BackgroundExecutor with 4000L, makes sure the adapter has
            // loaded its channels.
            BackgroundExecutor.schedule(getActivity(), new Runnable() {
                @Override
                public void run() {
                    if (channelAdapter!=null) {
                        channelAdapter.ensureChannelsLoaded();
                    }
                }
            }, 4000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters and detaches only when registered, since onResume registers and attaches
        // together.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            VideoPlayerManager2.getInstance().detachFragment(this);
        }
    }

    /**
     * Hook for subclasses, empty here. It is called 1000 ms after a visible resume and 3000 ms
     * after a page selection that still holds.
     */
    protected void onDelayedRefresh() {
    }

    /**
     * Marks whether the popular channel of the home group is showing.
     */
    private void updateHomePageFlag(Channel ch) {
        // A null channel, a channel that is not the all channel, or a userToken other than "g181"
        // all set the flag to false.
        if (ch != null && Channel.isAllChannel(ch) && "g181".equalsIgnoreCase(ClientInfoManager.getInstance().userToken)) {
            HipuApplication.getInstance().isHomePageAndDefaultChannel = true;
        } else {
            HipuApplication.getInstance().isHomePageAndDefaultChannel = false;
        }
    }

    /**
     * Jumps with smooth scrolling to the adapter's special channel when one exists. It returns
     * true even when no such channel was found.
     */
    private HotChannelPresenter.RefreshCallback hotChannelRefreshListener = new HotChannelPresenter.RefreshCallback() {
        @Override
        public boolean onRefresh() {
            int index = channelAdapter.indexOfSpecialChannel();
            if (index >= 0) {
                channelPager.setCurrentItem(index, true);
            }
            return true;
        }
    };

    /**
     * Its activity and context getters return getActivity(), which is null once the fragment is
     * detached. The mini player is placed in frag_content.
     */
    private AudioPlayHelper audioCallback = new AudioPlayHelper() {
        @Override
        public Activity getAudioRunActivity() {
            return getActivity();
        }

        @Override
        public int getContainerId() {
            return R.id.frag_content;
        }

        @Override
        public Context getHostContext() {
            return getActivity();
        }

        @Override
        public void askForMoney(String itemid, String channelid, BigDecimal amount, String duration) {
        }
    };

}
