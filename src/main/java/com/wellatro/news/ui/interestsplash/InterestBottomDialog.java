/*
 * Bottom sheet for picking interests through an InterestView bound to an InterestPresenter,
 * followed by a loading strip while the confirmed choice is handled. Construction builds the sheet
 * and starts the presenter's load, with this dialog acting as both SelectionView and LoadingHost.
 * setData binds the view, and updateItemSelected recolors the confirm button. Confirm passes the
 * duration and title to the presenter, dismisses the sheet and shows a non-cancelable
 * InterestLoadingDialog, which stays until dismissInterestLoading is called. show reports page
 * statistics, and an unconfirmed dismissal reports a cancel.
 */
package com.wellatro.news.ui.interestsplash;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.interestsplash.view.InterestView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ExperimentConfig;
import unnamed.InterestPresenter;
import unnamed.InterestSplashContract;
import unnamed.InterestSplashManager;
import unnamed.ScreenUtil;
import unnamed.ShareConfig;
import unnamed.StatEvent;
import unnamed.StatsReporter2;

@NBSInstrumented
public class InterestBottomDialog extends BottomSheetDialog implements View.OnClickListener, InterestSplashContract.SelectionView, InterestPresenter.LoadingHost {

    private InterestView interestView;
    private TextView confirmView;
    /**
     * Set in show; getShowDuration subtracts it from the current time.
     */
    private long showTime = 0;
    private boolean confirmed = false;
    private InterestPresenter presenter;
    /**
     * At most one loading dialog is referenced at a time. It is replaced on each confirm and
     * cleared by dismissInterestLoading.
     */
    private InterestLoadingDialog loadingDialog = null;

    public InterestBottomDialog(@NonNull Context context, String type) {
        super(context);
        initView(type);
    }

    private void initView(String type) {
        View view = getLayoutInflater().inflate(R.layout.interest_dialog, null);
        interestView = (InterestView) view.findViewById(R.id.interestView);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        confirmView = (TextView) view.findViewById(R.id.tvConfirm);

        ivClose.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // A full-screen peek height opens the sheet completely, and disabling hide stops it from
        // being swiped away.
        behavior.setPeekHeight(ScreenUtil.getScreenHeight());
        behavior.setHideable(false);
        presenter = new InterestPresenter(this, type);
        // The same dialog serves as the presenter's selection view and its loading host.
        presenter.setLoadingHost(this);
        presenter.load((ArrayList) null);
    }

    @Override
    public void show() {
        super.show();
        // Each show marks the interest info as loaded, restarts the duration clock and reports the
        // page with the experiment's UI type as a string, plus a fixed stat event.
        InterestSplashManager.getInstance().markInterestInfoLoaded();
        showTime = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        String uiType = ExperimentConfig.getInstance().getUiTypeFallback() + "";
        contentValues.put("SplashUiType", uiType);
        StatsReporter2.reportPage(72, contentValues);
        Analytics.reportUiType(getContext(), uiType);
        new StatEvent.StatEventBuilder(3213).setPage(17).submit();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Confirm is ignored without a selection. confirmed is set before dismiss so that
                // dismiss skips the cancel report.
                if (presenter.hasSelection()) {
                    presenter.onConfirm(getShowDuration(), getConfirmTitle());
                    confirmed = true;
                    dismiss();

                    // Close loading dialog if it is showing
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    // Show loading dialog
                    loadingDialog = new InterestLoadingDialog(getContext(), R.style.Theme_AppCompat_Dialog);
                    loadingDialog.show();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal except one after confirm, including the close button, reports a cancel
        // with the elapsed time and title.
        if (!confirmed) {
            presenter.onCancel(getShowDuration(), getConfirmTitle());
        }
    }

    private String getConfirmTitle() {
        return getContext().getString(R.string.interest_title);
    }

    private long getShowDuration() {
        return System.currentTimeMillis() - showTime;
    }

    @Override
    public void setData(List<ShareConfig> configs) {
        // The configs argument is ignored; the InterestView is given the presenter and this dialog
        // to work from.
        interestView.bind(presenter, this);
    }

    @Override
    public void updateItemSelected(View view, boolean isSelected) {
        // Only the confirm button changes: red text and a red shape when isSelected is true, grey
        // text and a grey shape otherwise.
        confirmView.setTextColor(getContext().getResources().getColor(isSelected ? R.color.skin_primary_red : R.color.skin_text_grey));
        confirmView.setBackgroundDrawable(getContext().getResources().getDrawable(isSelected ? R.drawable.shape_lr_radius_20dp_da3838 : R.drawable.shape_lr_radius_20dp_d8d8d8));
    }

    /**
     * Non-cancelable strip with three dots that blink in sequence; dismissing it cancels their
     * animations.
     */
    class InterestLoadingDialog extends Dialog {
        private View dotOne;
        private View dotTwo;
        private View dotThree;

        protected InterestLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
            initViews();
        }

        private void initViews() {
            View view = getLayoutInflater().inflate(R.layout.interest_dialog_loading, null, false);
            dotOne = view.findViewById(R.id.dot_one);
            dotTwo = view.findViewById(R.id.dot_two);
            dotThree = view.findViewById(R.id.dot_three);
            setContentView(view);
            // The back key cannot close it; it stays until it is dismissed in code.
            setCancelable(false);
        }

        @Override
        public void show() {
            super.show();

            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Applied after super.show, once the window exists: full width, 40 dp high, with a
                // red background.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ScreenUtil.dp2px(40F);
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.skin_secondary_red)));
            }

            // Staggered blinking of the three dots
            AlphaAnimation animationOne = new DotAlphaAnimation();
            // Offsets of 0, 250 and 500 ms against a 500 ms fade put each dot half a phase behind
            // the one before it.
            animationOne.setStartOffset(0L);
            dotOne.startAnimation(animationOne);
            AlphaAnimation animationTwo = new DotAlphaAnimation();
            animationTwo.setStartOffset(250L);
            dotTwo.startAnimation(animationTwo);
            AlphaAnimation animationThree = new DotAlphaAnimation();
            animationThree.setStartOffset(500L);
            dotThree.startAnimation(animationThree);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // The animations repeat forever, so each one is cancelled explicitly.
            if (dotOne.getAnimation() != null) {
                dotOne.getAnimation().cancel();
            }
            if (dotTwo.getAnimation() != null) {
                dotTwo.getAnimation().cancel();
            }
            if (dotThree.getAnimation() != null) {
                dotThree.getAnimation().cancel();
            }
        }

        class DotAlphaAnimation extends android.view.animation.AlphaAnimation {

            DotAlphaAnimation() {
                // Fades from 0.6 to 0.3 alpha over 500 ms, reverses, and repeats without end.
                super(0.6f, 0.3f);
                setRepeatMode(android.view.animation.Animation.REVERSE);
                setRepeatCount(android.view.animation.Animation.INFINITE);
                setDuration(500L);
            }
        }
    }

    @Override
    public void dismissInterestLoading() {
        // Does nothing when no loading dialog exists; otherwise it hides the dialog if it is
        // visible and drops the reference.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
