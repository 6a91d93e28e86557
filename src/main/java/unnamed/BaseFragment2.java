package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: inflates their layouts.
 */
public abstract class BaseFragment2 extends Fragment {

    /**
     * Inflates the layout for this fragment's view, laid out for the container but not attached.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutResId) {
        return inflater.inflate(layoutResId, container, false);
    }
}
