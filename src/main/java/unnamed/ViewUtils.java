package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows and hides views at once, without animation; lets a view fill its parent (a video in full
 * screen) and go back to its own size and place.
 */
public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Makes the view fill its parent; returns its width, height and margins as they were. */
    public static int[] fillParent(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return null;
        }
        int[] saved = {params.width, params.height, 0, 0, 0, 0};
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            saved[2] = margins.leftMargin;
            saved[3] = margins.topMargin;
            saved[4] = margins.rightMargin;
            saved[5] = margins.bottomMargin;
            margins.setMargins(0, 0, 0, 0);
        }
        view.setLayoutParams(params);
        return saved;
    }

    /** Gives the view back the size and margins that fillParent returned. */
    public static void restoreSize(View view, int[] saved) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || saved == null) {
            return;
        }
        params.width = saved[0];
        params.height = saved[1];
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(saved[2], saved[3], saved[4], saved[5]);
        }
        view.setLayoutParams(params);
    }
}
