/*
 * Keeps an activity's content view height equal to the window's visible height. attach registers a
 * global-layout listener on the content frame's first child. On each layout pass, a change in
 * visible height sets the layout height and requests a new layout.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class WindowResizer {

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    /**
     * The listener holds the instance through the view's tree observer, so no reference needs to
     * be kept.
     */
    public static void attach(Activity activity) {
        new WindowResizer(activity);
    }

    private WindowResizer(Activity activity) {
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = frameLayout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int diffHeight = rootViewHeight - visibleHeight;
            // e.g. root 2000 and visible 1200: diff 800 exceeds 500, so the height becomes 2000 -
            // 800 = 1200.
            if (diffHeight > rootViewHeight / 4) {
                contentParams.height = rootViewHeight - diffHeight;
            } else {
                contentParams.height = visibleHeight;
            }
            contentView.requestLayout();
            // Recording the value stops the layout this change triggers from adjusting again.
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // For a full-screen layout the frame's bottom edge is used as the height; otherwise it is
        // the frame's own height, bottom minus top.
        if (StatusBarUtil.isFullScreenLayout()) { // 如果沉浸式orLayoutFullScreen
            return r.bottom;
        }else {
            return r.bottom - r.top;
        }
    }
}
