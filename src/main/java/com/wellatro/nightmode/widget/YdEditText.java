package com.wellatro.nightmode.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The text input of the night-mode widget set, used in layouts beside YdTextView.
 */
public class YdEditText extends EditText {

    private boolean absorbBackEvent;

    public YdEditText(Context context) {
        super(context);
    }

    public YdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** When set, the back key goes to the activity while the keyboard is up instead of only closing the keyboard. */
    public void setAbsorbBackEvent(boolean absorbBackEvent) {
        this.absorbBackEvent = absorbBackEvent;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (absorbBackEvent && keyCode == KeyEvent.KEYCODE_BACK && getContext() instanceof Activity) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ((Activity) getContext()).onBackPressed();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
