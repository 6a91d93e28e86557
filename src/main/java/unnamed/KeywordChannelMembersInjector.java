/*
 * Static setters that each store one injected value in a package-visible field of
 * KeywordChannelFragment; field names differ from method names, as injectAdapter fills
 * viewStatePresenter and injectListener fills dataLoader.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;

public final class KeywordChannelMembersInjector {
    public static void injectPresenter(KeywordChannelFragment instance, KeywordChannelPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(KeywordChannelFragment instance, ScrollableView keywordChannelAdapter) {
        instance.viewStatePresenter = keywordChannelAdapter;
    }

    public static void injectListener(KeywordChannelFragment instance, ChannelView keywordListener) {
        instance.dataLoader = keywordListener;
    }
}
