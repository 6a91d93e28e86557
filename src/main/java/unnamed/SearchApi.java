/*
 * Wraps a paged search request in a cold Observable. Each subscription builds and dispatches a
 * FeedResponse request with the keyword parameters and a start/end window. It emits the finished
 * response once and then completes, or completes empty on cancel. The display value of the latest
 * request is kept in a public field that SearchDataSource reads when naming the result channel.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SearchApi {
  public String display;

  SearchApi() {

  }

  public Observable<FeedResponse> search(final KeywordParams params) {
    // First page: items 0 to 30.
    return doSearch(params, 0, 30);
  }

  public Observable<FeedResponse> searchPage(final KeywordParams params, final int start,
      final int count) {
    return doSearch(params, start, count);
  }

  private Observable<FeedResponse> doSearch(final KeywordParams params, final int start,
      final int count) {
    return Observable.create(new ObservableOnSubscribe<FeedResponse>() {
      @Override
      public void subscribe(final ObservableEmitter<FeedResponse> emitter) throws Exception {
        FeedResponse response =
            new FeedResponse(new RequestListener() {
              @Override
              public void onFinish(RequestResult result) {
                // Emits nothing once the subscriber has disposed.
                if (!emitter.isDisposed()) {
                  emitter.onNext((FeedResponse) result);
                  emitter.onComplete();
                }
              }

              @Override
              public void onCancel() {
                if (!emitter.isDisposed()) {
                  emitter.onComplete();
                }
              }
            });

        // Written on subscription, so it reflects whichever request subscribed last.
        display = params.display;

        response.addParam("group_id", params.groupId);
        response.addParam("group_fromid", params.groupFromId);
        response.addParam("channel_id", params.channelId);
        response.addParam("display", params.display);
        response.addParam("word_id", params.wordId);
        response.addParam("word_type", params.wordType);
        response.addParam("ranker", "true");
        response.addParam("ctype", params.ctype);
        response.addParam("action_source", params.actionSource);
        response.addParam("searchid", SearchTraceUtil.getInstance().getCurrentWord());
        if ("tag".equals(params.wordType)) {
          response.addParam("search", String.valueOf(true));
        }
        response.addParam("cstart", String.valueOf(start));
        // Example: start 30 and count 15 send cstart 30 and cend 45.
        response.addParam("cend", String.valueOf(start + count));

        // Only a request starting at 0 marks the trace as dirty.
        SearchTraceUtil.getInstance().setDirty(start == 0);

        response.prepareRequest();
        response.dispatch();
      }
    });

  }
}
