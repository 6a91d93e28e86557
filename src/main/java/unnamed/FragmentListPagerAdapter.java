/*
 * Shows a fixed list of Fragments as pages: page i is list element i, the page count is the list
 * size, and every title is empty.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentListPagerAdapter extends StatePagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list reference, so later changes to that list change what the pages
        // return.
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
