/*
 * Base activity that wraps each subclass layout in a shared frame holding a swipe-back container,
 * a toolbar slot, a content container and a cover container. setContentView drives the setup: it
 * first applies translucent and night-aware status bar styling, then inflates the base frame, puts
 * the subclass layout into the content container, and configures the cover, swipe gestures and
 * toolbar from protected hook methods that subclasses override. The toolbar views are bound only
 * when the default toolbar layout is used, so their setters null-check and getTitleView throws.
 * Night mode switches re-apply the status bar styling, and onDestroy releases the permission
 * dialog and pending image requests.
 */
package com.wellatro.news.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Keep;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.common.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.base.NightAppCompatActivity;

import unnamed.ActivityCleaner;
import unnamed.DisplayUtil;
import unnamed.ImageDownloadManager;
import unnamed.Logger2;
import unnamed.NightModeManager;
import unnamed.PermissionHelper;
import unnamed.StatusBarUtil;
import unnamed.TextTruncator;
import unnamed.TraceLogger;

public abstract class BaseActivity extends NightAppCompatActivity {
    /**
     * Built by the four-argument checkPermission; each button handler and onDestroy dismiss it and
     * reset this to null, so it is non-null only while a dialog built here is outstanding.
     */
    protected SimpleDialog permissionDialog;

    /**
     * Found in setContentView and may be null; every swipe method tolerates that.
     */
    private SwipeBackLayout swipeBackLayout;
    /**
     * The next four fields are assigned only by initToolbar, which runs only when
     * getToolbarLayoutRes returns -1; with a custom toolbar layout they stay null.
     */
    private FrameLayout toolbarContainer;
    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightButton;
    private FrameLayout contentContainer;
    private FrameLayout coverContainer;  // cover container
    /**
     * Slot that receives the toolbar layout; assigned only when
     * implementTranslucentBarBaseOnBaseActivity returns true, otherwise getToolbarContainer
     * returns null.
     */
    private FrameLayout toolbarWrapper;

