/*
 * Turns the activity ad holder into a sign-up form with name and phone inputs and a submit button.
 * The parent's container listener is removed, so only the submit button acts. It hides the
 * keyboard, checks both inputs through SignUpFormValidator, and then either submits them through
 * the card's ad model or shows the validator's error. Focus changes and a local broadcast feed the
 * same validator, and the owner must pair registerReceiver with unregisterReceiver to receive the
 * reset broadcast.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;

public class AdSignUpViewHolder extends AdActivityViewHolder {

    private SignUpFormValidator formValidator;
    private EditText nameInput;
    private EditText phoneInput;
    private Button signUpButton;

    public AdSignUpViewHolder(final View itemView) {
        super(itemView);

        // One scaled size 12 for the label, inputs and button, replacing the size 11 the parent
        // gave the label.
        float textSize = DisplayUtil.scaleTextSize(12);
        hasForm = true;
        activityName.setTextSize(textSize);

        // Without this, a tap on the container would still open the landing page set up by the
        // parent.
        itemView.findViewById(R.id.activity_container).setOnClickListener(null);

        nameInput = (EditText) itemView.findViewById(R.id.inputName);
        nameInput.setTextSize(textSize);
        phoneInput = (EditText) itemView.findViewById(R.id.inputPhone);
        phoneInput.setTextSize(textSize);
        formValidator = new SignUpFormValidator(nameInput, phoneInput);

        signUpButton = (Button) itemView.findViewById(R.id.signUp);
        signUpButton.setTextSize(textSize);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NBSEventTraceEngine.onClickEventEnter(view, this);
                handleClick();

                // hide keyboard
                if (itemView.getContext() != null && itemView.getContext() instanceof Activity) {
                    Activity activity = (Activity) itemView.getContext();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                }

                // The texts are read before validation, and these same values are submitted when
                // the form is valid.
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();

                nameInput.setSelected(false);
                phoneInput.setSelected(false);

                if (formValidator.isValid()) {
                    getAdModel(card).submitForm(name, phone, view.getContext());
                } else {
                    formValidator.showError();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        nameInput.setOnFocusChangeListener(focusListener);
        phoneInput.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void setData(AdvertisementCard adCard, String source) {
        super.setData(adCard, source);

        // The tag's horizontal padding comes from the 116 template dimension; its vertical padding
        // is kept.
        int padding = (int) itemView.getResources().getDimension(R.dimen.ad_template_116_tag_padding);
        tagView.setPadding(padding, tagView.getPaddingTop(), padding, tagView.getPaddingBottom());
        // An empty buttonDesc keeps the button's current label.
        if (!TextUtils.isEmpty(card.buttonDesc)) {
            signUpButton.setText(card.buttonDesc);
        }
    }

    /**
     * Field initializers run after super and before the constructor body, so this receiver and
     * focusListener already exist when the inputs get their listeners. The null checks cover the
     * time before formValidator is set.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (formValidator != null) {
                formValidator.reset();
            }
        }
    };

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (formValidator != null) {
                formValidator.onFocusChange(view, b);
            }
        }
    };

    public void registerReceiver() {
        LocalBroadcastHelper.register(itemView.getContext(), refreshReceiver);
    }

    public void unregisterReceiver() {
        LocalBroadcastHelper.unregister(itemView.getContext(), refreshReceiver);
    }

    @Override
    protected int getTextColor() {
        return itemView.getResources().getColor(R.color.ad_white);
    }
}
