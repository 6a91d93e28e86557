/*
 * Loading view that inflates a fixed loading layout into itself and adds no behavior of its own.
 * It wraps the measure, layout and draw passes in TraceUtil start/end pairs, all under one tag.
 * Each pair gets a label naming its phase, so the cost of each pass can be traced on its own.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.refreshcomponent.R;

import unnamed.TraceUtil;

public class SimpleLoadingView extends YdFrameLayout {
    public SimpleLoadingView(Context context) {
        super(context);
        inflateLayout();
    }

    public SimpleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SimpleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * With attachToRoot true, the inflated views become children of this frame layout, and nothing
     * else needs to add them.
     */
    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_simple_loading_view_layout, this, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tracing starts before super and ends after it, so the recorded span covers all measuring
        // of this view and its children.
        TraceUtil.start("SimpleLoadingView");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TraceUtil.end("SimpleLoadingView", new String[]{"onMeasure"});
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        TraceUtil.start("SimpleLoadingView");
        super.onLayout(changed, left, top, right, bottom);
        TraceUtil.end("SimpleLoadingView", new String[]{"onLayout"});
    }

    /**
     * Runs only when the framework draws this view itself.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        TraceUtil.start("SimpleLoadingView");
        super.onDraw(canvas);
        TraceUtil.end("SimpleLoadingView", new String[]{"onDraw"});
    }
}
