/*
 * Feeds the immersive video list from a cover list. start sends a FeedPage built from that list
 * through the injected search loader and binds the returned items through the base presenter. The
 * constructor assigns the loader before attachView, which binds the loader to the listener's
 * lifecycle when the listener is non-null. reloadFeed repeats start.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CoverListLoader extends BaseImmersePresenter {
    private ArrayList<NewsItem> coverList;
    private TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> loader;

    public CoverListLoader(VineContract.VineListener listener, ArrayList<NewsItem> coverList, String targetDocId, TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> loader, int sourceType, RefreshStateAction viewStyle, ResetStateAction dataSource, CardFetcher tracker) {
        super(sourceType, viewStyle, dataSource, tracker);
        this.coverList = coverList;
        this.targetDocId = targetDocId;
        this.loader = loader;
        attachView(listener);
    }

    @Override
    public void attachView(VineContract.VineListener listener) {
        super.attachView(listener);
        if (listener != null) {
            loader.bindLifecycle(listener);
        }
    }

    @Override
    public void start() {
        firstLoad = true;

        loader.execute(buildRequest(), new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                //noinspection unchecked
                onResult((ItemResponse<NewsItem>) response);
            }

            @Override
            public void onError(Throwable e) {
                // On error no items are bound and 0 is passed; a result passes its items with -1,
                // the same value onDataLoaded uses.
                bindItems(null, 0);
            }

            public void onResult(ItemResponse<NewsItem> response) {
                bindItems(response.items, -1);
            }
        });
    }

    @Override
    public void loadMoreFeed() {
    }


    private FeedPage buildRequest() {
        // Only the cover list is filled; the other two FeedPage slots are null.
        return new FeedPage(null, coverList, null);
    }

    @Override
    protected void onDataLoaded(List<NewsItem> items) {
        bindItems(items, -1);
    }

    @Override
    public int getFirstPlayPosition() {
        return 3;
    }

    @Override
    public void reloadFeed() {
        start();
    }
}