    /**
     * Outcome of the permission hint dialog: the right button leads to onPermissionGranted and the
     * left one to onPermissionDenied; neither reflects the system permission result itself.
     */
    public interface PermissionDialogCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logActivityName();
    }

    /**
     * The default false means that on API 24 and higher no instance state is saved unless a
     * subclass overrides this to return true.
     */
    protected boolean canSaveInstanceState() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Below API 24 state is always saved; from API 24 up the super call, and with it all view
        // state, is skipped unless canSaveInstanceState allows it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || canSaveInstanceState()) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Logs the concrete class name only when the logger level is verbose or lower; the return
     * value is always true.
     */
    protected boolean logActivityName() {
        if (Logger2.getLogLevel() <= Log.VERBOSE) {
            Log.d("ActivityName", getClass().getSimpleName());
        }
        return true;
    }

    /**
     * Steps run in a fixed order: status bar styling, base frame, subclass content, cover, swipe
     * settings, toolbar. The swipe field is assigned right after the base frame so the swipe
     * setters below act on it; they only null-check, so calling them earlier would silently do
     * nothing.
     */
    @Override
    public void setContentView(int layoutResId) {
        if (StatusBarUtil.isTranslucentStatusBarSupported() && isNightModeSupported()) {
            StatusBarUtil.setTranslucentStatus(getWindow());
        }
        if (shouldApplyNightStatusBar() && isNightModeSupported()) {
            boolean isNight = NightModeManager.getInstance().isNightMode();
            applyStatusBarStyle(isNight);
        }
        // Below API 16 a base layout without swipe handling is used; if it has no swipe_back_view
        // the swipe field stays null and the swipe calls below are no-ops.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            super.setContentView(R.layout.base_activity_layout_without_swipe);
        } else {
            super.setContentView(R.layout.base_activity_layout);
        }
        swipeBackLayout = findViewById(R.id.swipe_back_view);
        inflateContentLayout(layoutResId);
        setupCoverContainer();
        // Each setter reads a hook: isSwipeBackEnabled defaults to true, shouldEnableSwipeEdge to
        // false and getSwipeEdgeFlags to 1.
        setSwipeBackEnable(isSwipeBackEnabled());
        setSwipeEdgeEnable(shouldEnableSwipeEdge());
        setSwipeEdgeTracking(getSwipeEdgeFlags());
        //setup the toolbarContainer
        if (implementTranslucentBarBaseOnBaseActivity()) {
            setupToolbarContainer();
        }
    }

    /**
     * Night-aware styling needs a translucent status bar, dark status bar text support and the
     * subclass's permission, all three.
     */
    private boolean shouldApplyNightStatusBar() {
        return StatusBarUtil.isTranslucentStatusBarSupported()
                && StatusBarUtil.isStatusBarDarkTextSupported()
                && isStatusBarNightModeAllowed();
    }

    private void inflateContentLayout(int layoutResId) {
        contentContainer = findViewById(R.id.base_content_container);
        // attachToRoot true adds the subclass layout as a child of the content container, so
        // getContentContainer holds it once setContentView returns.
        LayoutInflater.from(this).inflate(layoutResId, contentContainer, true);
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    private void setupToolbarContainer() {
        toolbarWrapper = findViewById(R.id.base_toolbar_container);

        final int layoutRes = getToolbarLayoutRes();
        // -1 selects the shared default toolbar, the only path that binds the title, right button
        // and navigation listeners; a custom layout is inflated as is and those fields stay null.
        if (layoutRes == -1) {
            LayoutInflater.from(this).inflate(R.layout.toolbar_common_layout, toolbarWrapper, true);
            initToolbar();
        } else {
            LayoutInflater.from(this).inflate(layoutRes, toolbarWrapper, true);
        }

        // The wrapper's first child is lengthened or padded by the status bar height so its
        // content sits below a translucent status bar.
        if (StatusBarUtil.isTranslucentStatusBarSupported() && isStatusBarPaddingEnabled()) {
            adjustToolbarForStatusBar();
        }

        // Independently of the step above, the wrapper itself is offset when dark status bar text
        // is unsupported and shouldOffsetToolbar returns true; both adjustments can apply
        // together.
        if (!StatusBarUtil.isStatusBarDarkTextSupported() && shouldOffsetToolbar()) {
            StatusBarUtil.offsetForStatusBar(toolbarWrapper);
        }
    }

    private void setupCoverContainer() {
        coverContainer = findViewById(R.id.cover_container);
        int coverLayoutRes = getCoverLayoutRes();
        // -1, the default, leaves the cover container empty; any other value is inflated into it.
        if (coverLayoutRes != -1) {
            LayoutInflater.from(this).inflate(coverLayoutRes, coverContainer, true);
        }
    }

    public FrameLayout getCoverContainer() {
        return coverContainer;
    }

    /**
     * Hands navigation clicks to onBack and right button clicks to onRightButtonClick; both hooks
     * are empty here, so the navigation icon does nothing unless a subclass overrides onBack.
     */
    private void initToolbar() {
        toolbarContainer = findViewById(R.id.toolbar_container);

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title_view);
        rightButton = findViewById(R.id.right_button);

        setSupportActionBar(toolbar);
        // The stock action bar title is hidden; the visible title is titleView, driven by
        // setToolbarTitleText.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onBack(v);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onRightButtonClick(v);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private void adjustToolbarForStatusBar() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        View child = toolbarWrapper.getChildAt(0);
        if (child != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            // A positive height is a fixed pixel size and grows by the status bar height, e.g. 48
            // plus 24 gives 72; MATCH_PARENT and WRAP_CONTENT are negative and 0 is not positive,
            // so those get top padding instead, which also sets left, right and bottom padding to
            // 0.
            if (lp.height > 0) {
                lp.height += statusBarHeight;
                child.setLayoutParams(lp);
            } else {
                child.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * Enable swipe back gesture.
     *
     * @param enable <p> {@code enable} true, enable the gesture,
     *               {code false} disable the gesture.
     */
    @Keep
    public final void setSwipeBackEnable(boolean enable) {
        // Both calls skip a null swipe layout; the listener is re-attached on every call, even
        // when disabling, replacing the earlier one.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enable);
        }
        setupSwipeBackListener();
    }

    @Keep
    public final void setSwipeEdgeEnable(boolean enable) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEdgeSlideEnabled(enable);
        }
    }

    private void setupSwipeBackListener() {
        if (swipeBackLayout != null) {
            swipeBackLayout.setOnSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
                @Override
                public void onSwipeBack() {
                    BaseActivity.this.onSwipeBack();
                }
            });
        }
    }

    /**
     * Empty hook called when the swipe layout reports a swipe-back; subclasses override it.
     */
    protected void onSwipeBack() {

    }

    /**
     * Swipe back area.
     */
    protected void setSwipeEdgeTracking(int edgeFlag) {
        // Copies only bits 1, 2, 4 and 8 of edgeFlag and drops any other bit. For example 3 keeps
        // bits 1 and 2 and gives 3, while 16 gives 0.
        int realEdgeFlag = 0;
        if ((edgeFlag & 2) != 0) {
            realEdgeFlag = 2;
        }
        if ((edgeFlag & 1) != 0) {
            realEdgeFlag |= 1;
        }
        if ((edgeFlag & 4) != 0) {
            realEdgeFlag |= 4;
        }
        if ((edgeFlag & 8) != 0) {
            realEdgeFlag |= 8;
        }
        // Looks the view up again instead of using the field, with the same null tolerance.
        SwipeBackLayout swipeLayout = findViewById(R.id.swipe_back_view);
        if (swipeLayout != null) {
            swipeLayout.setEdgeTrackingEnabled(realEdgeFlag);
        }
    }

    protected boolean shouldEnableSwipeEdge() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * The default 1 passes the bit filter in setSwipeEdgeTracking unchanged.
     */
    protected int getSwipeEdgeFlags() {
        return 1;
    }

    protected boolean isStatusBarPaddingEnabled() {
        return true;
    }

    /**
     * Supports night mode.
     *
     * @return true if it supports night mode.
     */
    public boolean isNightModeSupported() {
        return true;
    }

    /**
     * @return true if the translucent status bar is implemented by BaseActivity.
     */
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return true;
    }

    /**
     * @return the layout resource for toolbar container.
     */
    @LayoutRes
    protected int getToolbarLayoutRes() {
        // -1 means the shared default toolbar is used; see setupToolbarContainer.
        return -1;
    }

    /**
     * @return the layout resource for overlapping on the content container.
     */
    protected int getCoverLayoutRes() {
        return -1;
    }

    /**
     * @return whether the status bar is allowed to be in night mode, default is true.
     */
    protected boolean isStatusBarNightModeAllowed() {
        return true;
    }

    protected boolean shouldOffsetToolbar() {
        return true;
    }

    /**
     * @return whether the dark status bar style is used in day mode.
     */
    protected boolean isDarkStatusBarEnabled() {
        return true;
    }

    /**
     * @return whether the light status bar style is used in night mode.
     */
    protected boolean isStatusBarLightInNight() {
        return true;
    }

    /**
     * Empty navigation handler for the default toolbar; it does not call onBackPressed.
     */
    public void onBack(View view) {
    }

    @Override
    public void onBackPressed() {
        // An IllegalStateException from the default back handling falls back to finish, so back
        // still closes the activity.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
        }
    }

    protected void setNavigationIcon(Drawable drawable) {
        // Ignores a null drawable and a toolbar that was never bound because a custom toolbar
        // layout is in use.
        if (drawable == null || toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(drawable);
    }

    protected void onRightButtonClick(View view) {
    }

    protected void setToolbarBackgroundColor(int color) {
        if (toolbarContainer != null) {
            toolbarContainer.setBackgroundColor(color);
        }
    }

    protected void setToolbarTitleText(String title) {
        if (titleView != null) {
            // An empty or null title hides the view. A non-empty title sets the text and shows
            // the view.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                // Titles whose TextTruncator length exceeds 10 drop to a scaled size of 14;
                // nothing here restores the earlier size when a later title is shorter.
                if (TextTruncator.getTextLength(title) > 10) {
                    titleView.setTextSize(DisplayUtil.getScaledSize(14f));
                }
            }
        }
    }

    protected void setToolbarTitleTextSize(int size) {
        if (titleView != null) {
            // A size of 0 or less hides the title; a positive size only changes the text size and
            // does not make a hidden title visible again.
            if (size <= 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setTextSize(size);
            }
        }
    }

    protected void setToolbarTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    protected void setRightButtonText(CharSequence text) {
        if (rightButton != null) {
            // Same rule as the title: empty or null text hides the button, any other text shows
            // it.
            if (TextUtils.isEmpty(text)) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(text);
            }
        }
    }

    protected void setRightButtonTextSize(float size) {
        if (rightButton != null) {
            rightButton.setTextSize(size);
        }
    }

    protected void setRightButtonTextColor(int color) {
        if (rightButton != null) {
            rightButton.setTextColor(color);
        }
    }

    protected void hideRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    protected void showRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @CallSuper
    protected void onNightModeChanged(boolean night) {
        super.onNightModeChanged(night);
        // Re-applies status bar colouring on each night mode switch under the same conditions
        // setContentView uses.
        if (shouldApplyNightStatusBar() && isNightModeSupported()) {
            applyStatusBarStyle(night);
        }
    }

    /**
     * The flag is true in night mode, since onNightModeChanged passes night straight in. With the
     * defaults night gives a light status bar and day a dark one; the two hooks can flip either
     * case. Below API 19 nothing changes.
     */
    private void applyStatusBarStyle(boolean isDayModeInverted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isDayModeInverted) {
                if (isStatusBarLightInNight()) {
                    StatusBarUtil.setStatusBarLightMode(this);
                } else {
                    StatusBarUtil.setStatusBarDarkMode(this);
                }
            } else {
                if (isDarkStatusBarEnabled()) {
                    StatusBarUtil.setStatusBarDarkMode(this);
                } else {
                    StatusBarUtil.setStatusBarLightMode(this);
                }
            }
        }
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected FrameLayout getToolbarContainer() {
        return toolbarWrapper;
    }

    protected TextView getTitleView() {
        if (titleView == null) {
            // Unlike the other accessors this throws when the default toolbar was not bound, so
            // callers fail here rather than on a later null access.
            throw new NullPointerException("Toolbar title view is null");
        }
        return titleView;
    }

    @Override
    protected int getThemeResId(boolean isDayModeInverted) {
        // True selects the night variant of the transparent base theme.
        return isDayModeInverted ? R.style.WellatroThemeBase_Transparent_Night
                : R.style.WellatroThemeBase_Transparent_Day;
    }

    @Override
    protected void applyNightCover(boolean isDayModeInverted) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always turns the swipe gesture off; any other orientation restores whatever
        // isSwipeBackEnabled returns at that moment.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSwipeBackEnable(false);
        } else {
            setSwipeBackEnable(isSwipeBackEnabled());
        }
    }

    public void checkPermission(int permissionRequestCode, String... permissions) {
        try {
            PermissionHelper.with(this)
                    .requestCode(permissionRequestCode)
                    .permissions(permissions)
                    .request();
        } catch (Exception e) {
            // Failures while starting the request are rethrown only when debug tracing is enabled
            // and otherwise swallowed, so the caller continues.
            if (TraceLogger.isDebugEnabled()) {
                throw e;
            }
        }
    }

    public void checkPermission(int permissionRequestCode,
                                String permission,
                                @StringRes int hintResId,
                                final PermissionDialogCallback callback) {
        // Starts the system request first, then builds the hint dialog; each call replaces
        // permissionDialog without dismissing one built earlier.
        checkPermission(permissionRequestCode, permission);
        permissionDialog = new SimpleDialog.Builder()
                .setDescription(getString(hintResId))
                .setLeftButtonText(getString(R.string.permission_deny))
                .setRightButtonText(getString(R.string.permission_grant))
                .setListener(new SimpleDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        // The dialog is dismissed and cleared before the callback runs, and a null
                        // callback is allowed.
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                            permissionDialog = null;
                        }
                        if (callback != null) {
                            callback.onPermissionDenied();
                        }
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                            permissionDialog = null;
                        }
                        if (callback != null) {
                            callback.onPermissionGranted();
                        }
                    }
                })
                .create(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still pending from checkPermission, then cancels image requests keyed
        // by this activity's hashCode.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        ImageDownloadManager.getInstance().cancelRequests(hashCode());
        ActivityCleaner.onActivityDestroyed(this);
    }
}
