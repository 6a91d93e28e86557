/*
 * Static setters that write the fragment's package-private injected fields one at a time;
 * injectBinder fills the field named callbacks2, and no setter checks for null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;

public final class TestNewsListFragmentInjector {
    public static void injectPresenter(TestNewsListFragment instance, TestNewsListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectCallbacks(TestNewsListFragment instance, ScrollableView callbacks) {
        instance.callbacks = callbacks;
    }

    public static void injectBinder(TestNewsListFragment instance, ChannelView binder) {
        instance.callbacks2 = binder;
    }
}
