/*
 * Loads search pages from SearchApi into the inherited cards list and wraps them in
 * SearchResultState with channel info built from each response. Every response stores the next
 * request offset, so page loads depend on the order of earlier loads. load() and loadInitial()
 * serve the cards already held without sending a request.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class SearchDataSource extends BaseCardListManager implements ResponseSource {
  /**
   * Start index for the next page, set from each response by updateOffset.
   */
  private int offset;

  private SearchApi remoteSource;

  @Override
  public Observable load(SearchRequest2 request2) {
    // Pages onward from the stored offset. A request that is not a KeywordParams throws
    // ClassCastException.
    return loadNextPage((KeywordParams) request2);
  }

  @Override
  public Observable loadMore(SearchRequest2 request2) {
    // Requests the 0-to-30 window through loadFirstPage.
    return loadFirstPage((KeywordParams) request2);
  }

  public SearchDataSource(SearchApi api, CardFinder base) {
    super(base);
    remoteSource = api;
  }

  public Observable<SearchResultState> loadFirstPage(KeywordParams params) {
    // Each response is run through the card transformer and cached under the group ids before
    // being mapped to a state.
    return remoteSource.search(params)
        .compose(new UniqueItemTransformer<FeedResponse, NewsItem>(cards))
        .doOnNext(new CacheConsumer<FeedResponse>(params.groupId, params.groupFromId)).flatMap(
            new Function<FeedResponse, ObservableSource<? extends SearchResultState>>() {
              @Override
              public ObservableSource<? extends SearchResultState> apply(FeedResponse response)
                  throws Exception {
                return toResultState(response);
              }

              public ObservableSource<? extends SearchResultState> toResultState(
                  FeedResponse response) throws Exception {
                updateOffset(response);
                Channel resultInfo = buildResultInfo(response);

                // A first-page state always reports that more items are available.
                return Observable.just(
                    new SearchResultState(cards, "",
                        true, resultInfo));
              }
            });
  }

  public Observable<SearchResultState> loadNextPage(KeywordParams params) {
    // Requests 15 items from the stored offset; for example, offset 30 asks for items 30 to 45.
    return remoteSource.searchPage(params, offset, 15)
        .compose(new StickyCardTransformer<FeedResponse, NewsItem>(cards)).doOnNext(
            new CacheConsumer<FeedResponse>(params.groupId, params.groupFromId)).flatMap(
            new Function<FeedResponse, ObservableSource<? extends SearchResultState>>() {
              @Override
              public ObservableSource<? extends SearchResultState> apply(FeedResponse response)
                  throws Exception {
                return toResultState(response);
              }

              public ObservableSource<? extends SearchResultState> toResultState(
                  FeedResponse response) throws Exception {
                updateOffset(response);
                Channel resultInfo = buildResultInfo(response);

                return Observable.just(
                    new SearchResultState(cards, "",
                        response.hasMore(), resultInfo));
              }
            });
  }

  private void updateOffset(FeedResponse response) {
    offset = response.getNextOffset();
    // When the response returns -1, the count of held cards becomes the offset; for example, 30
    // cards give offset 30.
    if (offset == -1) {
      offset = cards.size();
    }
  }

  public Channel buildResultInfo(FeedResponse response) {
    Channel info = new Channel();
    info.image = response.getImage();
    info.adImage = response.getAdImage();
    info.extra = response.getExtra();
    info.enabled = response.isEnabled();
    info.bgImage = response.getBgImage();
    info.bgColor = response.getBgColor();
    info.disableOp = response.getDisableOp();

    String secondTitle = response.getSecondTitle();

    // A non-empty second title is used unless it equals the new Channel's name. Otherwise the
    // display value stored by SearchApi names the channel.
    if (!TextUtils2.isEmpty(secondTitle) && !TextUtils2.contentEquals(info.name, secondTitle)) {
      info.name = secondTitle;
    } else {
      info.name = remoteSource.display;
    }
    return info;
  }

  @Override
  public Observable<ItemsResult<NewsItem>> load() {
    if (hasData()) {
      return Observable.just(new ItemsResult<>(cards));
    }

    // Without held data the stream fails instead of emitting an empty result.
    return Observable.error(new ErrorException(""));
  }

  @Override
  public Observable<SearchResultState> loadInitial() {
    return Observable.just(new SearchResultState(cards));
  }
}
