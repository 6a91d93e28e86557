package com.wellatro.news.livestreamfaqs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The live quiz entry laid over the bottom bar; a tap goes to the listener.
 */
public class LiveStreamFAQsView extends FrameLayout {

    public interface OnFAQsViewClickListener {
        void onClick(LiveStreamFAQsView view);
    }

    public LiveStreamFAQsView(Context context) {
        this(context, null);
    }

    public LiveStreamFAQsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFAQsViewClickListener(final OnFAQsViewClickListener listener) {
        setOnClickListener(v -> listener.onClick(this));
    }
}
