/*
 * Bottom sheet asking the user to pick male or female. A single tap confirms the choice through a
 * GenderPresenter, closes the sheet and shows a loading animation for that gender. Construction
 * builds the sheet and starts the presenter's load, with this dialog acting as SelectionView and
 * LoadingHost, though both SelectionView callbacks are empty here. show reports page statistics.
 * Any dismissal without a pick reports a cancel, and dismissGenderLoading removes the loading
 * dialog.
 */
package com.wellatro.news.ui.interestsplash;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ExperimentConfig;
import unnamed.GenderPresenter;
import unnamed.InterestSplashContract;
import unnamed.InterestSplashManager;
import unnamed.ScreenUtil;
import unnamed.ShareConfig;
import unnamed.StatEvent;
import unnamed.StatsReporter2;

@NBSInstrumented
public class InterestGenderBottomDialog extends BottomSheetDialog implements View.OnClickListener,
        InterestSplashContract.SelectionView, GenderPresenter.LoadingHost {

    private TextView maleButton;
    private TextView femaleButton;
    /**
     * Set in show; getShowDuration measures from it.
     */
    private long showTime = 0;
    /**
     * Set by selectGender before dismiss, so that dismiss skips the cancel report.
     */
    private boolean confirmed = false;
    private GenderPresenter presenter;
    /**
     * Replaced on each pick and cleared by dismissGenderLoading.
     */
    private InterestGenderLoadingDialog loadingDialog;

    public InterestGenderBottomDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.interest_gender_dialog, null);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.image_male).setOnClickListener(this);
        maleButton = (TextView) view.findViewById(R.id.button_male);
        maleButton.setOnClickListener(this);
        view.findViewById(R.id.image_female).setOnClickListener(this);
        femaleButton = (TextView) view.findViewById(R.id.button_female);
        femaleButton.setOnClickListener(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);

        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // A full-screen peek height opens the sheet completely, and disabling hide stops it from
        // being swiped away.
        behavior.setPeekHeight(ScreenUtil.getScreenHeight());
        behavior.setHideable(false);
        if (getWindow() != null) {
            // Dims the content behind the sheet to 80%.
            getWindow().setDimAmount(0.8f);
        }
        presenter = new GenderPresenter(this);
        presenter.setLoadingHost(this);
        presenter.load((ArrayList) null);
    }

    @Override
    public void show() {
        super.show();
        // Each show marks the interest info as loaded, restarts the duration clock and reports the
        // page with the UI type string, plus a fixed stat event.
        InterestSplashManager.getInstance().markInterestInfoLoaded();
        showTime = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        String uiType = ExperimentConfig.getInstance().getUiTypeFallback() + "";
        contentValues.put("SplashUiType", uiType);
        StatsReporter2.reportPage(72, contentValues);
        Analytics.reportUiType(getContext(), uiType);
        new StatEvent.StatEventBuilder(3262).setPage(17).submit();
    }

    /**
     * Left empty: the layout holds fixed male and female controls, so nothing is bound or
     * restyled.
     */
    @Override
    public void setData(List<ShareConfig> configs) {

    }

    @Override
    public void updateItemSelected(View view, boolean isSelected) {

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            // The image and the text of each gender share one handler, with 0 for male and 1 for
            // female. gender is declared in the male case and only assigned in the female case,
            // because all switch cases share one scope.
            case R.id.image_male:
            case R.id.button_male:
                int gender = 0;
                selectGender(gender);
                break;
            case R.id.image_female:
            case R.id.button_female:
                gender = 1;
                selectGender(gender);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void selectGender(int genderId) {
        // Set first so that the dismiss below does not report a cancel. Picking and confirming
        // happen in one step, with no separate confirm button.
        confirmed = true;
        presenter.setSelected(genderId, true);
        presenter.onConfirm(getShowDuration(), getConfirmTitle());
        dismiss();
        // Close loading dialog if it is showing
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // The gender id decides which frame animation the loading dialog plays.
        loadingDialog = new InterestGenderLoadingDialog(getContext(), genderId);
        loadingDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!confirmed) {
            // Reports a cancel with the shown duration and title whenever the sheet closes without
            // a pick, including through the close button.
            presenter.onCancel(getShowDuration(), getConfirmTitle());
        }
    }

    private String getConfirmTitle() {
        return getContext().getString(R.string.gender_interest_title);
    }

    private long getShowDuration() {
        return System.currentTimeMillis() - showTime;
    }

    /**
     * Non-cancelable dialog that plays a boy or girl frame animation; its own dismiss listener
     * stops the animation.
     */
    public class InterestGenderLoadingDialog extends Dialog implements DialogInterface.OnDismissListener {
        ImageView imageView;
        AnimationDrawable animation;
        int gender;

        protected InterestGenderLoadingDialog(@NonNull Context context, int gender) {
            super(context, R.style.loading_dialog_style);
            this.gender = gender;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The image view is looked up here, so it exists only after onCreate;
            // onWindowFocusChanged relies on that.
            setContentView(R.layout.interest_gender_dialog_loading);
            imageView = (ImageView) findViewById(R.id.image);
            setOnDismissListener(this);
            setCancelable(false);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // Runs on every focus change, whether focus is gained or lost, resetting the image and
            // starting its frames again. Gender 0 uses the boy frames, and any other value uses
            // the girl frames.
            if (gender == 0) {
                imageView.setImageResource(R.drawable.boy_list);
            } else {
                imageView.setImageResource(R.drawable.girl_list);
            }
            // Both drawable resources must be AnimationDrawables, or this cast throws.
            animation = (AnimationDrawable) imageView.getDrawable();
            animation.start();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Null when the window never received focus, in which case nothing was started.
            if (animation != null) {
                animation.stop();
            }
        }
    }

    @Override
    public void dismissGenderLoading() {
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
