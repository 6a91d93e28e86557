package com.wellatro.customwidgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that first offers each key event (before the input method sees it) to a listener,
 * so a screen can take the back key while the keyboard is up.
 */
public class CusEditText extends EditText {

    public interface OnKeyEventListener {
        /** True when the event was handled. */
        boolean onKeyEvent(KeyEvent keyEvent);
    }

    private OnKeyEventListener onKeyEventListener;

    public CusEditText(Context context) {
        super(context);
    }

    public CusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyEventListener(OnKeyEventListener listener) {
        onKeyEventListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (onKeyEventListener != null && onKeyEventListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
