/*
 * Process-wide singleton that fills card view groups with their layout and sets side padding on
 * cards. inflateStyle gets the layout from the group itself: a StyleProvider supplies it through
 * getLayoutResIdFor, and a StyleableGroup supplies its own id and then binds its views after
 * inflation. register, registerGroup, addStyleableGroup and inflateLayout all delegate to
 * inflateStyle. applyEdgePadding first inflates a card that is still empty, then walks down
 * single-child chains to the first level with several children. newStyleEnabled is read from the
 * experiment config when the instance is created and changes only when refreshStyle is called.
 */
package unnamed;

import android.support.annotation.DimenRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class CardStyleManager {
    private static final String TAG = CardStyleManager.class.getSimpleName();

    /**
     * Cached experiment flag; it keeps its value until refreshStyle reads the config again.
     */
    private boolean newStyleEnabled;

    private CardStyleManager() {
        newStyleEnabled = ExperimentConfig.getInstance().isNewUiStyleFour();
    }

    /**
     * The holder class delays building the instance until getInstance first touches it, and class
     * initialization runs that creation once.
     */
    private static class InstanceHolder {
        static CardStyleManager INSTANCE = new CardStyleManager();
    }

    public static CardStyleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void inflateStyle(ViewGroup viewGroup) {
        if (viewGroup == null || viewGroup.getContext() == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // StyleProvider is checked first, so a group implementing both interfaces takes this
        // branch, and bindViews is not called for it.
        if (viewGroup instanceof StyleProvider) {
            int layoutId = getLayoutResIdFor((StyleProvider) viewGroup);
            inflater.inflate(layoutId, viewGroup);
        } else if (viewGroup instanceof StyleableGroup) {
            StyleableGroup styleableGroup = (StyleableGroup) viewGroup;
            inflater.inflate(styleableGroup.getLayoutResId(), viewGroup);
            styleableGroup.bindViews();
        }
    }

    /** What card views call when they inflate their own style: the same as inflateStyle. */
    public void register(ViewGroup viewGroup) {
        inflateStyle(viewGroup);
    }

    public void registerGroup(ViewGroup viewGroup) {
        inflateStyle(viewGroup);
    }

    public void addStyleableGroup(ViewGroup viewGroup) {
        inflateStyle(viewGroup);
    }

    public void inflateLayout(ViewGroup viewGroup) {
        inflateStyle(viewGroup);
    }

    public @LayoutRes
    int getLayoutResIdFor(StyleProvider styleProvider) {
        return styleProvider.getNewStyleId();
    }

    public void applyEdgePadding(View root) {
        // A card that provides its style or its layout and has no views yet (called from its
        // constructor) gets that layout first.
        if ((root instanceof StyleProvider || root instanceof StyleableGroup) && ((ViewGroup) root).getChildCount() == 0) {
            inflateStyle((ViewGroup) root);
        }
        View actualChild = root;
        // Descends while the current view is a group with exactly one child. For example, a
        // FrameLayout holding a LinearLayout with three children pads the LinearLayout, while a
        // chain that ends in a plain view or an empty group pads nothing.
        while (actualChild != null && actualChild instanceof ViewGroup) {
            int childCount = ((ViewGroup) actualChild).getChildCount();
            if (childCount > 1) {
                // If more than one child, set the spacing on whole layout.
                int spacingPx = actualChild.getContext().getResources()
                        .getDimensionPixelOffset(getPaddingDimenRes());
                // Only left and right change; the view's existing top and bottom padding are
                // passed back unchanged.
                actualChild.setPadding(spacingPx, actualChild.getPaddingTop(),
                        spacingPx, actualChild.getPaddingBottom());
                break;
            } else if (childCount != 1) {
                // No child, no need to check children
                break;
            }
            actualChild = ((ViewGroup) actualChild).getChildAt(0);
        }
    }

    public @DimenRes
    int getPaddingDimenRes() {
        return R.dimen.news_list_padding_left_ns;
    }

    public void refreshStyle() {
        newStyleEnabled = ExperimentConfig.getInstance().isNewUiStyleFour();
    }

    public boolean isNewStyleSupported() {
        return true;
    }

    public boolean isNewStyleEnabled() {
        return newStyleEnabled;
    }

    public interface StyleProvider {
        public @LayoutRes
        int getNewStyleId();
    }

    public interface StyleableGroup {
        public @LayoutRes
        int getLayoutResId();

        public void bindViews();
    }
}
