package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text shown cut to a few lines until it is tapped, then in full; another tap folds it again.
 * A text that fits is just shown, and a tap on it is reported as a text click.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 5;
    private boolean collapsed = true;
    private ExtListener extListener;
    private OnExpandStateChangeListener expandStateListener;

    /** Hears the fold state change and taps on a text that cannot fold. */
    public interface ExtListener {
        void onExpandChanged(boolean isExpand);

        void onTextClick();
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean expand);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    public void setExtListener(ExtListener listener) {
        extListener = listener;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    /** Shows the text folded or in full. */
    public void setText(CharSequence text, boolean collapsed) {
        this.collapsed = collapsed;
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        setText(text);
    }

    public boolean getCollapsed() {
        return collapsed;
    }

    private boolean canFold() {
        return getLayout() != null && getLayout().getLineCount() > COLLAPSED_LINES;
    }

    @Override
    public void onClick(View v) {
        if (!canFold()) {
            if (extListener != null) {
                extListener.onTextClick();
            }
            return;
        }
        collapsed = !collapsed;
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        if (extListener != null) {
            extListener.onExpandChanged(!collapsed);
        }
        if (expandStateListener != null) {
            expandStateListener.onExpandStateChanged(this, !collapsed);
        }
    }
}
