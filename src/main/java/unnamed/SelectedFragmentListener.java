package unnamed;

import android.support.v4.app.Fragment;

/**
 * An activity that keeps track of the tab fragment now shown.
 */
public interface SelectedFragmentListener {
    void setSelectedFragment(Fragment fragment);
}
