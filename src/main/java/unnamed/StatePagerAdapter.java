/*
 * PagerAdapter that keeps one fragment per position, stores each page's state when the page is
 * destroyed, and restores it when the page is created again. Adds and removes from instantiateItem
 * and destroyItem are collected in one transaction, which finishUpdate commits at once. Live
 * fragments are tracked by position in fragmentCache, and saved states are kept in a list indexed
 * by position. saveState and restoreState persist both across recreation. Subclasses only supply
 * createFragment.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation of {@link PagerAdapter} that represents each page as a
 * {@link Fragment}. Pages that are destroyed are removed from the fragment
 * manager; only their saved state is kept and handed to the fragment that is
 * created again for the same position.
 */
public abstract class StatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by the first add or remove in an update pass and set back to null after
     * finishUpdate commits it.
     */
    private FragmentTransaction transaction = null;
    /**
     * Indexed by page position; positions that were never destroyed hold null.
     */
    protected ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    protected SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private Fragment currentFragment = null;

    /**
     * Create a new pager adapter.
     */
    public StatePagerAdapter(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void startUpdate(final ViewGroup container) {
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // A cached fragment, for example one restored by restoreState, is returned without a new
        // transaction.
        Fragment fragment = fragmentCache.get(position);
        if(fragment == null) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            fragment = createFragment(position);
            // Saved state is applied before the fragment is added, which is when
            // setInitialSavedState takes effect.
            if (savedStates.size() > position) {
                final Fragment.SavedState fss = savedStates.get(position);
                if (fss != null) {
                    fragment.setInitialSavedState(fss);
                }
            }
            // New pages start hidden; only setPrimaryItem makes a page's menu and user-visible
            // hint active.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
            fragmentCache.put(position, fragment);
            transaction.add(container.getId(), fragment);
        }

        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        final Fragment fragment = (Fragment) object;

        // Fragments not yet added are skipped, so their cache entry and saved state are left
        // unchanged.
        if(fragment.isAdded()) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            // Pads with nulls up to the position: with size 2 and position 5, four nulls are
            // added, giving size 6.
            while (savedStates.size() <= position) {
                savedStates.add(null);
            }
            savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
            fragmentCache.remove(position);
            transaction.remove(fragment);
        }
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        final Fragment fragment = (Fragment) object;
        // Only a change of primary page flips visibility, so repeated calls for the same page do
        // nothing.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }


    @Override
    public void finishUpdate(final ViewGroup container) {
        if (transaction != null) {
            // Commits synchronously and is allowed after the activity saved its state, so
            // fragments are attached before the pager checks isViewFromObject.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // Returns null when there is neither saved state nor a live fragment.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < fragmentCache.size(); i++) {
            final Fragment f = fragmentCache.valueAt(i);
            if (f != null) {
                if (state == null) {
                    state = new Bundle();
                }
                // the key carries the page position, not the index in the cache
                String key = "f" + fragmentCache.keyAt(i);
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {
        if (state != null) {
            final Bundle bundle = (Bundle)state;
            bundle.setClassLoader(loader);
            final Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            fragmentCache.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState)fss[i]);
                }
            }
            // Only keys starting with "f" are fragment entries; the "states" key is skipped by
            // that test.
            final Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                final String key = keys.next();
                if (key.startsWith("f")) {
                    // "f3" yields position 3, matching the key that saveState built from the cache
                    // key.
                    final int index = Integer.parseInt(key.substring(1));
                    final Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        f.setMenuVisibility(false);
                        fragmentCache.put(index, f);
                    } else {
                        // A fragment that cannot be found is logged and left out of the cache, so
                        // instantiateItem will create a new one for that position.
                        Logger2.warn("YdFStatePagerAdapter", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment createFragment(int position);
}
