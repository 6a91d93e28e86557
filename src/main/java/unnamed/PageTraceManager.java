package unnamed;

import android.support.v4.app.Fragment;

/**
 * Where the user is: the page name and the fragment on screen, and whether a channel tab was just
 * tapped rather than swiped to.
 */
public class PageTraceManager {
    private static final PageTraceManager instance = new PageTraceManager();

    private Fragment currentFragment;
    private String currentPage;
    private boolean tabClicked;

    public static PageTraceManager getInstance() {
        return instance;
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    public void setCurrentPage(String page) {
        currentPage = page;
    }

    public void markTabClicked() {
        tabClicked = true;
    }
}
