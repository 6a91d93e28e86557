/*
 * Loads one page of items for the immersive video list by running the injected search loader with
 * an empty SearchRequest2 and handing the result to the base presenter's bindItems. The
 * constructor stores the loader and target doc id, then attaches the listener, which also binds
 * the loader to that listener's lifecycle. start and reloadFeed both send the same single request.
 */
package unnamed;

import java.util.List;

public class ChannelLoader extends BaseImmersePresenter {

    private TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult> loader;

    public ChannelLoader(VineContract.VineListener listener, String targetDocId, int sourceType, TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult> loader) {
        super(sourceType, null, null, null);
        // Assigned before attachView below, because the overridden attachView dereferences loader.
        this.loader = loader;
        this.targetDocId = targetDocId;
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

        loader.execute(new SearchRequest2(), new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                // Unchecked cast: a response that is not an ArticleListResult throws ClassCastException
                // here.
                ArticleListResult feed = (ArticleListResult) response;
                onResult(feed);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request binds no items and passes 0 as the second argument, while a
                // successful one passes -1.
                bindItems(null, 0);
            }

            public void onResult(ArticleListResult response) {
                bindItems(response.items, -1);
            }
        });
    }

    @Override
    public void loadMoreFeed() {

    }


    @Override
    public int getFirstPlayPosition() {
        return 4;
    }

    @Override
    public void reloadFeed() {
        start();
    }

    @Override
    protected void onDataLoaded(List<NewsItem> items) {

    }
}
