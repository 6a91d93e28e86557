package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens the area that takes a view's touches beyond its bounds, through its parent's
 * TouchDelegate, once the parent has laid the view out.
 */
public class ViewPaddingUtil {
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= left;
                rect.top -= top;
                rect.right += right;
                rect.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    public static void applyPadding(View view, int left, int top, int right, int bottom) {
        expandTouchArea(view, left, top, right, bottom);
    }
}
