/*
 * Puts the given presenter straight into the activity's mRelatedPresenter field, with no checks.
 */
package unnamed;

import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

public final class NewsActivityPresenterInjector {

    public static void injectPresenter(NewsActivity instance,
                                       NewsRelatedContract.Presenter presenter) {
        instance.mRelatedPresenter = presenter;
    }
}
