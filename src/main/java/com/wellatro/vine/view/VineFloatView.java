package com.wellatro.vine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of a vine card that the player puts the playing video into.
 */
public class VineFloatView extends FrameLayout {

    public VineFloatView(Context context) {
        super(context);
    }

    public VineFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VineFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
