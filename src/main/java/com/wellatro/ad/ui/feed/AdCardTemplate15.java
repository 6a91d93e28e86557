/*
 * Ad card with a large image and a sign-up form for a name and a phone number. initViews turns on
 * form mode before the base setup, then wires the inputs to a validator and the sign-up button to
 * report the action, close the keyboard, and either submit the form through the ad model or show
 * the validator's errors. Focusing an input asks the click listener to scroll the card up, and a
 * local broadcast receiver, registered while the card is attached, hides validation errors when it
 * fires.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.SignUpFormValidator;
import unnamed.DisplayUtil;
import unnamed.LocalBroadcastHelper;

/**
 * 信息流广告表单模板
 */

public class AdCardTemplate15 extends AdBaseCardView {
    private static final String TAG = AdCardTemplate15.class.getSimpleName();

    private YdNetworkImageView largeImageView;

    private EditText nameInput;
    private EditText phoneInput;

    private Button signUpButton;
    private SignUpFormValidator formValidator;
    /**
     * Kept so that local broadcast registration and unregistration use the context the view was
     * built with.
     */
    private Context context;

    public AdCardTemplate15(Context context) {
        super(context);
        this.context = context;
    }


    public AdCardTemplate15(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdCardTemplate15(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        // Set before super.initViews so the base setup runs with form mode on.
        formEnabled = true;
        super.initViews();
        largeImageView = (YdNetworkImageView) findViewById(R.id.large_image);

        float textSize = DisplayUtil.scaleFontSize(13.0f);
        nameInput = (EditText) findViewById(R.id.inputName);
        nameInput.setTextSize(textSize);

        phoneInput = (EditText) findViewById(R.id.inputPhone);
        phoneInput.setTextSize(textSize);

        formValidator = new SignUpFormValidator(nameInput, phoneInput);
        signUpButton = (Button) findViewById(R.id.signUp);
        signUpButton.setTextSize(textSize);

        signUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The action is reported before validation, so invalid submissions are counted as
                // clicks as well.
                onAdAction();
                // The keyboard is only hidden when the view's context is an Activity, since the
                // window token comes from its decor view.
                if (getContext() != null && getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();

                // Clearing focus runs focusListener, so the validator sees both fields lose focus
                // before isValid is checked.
                nameInput.clearFocus();
                phoneInput.clearFocus();
                if (formValidator.isValid()) {
                    getAdModel(adItem).submitForm(name, phone, v.getContext());
                } else {
                    formValidator.showError();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        nameInput.setOnFocusChangeListener(focusListener);
        phoneInput.setOnFocusChangeListener(focusListener);
    }

    /**
     * Forwards every focus change to the validator once it exists and scrolls the card up only
     * when a field gains focus.
     */
    private View.OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (formValidator != null) {
                formValidator.onFocusChange(v, hasFocus);
            }
            if (hasFocus) {
                scrollToTop();
            }
        }
    };


    /**
     * 将卡片置于Top
     */
    private void scrollToTop() {
        // Passes the card's top offset and 200 to the click listener's onPlayProgress.
        clickListener.onPlayProgress(getTop(), 200L);
    }

    @Override
    protected void bindContent() {
        // Clears form state left over from the previous card, since the view is reused.
        if (formValidator != null) {
            formValidator.reset();
        }

        // The card title is shown in summaryView and hidden when empty.
        if (TextUtils.isEmpty(adItem.title)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(adItem.title);
        }
        // An empty buttonDesc leaves whatever text the button already shows.
        if (!TextUtils.isEmpty(adItem.buttonDesc)) {
            signUpButton.setText(adItem.buttonDesc);
        }
        if (!TextUtils.isEmpty(adItem.getImage())) {
            loadImage(largeImageView, adItem.getImage(), 7);
        } else {
            largeImageView.setVisibility(GONE);
        }
    }


    /**
     * The receiver is unregistered here and on detach, and registered again on each attach to the window.
     */
    @Override
    public void initTextViews() {
        super.initTextViews();
        LocalBroadcastHelper.unregister(context, screenReceiver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcastHelper.register(context, screenReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the parent's detach handling so the receiver stops firing for a view
        // that is leaving the window.
        LocalBroadcastHelper.unregister(context, screenReceiver);
        super.onDetachedFromWindow();
    }

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast delivered to this receiver clears the shown errors; nothing happens
            // before the validator exists.
            if (formValidator != null)
                formValidator.hideErrors();
        }
    };

}
