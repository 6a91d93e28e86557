/*
 * Common activity base that adds session, analytics and broadcast handling on top of BaseActivity.
 * Lifecycle callbacks drive it: onCreate reads the launch source and registers a
 * close-system-dialogs receiver, onStart and onStop register and drop a receiver for relogin and
 * image-setting requests, onResume and onPause track the foreground instance in a shared static
 * weak reference and time the page, and onDestroy cancels listed requests and background tasks.
 * The launch source decides whether the page counts as opened from a push, which turns off
 * swipe-back and selects the theme. Only the instance held in the shared reference acts on the
 * relogin and image-setting broadcasts.
 */
package com.wellatro.news.ui;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.message.PushAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.EnumNames;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityRecycleManager;
import unnamed.ActivityResultReceiver;
import unnamed.ActivityStackTracker;
import unnamed.AppContextHolder;
import unnamed.Analytics;
import unnamed.BackgroundExecutor;
import unnamed.BadgeEvent;
import unnamed.BroadcastHelper;
import unnamed.BuglyManager;
import unnamed.ClientInfoManager;
import unnamed.CmccLoginController;
import unnamed.CmccLoginListener;
import unnamed.ExperimentConfig;
import unnamed.LoginSource;
import unnamed.Logger;
import unnamed.OppoBadgeManager;
import unnamed.PageEnumProvider;
import unnamed.PermissionHelper;
import unnamed.PrefHelper;
import unnamed.ReceiverActivity;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.ResumeTracker;
import unnamed.SkinResources;
import unnamed.StatsReporter2;
import unnamed.ToastUtil;
import unnamed.VideoPlayerManager2;
import unnamed.WifiTipHelper;
import unnamed.WorldCupData;

public abstract class HipuBaseAppCompatActivity extends BaseActivity implements PageEnumProvider, ReceiverActivity {

    /**
     * Last resumed instance, set in onResume and cleared in onPause only while it still points at
     * the pausing instance, so a late pause of an older page cannot clear a newer one. Held weakly
     * so it does not keep a destroyed activity reachable.
     */
    private static WeakReference<HipuBaseAppCompatActivity> activeActivity = null;

    /**
     * Filled in an instance initializer, so it is ready before onCreate runs; used as the key for
     * the Logger calls.
     */
    protected final String simpleClassName;
    protected HipuApplication application;
    /**
     * Set on the first home-key broadcast and not cleared in this class, so the stop log runs once
     * per instance unless a subclass resets it.
     */
    protected boolean homeKeyPressed;
    public boolean isActive;
    /**
     * When true, onResume finishes the activity after a sign-off, except for NavibarHomeActivity.
     */
    protected boolean finishOnSignOff = true;
    /**
     * Gates the Wi-Fi tip shown for the show_image_setting broadcast.
     */
    protected boolean imageSettingPromptEnabled = true;
    public String currentGroupId;
    public String currentGroupFromId;
    private long lastPageTimestamp;  // Unit: milli-second.

    private ActivityResultReceiver activityResultReceiver;
    /**
     * Requests registered through addTaskToList, held weakly; onDestroy detaches and cancels any
     * still reachable.
     */
    private final LinkedList<Reference<RequestResult>> pendingTasks = new LinkedList<>();

    // Receives login-again and image-setting requests.
    private BroadcastReceiver uiActionReceiver;

    private final SystemDialogReceiver systemDialogReceiver = new SystemDialogReceiver();

    /**
     * Launch source from the source_type extra, 0 when absent; isPush compares it with a fixed set
     * of codes.
     */
    public int mSourceType = 0;

    private final IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    /**
     * Set true by onStop and by the home-key handler, and reset in onStart only when the badge
     * support check passes; the home-key handler acts only on a false value.
     */
    protected boolean backgrounded = false;

