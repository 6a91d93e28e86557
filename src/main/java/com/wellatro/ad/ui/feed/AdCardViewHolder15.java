/*
 * Feed ad card with an image, a title, a name field, a phone field and a sign-up button. Tapping
 * the button reports the ad action, hides the keyboard, reads both fields and then either submits
 * them through the ad model or shows the validator's error. One SignUpFormValidator wraps both
 * fields. It is reset on every bind and on any local broadcast the receiver gets, and the receiver
 * is registered in onAttached and removed in unbind. Focus on either field is forwarded to the
 * validator, and gaining focus also scrolls the feed to this card.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.DisplayUtil;
import unnamed.LocalBroadcastHelper;
import unnamed.SignUpFormValidator;

public class AdCardViewHolder15 extends AdBaseViewHolder {
    private static final String TAG = AdCardTemplate15.class.getSimpleName();

    /**
     * Built in the constructor over the two inputs; the callbacks below still guard against null
     * before using it.
     */
    private SignUpFormValidator formValidator;

    private YdNetworkImageView imageView;
    private EditText nameInput;
    private EditText phoneInput;
    private Button signUpButton;

    /**
     * Any intent delivered to this receiver resets the form, whatever its action; it is only
     * registered between onAttached and unbind.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (formValidator != null) {
                formValidator.reset();
            }
        }
    };

    /**
     * Shared by both inputs; losing focus only notifies the validator, while gaining focus also
     * calls initView to bring the card into view.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (formValidator != null) {
                formValidator.onFocusChange(v, hasFocus);
            }
            if (hasFocus) {
                initView();
            }
        }
    };

    public AdCardViewHolder15(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_15, adCardCallback);
        tagSizeLocked = true;

        imageView = (YdNetworkImageView) findView(R.id.large_image);

        // The two inputs and the button all use the same 13-unit size, scaled through DisplayUtil.
        float textSize = DisplayUtil.scaleTextSize(13);

        nameInput = (EditText) this.findView(R.id.inputName);
        nameInput.setTextSize(textSize);
        phoneInput = (EditText) this.findView(R.id.inputPhone);
        phoneInput.setTextSize(textSize);
        // Created only after both inputs are found, because the validator takes them as arguments.
        formValidator = new SignUpFormValidator(nameInput, phoneInput);

        signUpButton = (Button) this.findView(R.id.signUp);
        signUpButton.setTextSize(textSize);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Called before validation, so the ad action is reported on every tap, whether or
                // not the form is valid.
                onAdAction();
                // The window token comes from the Activity's decor view, so the keyboard is only
                // hidden when the context is an Activity.
                if (getContext() != null && getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                // Text is read first; clearing focus then fires focusListener with hasFocus false
                // for the focused field, so the validator sees it leave before isValid runs.
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                nameInput.clearFocus();
                phoneInput.clearFocus();
                if (formValidator.isValid()) {
                    // Submits the strings exactly as typed, with the clicked view's context.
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

    // Scrolls the feed to the top of this card
    private void initView() {
        // itemView.getTop() is the card's offset inside its parent list, passed to the callback's
        // onPlayProgress together with 200L.
        this.clickListener.onPlayProgress(this.itemView.getTop(), 200L);
    }

    @Override
    protected void bindContent() {
        // Resetting on every bind clears whatever validator state the previously bound item left
        // behind.
        if (formValidator != null) {
            formValidator.reset();
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view.
        if (TextUtils.isEmpty(adItem.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(adItem.title);
        }

        // With no buttonDesc the button keeps the text it already has.
        if (!TextUtils.isEmpty(adItem.buttonDesc)) {
            signUpButton.setText(adItem.buttonDesc);
        }

        if (!TextUtils.isEmpty(adItem.getImage())) {
            loadImage(imageView, adItem.getImage(), 7);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void unbind() {
        super.unbind();

        // Unregisters after super.unbind, pairing with the registration in onAttached.
        LocalBroadcastHelper.unregister(getContext(), receiver);
    }

    @Override
    protected void onAttached() {
        super.onAttached();

        // Registered on every attach, so the form can be reset by broadcast only while the card is
        // attached.
        LocalBroadcastHelper.register(getContext(), receiver);
    }
}
