/*
 * Applies the horizontal list padding of the current ad style, ns or default, to views. The style
 * flag is read when the singleton is first created and changes only when refreshStyle is called.
 * Callers must therefore refresh after a style switch.
 */
package unnamed;

import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

public class PaddingHelper {
    private boolean useNsPadding;

    public static PaddingHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PaddingHelper() {
        useNsPadding = AdStyleManager.getInstance().isNsStyle();
    }

    public void applyEdgePadding(View view) {
        View childView = view;
        // Walks down single-child groups and pads the first group with two or more children on
        // left and right, keeping its top and bottom. A leaf or an empty group ends the walk with
        // nothing padded. Example: a frame holding one layout with three children pads that
        // layout.
        while (childView != null && (childView instanceof ViewGroup)) {

            int childCount = ((ViewGroup) childView).getChildCount();
            if (childCount > 1) {
                Resources resources = childView.getContext().getResources();
                int padding = resources.getDimensionPixelOffset(getPaddingResId());
                childView.setPadding(padding, childView.getPaddingTop(), padding, childView.getPaddingBottom());
                break;
            } else if (childCount == 1) {
                childView = ((ViewGroup) childView).getChildAt(0);
            } else {
                break;
            }
        }
    }

    public void applyChildPadding(View view) {
        if (view != null && view instanceof ViewGroup) {
            Resources resources = view.getContext().getResources();
            int padding = resources.getDimensionPixelOffset(getPaddingResId());
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            // Only direct children are padded, not the group itself.
            for (int i = 0; i < childCount; i++) {
                View childView = viewGroup.getChildAt(i);
                childView.setPadding(padding, childView.getPaddingTop(), padding, childView.getPaddingBottom());
            }
        }

    }

    @DimenRes
    public int getPaddingResId() {
        return useNsPadding ? R.dimen.ad_news_list_padding_ns : R.dimen.ad_news_list_padding_left;
    }

    public void refreshStyle() {
        useNsPadding = AdStyleManager.getInstance().isNsStyle();
    }

    /**
     * The holder class defers creating the instance until getInstance first runs.
     */
    static class SingletonHolder {
        static PaddingHelper INSTANCE = new PaddingHelper();
    }
}
