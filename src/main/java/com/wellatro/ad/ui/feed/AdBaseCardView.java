package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AdBaseCardView extends LinearLayout {
    public AdBaseCardView(Context context) {
        super(context);
    }

    public AdBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
