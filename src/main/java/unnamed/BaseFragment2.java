package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the app's fragments: inflates their layouts, with an optional toolbar layout, and keeps
 * the status bar text in step with night mode.
 */
public abstract class BaseFragment2 extends Fragment {
    /** The page's name in the statistics, set by each page as it creates its view. */
    protected String pageName;

    /**
     * Inflates the layout for this fragment's view, laid out for the container but not attached.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutResId) {
        return inflater.inflate(layoutResId, container, false);
    }

    /**
     * A frame holding the page layout and, above it, the toolbar layout of getToolbarLayoutId()
     * when there is one.
     */
    protected View createRootView(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutResId) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(layoutResId, root, true);
        int toolbarLayoutId = getToolbarLayoutId();
        if (toolbarLayoutId != 0) {
            inflater.inflate(toolbarLayoutId, root, true);
        }
        return root;
    }

    /**
     * The toolbar layout that createRootView adds; 0 for none.
     */
    protected int getToolbarLayoutId() {
        return getLayoutId();
    }

    /** The toolbar layout as pages that name it so give it; 0 for none. */
    protected int getLayoutId() {
        return 0;
    }

    protected boolean hasToolbar() {
        return false;
    }

    /** Whether the page is one of the home screen's tabs; group pages opened on top say no. */
    protected boolean isMainTab() {
        return true;
    }

    /** Whether the page offers channel search; group pages say no. */
    protected boolean isSearchEnabled() {
        return true;
    }

    /** Whether the page's toolbar has a back button of its own. */
    protected boolean hasBackButton() {
        return false;
    }

    /**
     * Special channel pages draw their own status bar, so the night-mode tint leaves them alone.
     */
    protected boolean isSpecialChannel() {
        return false;
    }

    protected boolean isStatusBarTintEnabled() {
        return !isSpecialChannel();
    }

    /**
     * Light status bar text at night, dark text by day.
     */
    protected void applyNightMode(boolean isNight) {
        if (getActivity() == null) {
            return;
        }
        if (isNight) {
            StatusBarUtil.setStatusBarLightMode(getActivity());
        } else {
            StatusBarUtil.setStatusBarDarkMode(getActivity());
        }
    }

    protected void updateNightMode(boolean isNight) {
        if (isStatusBarTintEnabled()) {
            applyNightMode(isNight);
        }
    }

    /**
     * Whether the user can see this fragment, as last set through setUserVisibleHint.
     */
    public boolean isVisibleToUser() {
        return getUserVisibleHint();
    }
}
