package com.wellatro.customwidgets.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * A two-state button (follow / followed, subscribe / subscribed) that shows a progress spinner
 * while its request runs. Its selected state is the "done" state: a click reports which state it
 * happened in, start() shows the spinner and ignores clicks, and the success calls flip the state
 * while the failure and stop calls keep it.
 */
public class YdProgressButton extends YdFrameLayout implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onClickInSelectedState(View view);

        void onClickInUnSelectedState(View view);
    }

    /**
     * Same as OnButtonClickListener, under the short name some callers use.
     */
    public interface a extends OnButtonClickListener {
    }

    private final YdTextView label;
    private final ProgressBar progressBar;
    private CharSequence selectedText;
    private CharSequence unselectedText;
    private boolean inProgress;
    private OnButtonClickListener listener;

    public YdProgressButton(Context context) {
        this(context, null);
    }

    public YdProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new YdTextView(context);
        label.setGravity(Gravity.CENTER);
        label.setDuplicateParentStateEnabled(true);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YdProgressButton, defStyleAttr, 0);
        selectedText = a.getText(R.styleable.YdProgressButton_selectedText);
        unselectedText = a.getText(R.styleable.YdProgressButton_unselectedText);
        ColorStateList textColor = a.getColorStateList(R.styleable.YdProgressButton_android_textColor);
        if (textColor != null) {
            label.setTextColor(textColor);
        }
        int textSize = a.getDimensionPixelSize(R.styleable.YdProgressButton_android_textSize, 0);
        if (textSize > 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        a.recycle();

        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.setOnClickListener(this);
        updateLabel();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!inProgress && listener != null) {
            if (isSelected()) {
                listener.onClickInSelectedState(this);
            } else {
                listener.onClickInUnSelectedState(this);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Called by the View constructor before the label exists.
        if (label != null) {
            updateLabel();
        }
    }

    /**
     * Shows the spinner in place of the label until one of the finishing calls.
     */
    public void start() {
        inProgress = true;
        label.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void stop() {
        inProgress = false;
        progressBar.setVisibility(GONE);
        label.setVisibility(VISIBLE);
        updateLabel();
    }

    public void reset() {
        stop();
    }

    public void complete() {
        stop();
    }

    public void hideProgress() {
        stop();
    }

    public void stopProgress() {
        stop();
    }

    /**
     * The request succeeded: the button moves to the other state.
     */
    public void onSuccess() {
        stop();
        setSelected(!isSelected());
    }

    public void showSuccess() {
        onSuccess();
    }

    public void finishSuccess() {
        onSuccess();
    }

    public void finish() {
        onSuccess();
    }

    /**
     * The request failed: the button keeps its state.
     */
    public void onFailure() {
        stop();
    }

    public void showFailure() {
        onFailure();
    }

    public void finishFailure() {
        onFailure();
    }

    private void updateLabel() {
        label.setText(isSelected() ? selectedText : unselectedText);
    }
}
