/*
 * Turns the navigation items of a ButtonGridCard into pager pages. Each position's title is the
 * item name. createFragment builds a fragment from the item's template: a channel feed, a web page
 * for URL items, or a vertical view keyed by targetId. A card with no items yields an empty
 * adapter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.ui.YdWebViewFragment;

import java.util.ArrayList;

public class ChannelPagerAdapter extends StatePagerAdapter {

    private ArrayList<NavigationItem> pages;
    private AppBarLayout appBarLayout;

    public ChannelPagerAdapter(FragmentManager fm, AppBarLayout appBarLayout, @NonNull ButtonGridCard card) {
        super(fm);

        pages = card.getItems();
        this.appBarLayout = appBarLayout;

        // A null item list becomes an empty one so getCount and getPage work on it, with getCount
        // returning 0.
        if (pages == null) {
            pages = new ArrayList<>(0);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).name;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment frag = null;

        NavigationItem page = pages.get(position);

        // Only the CHANNEL, URL and VERTICAL templates produce a fragment; any other template
        // returns null.
        switch (page.template) {
            case CHANNEL:
                Channel channel = page.toChannelInfo();
                // The channel fragment receives ClientInfoManager's session id as its title and
                // its user token as its tag, along with index 1 and the navigation-channel source.
                frag = NormalChannelFragment.newInstance(
                        ChannelData.newBuilder()
                                .setChannel(channel)
                                .setTitle(ClientInfoManager.getInstance().sessionId)
                                .setTag(ClientInfoManager.getInstance().userToken)
                                .setIndex(1)
                                .setSource(ChannelData.ChannelSource.NAVI_CHANNEL)
                                .build()
                );
                break;
            case URL:
                YdWebViewFragment fragment1 = new YdWebViewFragment();
                Bundle bundle1 = new Bundle();
                // For URL items, targetId holds the address to load, and the argument flag turns
                // on nested scrolling in the web fragment.
                bundle1.putString("url", page.targetId);
                bundle1.putBoolean("nested_scrolling_enabled", true);
                fragment1.setArguments(bundle1);
                frag = fragment1;
                break;
            case VERTICAL:
                VerticalData data = VerticalData.builder()
                        .setChannelId(page.targetId)
                        .build();
                frag = MovieDetailFragment.newInstance(data);
                break;
            default:
                frag = null;
                break;
        }

        return frag;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    public NavigationItem getPage(int index) {
        return pages.get(index);
    }
}