    {
        simpleClassName = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so isSwipeBackEnabled and getThemeResId, which depend on it,
        // already see the launch source if the superclass consults them while creating.
        readSourceType();
        super.onCreate(savedInstanceState);
        isActive = true;
        Logger.onActivityCreated(simpleClassName);
        application = HipuApplication.getInstance();
        ActivityStackTracker.getInstance().onCreate(this);
        try {
            // A registration failure is ignored; the page then simply gets no home-key handling.
            BroadcastHelper.registerReceiver(this, systemDialogReceiver, closeDialogFilter);
        } catch (Exception e) {
        }
        PushAgent.getInstance(HipuApplication.getInstanceApplication().getApplicationContext()).onAppStart();
        // Session id and user token are captured once at creation; this class does not refresh
        // them later.
        currentGroupId = ClientInfoManager.getInstance().sessionId;
        currentGroupFromId = ClientInfoManager.getInstance().userToken;
        if (shouldReportEnterPage()) {
            reportEnterPage();
        }
    }

    private void readSourceType() {
        try {
            // getIntExtra yields 0 when the extra is missing, and any exception also leaves the
            // default 0.
            mSourceType = getIntent().getIntExtra("source_type", 0);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is off when isOpenedFromPush is true or the video player reports immersive
        // mode.
        return !isOpenedFromPush() && !VideoPlayerManager2.getInstance().isImmersive();
    }

    public boolean isPush() {
        // Exactly six source codes count as push; any other value, including the default 0, does
        // not.
        return mSourceType == 11 || mSourceType == 30
                || mSourceType == 17 || mSourceType == 16
                || mSourceType == 26 || mSourceType == 35;
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;

        // Registered on every start and unregistered in onStop, so only started instances receive
        // the UI broadcasts.
        registerUiActionReceiver();
        if (OppoBadgeManager.isOppoSupported()) {
            backgrounded = false;

            // A badge flagged as showing is hidden, and a sticky BadgeEvent(true) is posted so
            // EventBus subscribers that register later still receive it; the refresh task is then
            // handed to the background executor.
            if (PrefHelper.getBoolean("oppo_badge_is_showing", Boolean.FALSE)) {
                OppoBadgeManager.hideBadgeCount(AppContextHolder.getAppContext());
                EventBus.getDefault().postSticky(new BadgeEvent(true));
            }
            BackgroundExecutor.execute(OppoBadgeManager.getRefreshTask());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.onActivityResumed(simpleClassName);
        // nanoTime is monotonic, so the page timer ignores wall clock changes; divided down to
        // milliseconds.
        lastPageTimestamp = System.nanoTime() / 1000000L;
        ActivityStackTracker.getInstance().onResume(this);
        ResumeTracker.getInstance().onResume(this);
        // Marks this instance as the one handleUiBroadcast acts for.
        activeActivity = new WeakReference<HipuBaseAppCompatActivity>(this);
        // After a sign-off every page with finishOnSignOff set finishes itself on resume, leaving
        // NavibarHomeActivity in place.
        if (application.isSignOffHappened() && finishOnSignOff &&
                !(this instanceof NavibarHomeActivity)) {
            finish();
        }
        Analytics.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the shared reference only if it still names this instance, since another page may
        // already have resumed and replaced it.
        if (HipuBaseAppCompatActivity.activeActivity != null && HipuBaseAppCompatActivity.activeActivity.get() == this) {
            HipuBaseAppCompatActivity.activeActivity = null;
        }
        ActivityStackTracker.getInstance().onPause(this);
        Analytics.onPause(this);
        // Duration is reported only when canShowAds is false. Whole seconds are used, so a visit
        // under one second yields 0 and is skipped; the upper bound keeps the int cast from
        // overflowing.
        if (!ClientInfoManager.getInstance().canShowAds()) {
            long pageTimeLength = calcPageDuration();
            if (pageTimeLength > 0 && pageTimeLength < Integer.MAX_VALUE) {
                StatsReporter2.reportPageDuration(getPageEnumId(), (int) pageTimeLength);
                onPageDurationReported(pageTimeLength);
            }
        }
    }

    /**
     * Empty hook that receives the reported duration in seconds.
     */
    protected void onPageDurationReported(long duration) {
    }

    /**
     * @return seconds since the last timestamp, which is then reset to now.
     */
    private long calcPageDuration() {
        // Example: resumed at 5,000 ms and paused at 17,400 ms gives 12,400 ms, truncated to 12
        // seconds, and the timestamp moves to 17,400.
        long ts = System.nanoTime() / 1000000L;
        long diff = (ts - lastPageTimestamp) / 1000L;
        lastPageTimestamp = ts;
        return diff;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
        unregisterUiActionReceiver();
        // Set unconditionally here, unlike the reset in onStart, which depends on badge support.
        backgrounded = true;
        BuglyManager.onPatchApplied();
    }

    private void registerUiActionReceiver() {
        // A new receiver is created on each start; unregisterUiActionReceiver drops it and nulls
        // the field, so a second stop does nothing.
        uiActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleUiBroadcast(intent);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hipu.wellatro.show_in_top_ui");
        filter.addAction("com.hipu.wellatro.offline_complete");
        BroadcastHelper.registerReceiver(this, uiActionReceiver, filter);
    }

    private void unregisterUiActionReceiver() {
        if (uiActionReceiver != null) {
            BroadcastHelper.unregisterReceiver(this, uiActionReceiver);
            uiActionReceiver = null;
        }
    }

    @Override
    public int getPageEnumId() {
        return 0;
    }

    public String getPageName() {
        // With the default id 0, every subclass that does not override getPageEnumId reports the
        // same name.
        return EnumNames.fromPage(getPageEnumId());
    }

    protected void handleUiBroadcast(Intent intent) {
        // Every receiving instance removes the sticky broadcast before the foreground check, so it
        // is consumed even when this instance then ignores it.
        removeStickyBroadcast(intent); // To remove login again or display image setting broadcast
        // Only the instance recorded in onResume acts; registered instances that are not the
        // latest resumed one return here.
        if ((HipuBaseAppCompatActivity.activeActivity == null) || (HipuBaseAppCompatActivity.activeActivity.get() != this)) {
            return;
        }
        // On the user guide page any such broadcast only resets the relogin status, whatever its
        // action type.
        if (this instanceof UserGuideActivity) {
            HipuApplication.getInstance().resetReloginStatus();
        } else {
            final String actionType = intent.getStringExtra("action_type");
            if (!TextUtils.isEmpty(actionType)) {
                if (actionType.equals("login_again")) {
                    // When CmccLoginController reports availability its login is tried first; on
                    // failure an optional warning toast is shown and the normal login screen
                    // opens, while cancel and success do nothing here.
                    if (CmccLoginController.isCmccAvailable(this)) {
                        new CmccLoginController(this, LoginSource.COOKIE_FRFRESH).login(new CmccLoginListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onLoginSuccess() {

                            }

                            @Override
                            public void onLoginFailed(String warningMessage) {
                                if (!TextUtils.isEmpty(warningMessage)) {
                                    ToastUtil.show(HipuBaseAppCompatActivity.this, warningMessage);
                                }
                                NormalLoginActivity.launch(HipuBaseAppCompatActivity.this,
                                        LoginSource.COOKIE_FRFRESH, false);
                            }
                        });
                    } else {
                        NormalLoginActivity.launch(this, LoginSource.COOKIE_FRFRESH, false);
                    }
                } else if (actionType.equals("show_image_setting")) {
                    // imageSettingPromptEnabled lets a page opt out of the Wi-Fi tip.
                    if (imageSettingPromptEnabled) {
                        WifiTipHelper.showWifiTipIfNeeded(this);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.onActivityDestroyed(this.simpleClassName);
        super.onDestroy();

        // Drops the result receiver so no later result is forwarded through it.
        activityResultReceiver = null;

        try {
            // Any exception from unregistering is printed and otherwise ignored.
            BroadcastHelper.unregisterReceiver(this, systemDialogReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each still-reachable request loses its listener first, so no callback reaches this
        // destroyed activity, and is then cancelled.
        for (Reference<RequestResult> ref : pendingTasks) {
            final RequestResult result = ref.get();
            if (result != null) {
                result.setListener((RequestListener) null);
                result.cancel();
            }
        }
        // Tasks keyed to this activity are cleared at once, and clearTasksDelayed repeats the
        // clearing after 2000 ms.
        BackgroundExecutor.clearTasks(this);
        BackgroundExecutor.clearTasksDelayed(this, 2000L);
    }

    @Override
    protected final void applyNightCover(boolean isDayModeInverted) {
        View v;
        if (this.rootView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) this.rootView;
            if (isDayModeInverted) {
                if (this.rootView.findViewWithTag("nightmode_cover") == null) {
                    v = new View(this);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    v.setBackgroundColor(0x5B000000);
                    v.setTag("nightmode_cover");
                    container.addView(v, container.getChildCount(), params);
                }
            } else {
                v = this.rootView.findViewWithTag("nightmode_cover");
                if (v != null) {
                    container.removeView(v);
                }
            }
        }
    }

    @Override
    protected int getThemeResId(boolean isDayModeInverted) {
        // Push-opened pages take the skin's navigation theme and all others its transparent theme,
        // each in its day or night variant.
        return isOpenedFromPush() ?
                SkinResources.getInstance().getNavTheme(isDayModeInverted) :
                SkinResources.getInstance().getTransparentTheme(isDayModeInverted);
    }

    private boolean isOpenedFromPush() {
        // True for a push source code unless ActivityRecycleManager reports isNaviHome.
        return isPush() && !ActivityRecycleManager.getInstance().isNaviHome();
    }

    public void addTaskToList(RequestResult task) {
        // Only a weak reference is kept, so the list does not hold the request reachable.
        pendingTasks.add(new WeakReference<>(task));
    }

    public void removeTaskFromList(RequestResult task) {
        // Matches by the referent's hashCode rather than identity; cleared references stay in the
        // list, and any exception during the check is ignored.
        for (int i = 0; i < pendingTasks.size(); i++) {
            Reference<RequestResult> ref = pendingTasks.get(i);
            try {
                if (ref != null && (ref.get() != null) && task != null && (ref.get().hashCode() == task.hashCode())) {
                    pendingTasks.remove(i);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result to PermissionHelper without calling super.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Logger.onWindowFocused(simpleClassName);
        }
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the single receiver last set through setReceiver.
        if (activityResultReceiver != null) {
            activityResultReceiver.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setReceiver(ActivityResultReceiver receiver) {
        this.activityResultReceiver = receiver;
    }

    protected boolean shouldReportEnterPage() {
        // Returning false skips the enter-page report in onCreate.
        return true;
    }

    protected void reportEnterPage() {
        // Reports the entry both to the stats reporter, with no extra values, and as an enterPage
        // analytics event carrying the page name.
        StatsReporter2.reportPageEnter(getPageEnumId(), (ContentValues) null);
        Analytics.logEventWithParam(this, "enterPage", "page", getPageName());
    }

    /**
     * Handles the close-system-dialogs broadcasts registered in onCreate; only the homekey reason
     * has an effect, and recentapps or any other reason is ignored.
     */
    class SystemDialogReceiver extends BroadcastReceiver {

        private SystemDialogReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        if (!homeKeyPressed) {
                            // 发送后台的log
                            Analytics.logEvent(getBaseContext(), "stopApp", "homeKey");
                            // Stores the moment of leaving, in milliseconds since the epoch.
                            PrefHelper.putLong("last_put_backend", System.currentTimeMillis());
                        }
                        homeKeyPressed = true;
                        if (OppoBadgeManager.isOppoSupported()) {
                            // Only a home press while not yet backgrounded posts BadgeEvent(false)
                            // and schedules a refresh; the configured delay is in seconds, e.g. 5
                            // becomes 5000 ms, and the noBadgeValue sentinel schedules nothing.
                            if (!backgrounded) {
                                EventBus.getDefault().post(new BadgeEvent(false));

                                int badgeValue = ExperimentConfig.getInstance().getOppoBadgeDelayTime();
                                if (badgeValue != OppoBadgeManager.noBadgeValue) {
                                    BackgroundExecutor.scheduleDelayed(OppoBadgeManager.getRefreshTask(), badgeValue * 1000);
                                }
                            }
                            backgrounded = true;
                        }
                        // Set on every home press, with or without badge support.
                        WorldCupData.enabled = true;
                    } else if (reason.equals("recentapps")) {
                    }
                }
            }
        }
    }
}
