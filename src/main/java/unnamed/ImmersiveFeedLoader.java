/*
 * Loads an immersive video list from cover and play lists and keeps paging it. start sends both
 * lists through the first loader, and loadMoreFeed sends them again through the second loader with
 * a header that describes the last bound item. The overridden bindItems records that last item
 * after each non-empty bind, and this links one page to the next. A request id is built once in
 * the constructor from the account token, the creation time and the target doc id, and every
 * load-more header reuses it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ImmersiveFeedLoader extends BaseImmersePresenter {
    private String requestId = null;
    private TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> firstLoader;
    private TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> secondLoader;
    private ArrayList<NewsItem> coverList;
    private NewsItem lastItem = null;
    private ArrayList<NewsItem> playList;

    public ImmersiveFeedLoader(VineContract.VineListener listener, ArrayList<NewsItem> coverList, ArrayList<NewsItem> playList, String targetDocId, TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> firstLoader,
                               TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> secondLoader, int sourceType, RefreshStateAction viewStyle2, ResetStateAction dataSource2, CardFetcher tracker) {
        super(sourceType, viewStyle2, dataSource2, tracker);
        this.coverList = coverList;
        this.playList = playList;
        this.targetDocId = targetDocId;
        this.firstLoader = firstLoader;
        this.secondLoader = secondLoader;
        attachView(listener);
        // Built after targetDocId is assigned, because buildRequestId appends it. The id is fixed
        // for this instance and sent in every load-more header.
        requestId = buildRequestId();
    }

    @Override
    public void attachView(VineContract.VineListener listener) {
        super.attachView(listener);
        if (listener != null) {
            // Both loaders follow the listener's lifecycle; the constructor assigns them before
            // this runs.
            firstLoader.bindLifecycle(listener);
            secondLoader.bindLifecycle(listener);
        }
    }

    @Override
    public void start() {
        firstLoad = true;

        firstLoader.execute(buildRequest(), new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                //noinspection unchecked
                onResult((ItemResponse<NewsItem>) response);
            }

            @Override
            public void onError(Throwable e) {
                bindItems(null, 0);
            }

            public void onResult(ItemResponse<NewsItem> response) {
                bindItems(response.items, 2);
            }
        });
    }

    @Override
    public void loadMoreFeed() {
        secondLoader.execute(buildImmersiveRequest(), new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                //noinspection unchecked
                onResult((ItemResponse<NewsItem>) response);
            }

            @Override
            public void onError(Throwable e) {
                bindItems(null, 0);
            }

            public void onResult(ItemResponse<NewsItem> response) {
                bindItems(response.items, 2);
            }
        });
    }

    @Override
    protected void bindItems(List<NewsItem> items, int noNext) {
        // Null or empty lists leave lastItem unchanged, so a load more after an empty or failed
        // page repeats the header of the previous last item.
        super.bindItems(items, noNext);
        if (items != null && items.size() > 0) {
            lastItem = items.get(items.size() - 1);
        }


    }

    private String buildRequestId() {
        // For token u1, time 1000 and target d9 the id is u1_1000_d9; with no account token and an
        // empty target it is just 1000.
        String requestId = "";
        Account2 account = AccountManager.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            requestId = account.utk + "_";
        }
        requestId = requestId + System.currentTimeMillis();
        if (!TextUtils.isEmpty(targetDocId)) {
            requestId = requestId + "_" + targetDocId;
        }
        return requestId;
    }

    @Override
    protected void onDataLoaded(List<NewsItem> items) {
        bindItems(items, 2);
    }

    private FeedPage buildRequest() {
        return new FeedPage(playList, coverList, null);
    }

    private FeedPage buildImmersiveRequest() {

        // If no ArticleCard2 has been bound yet, the method returns null, and loadMoreFeed passes
        // that null to the second loader.
        FeedPage request = null;

        // The header needs the video url of the last item, which only ArticleCard2 carries.
        if (lastItem instanceof ArticleCard2) {
            // The header carries the last item's video url, doc id and source id, the fixed
            // request id and the literal type immersive.
            FeedHeader header = new FeedHeader(((ArticleCard2) lastItem).videoUrl, lastItem.docId, lastItem.sourceId, requestId, "immersive", false);
            request = new FeedPage(playList, coverList, header);
        }

        return request;
    }


    @Override
    public int getFirstPlayPosition() {
        return 1;
    }

    @Override
    public void reloadFeed() {
        // Restarting keeps lastItem and the request id from earlier loads; only start's request is
        // sent again.
        start();
    }
}
