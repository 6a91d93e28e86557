/*
 * Static setters that write a DiscoveryFragment's package-private presenter, viewBinder and
 * adapter fields directly, which is why this class must live in the fragment's package; none of
 * the setters checks for null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;

public final class DiscoveryFragmentMembersInjector {

    public static void injectPresenter(DiscoveryFragment instance,
                                       DiscoveryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectViewBinder(DiscoveryFragment instance, ScrollableView viewBinder) {
        instance.viewBinder = viewBinder;
    }

    public static void injectAdapter(DiscoveryFragment instance, ChannelView adapter) {
        instance.adapter = adapter;
    }
}
