package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;

/**
 * Sets the fragment's package-visible presenter, adapter and emptyPresenter fields from outside.
 * All of them must be set before the fragment creates its view, since onCreateView and
 * createAdapter use presenter and adapter without null checks.
 */
public final class MyFollowedFragmentInjector {

    public static void injectPresenter(YidianhaoListFragment instance, MyFollowedItemListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(YidianhaoListFragment instance, MyFollowedAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectEmptyPresenter(YidianhaoListFragment instance, ScrollableView scrollableView) {
        instance.emptyPresenter = scrollableView;
    }
}
