/*
 * Static setters that each store one injected value in a package-visible field of
 * SearchChannelFragment, filling the five fields that its onCreateView, create hooks and
 * tryLoadData read. Each method name matches its field except injectEmptyViewPresenter, which
 * fills emptyPresenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

public final class SearchChannelFragment_MembersInjector {
    public static void injectPresenter(SearchChannelFragment instance, SearchChannelPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(SearchChannelFragment instance, ScrollableView searchChannelAdapter) {
        instance.adapter = searchChannelAdapter;
    }

    public static void injectListener(SearchChannelFragment instance, ChannelView searchListener) {
        instance.listener = searchListener;
    }

    public static void injectEmptyView(SearchChannelFragment instance, EmptyViewWithRecommendChannelsView emptyView) {
        instance.emptyView = emptyView;
    }

    public static void injectEmptyViewPresenter(SearchChannelFragment instance, EmptyViewWithRecommendChannelPresenter emptyPresenter) {
        // emptyPresenter is used only in tryLoadData, where it receives the channel and the empty
        // view.
        instance.emptyPresenter = emptyPresenter;
    }
}
