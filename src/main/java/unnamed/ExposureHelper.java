package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * What a feed's card context knows of the page its cards are shown (exposed) on: the context and
 * the feed's presenter.
 */
public class ExposureHelper {
    public final Context context;
    public final IRefreshPagePresenter<NewsItem> presenter;

    public ExposureHelper(Context context, IRefreshPagePresenter<NewsItem> presenter) {
        this.context = context;
        this.presenter = presenter;
    }
}
