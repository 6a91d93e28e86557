/*
 * Builds channel news requests as cold observables: each subscription creates and sends one
 * `FeedResponse` request, then emits the response and completes. A cancelled request completes
 * with no value. A one-shot forced document id stored on the application is added to the next
 * request for its channel and then cleared.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NewsListRequestFactory {
    public Observable<FeedResponse> fetchNews(final CardInfo cardInfo, final boolean coldLoad) {
        // Always the first 30 items; `coldLoad` decides the `refresh` parameter.
        return requestNews(cardInfo, 0, 30, coldLoad);
    }

    public Observable<FeedResponse> fetchNewsPage(CardInfo cardInfo, int offset, int limit) {
        return requestNews(cardInfo, offset, limit, false);
    }

    private Observable<FeedResponse> requestNews(final CardInfo cardInfo, final int offset, final int limit, final boolean coldLoad) {
        return Observable.create(new ObservableOnSubscribe<FeedResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<FeedResponse> emitter) throws Exception {
                FeedResponse feed = new FeedResponse(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        if (!emitter.isDisposed()) {
                            FeedResponse response = ((FeedResponse) result);
                            emitter.onNext(response);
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

                // An empty or null channel API path falls back to the default news-list path.
                String api = TextUtils.isEmpty(cardInfo.info.api) ? "channel/news-list-for-channel" : cardInfo.info.api;
                feed.addParam("cstart", String.valueOf(offset));
                // `cend` is exclusive of nothing here: it is offset plus limit, so offset 30 and
                // limit 15 send `cstart` 30 and `cend` 45.
                feed.addParam("cend", String.valueOf(offset + limit));
                feed.addParam("infinite", "true");
                // A cold load sends 0 and every other load sends 1.
                feed.addParam("refresh", String.valueOf(coldLoad ? 0 : 1));
                feed.addParam("channel_id", cardInfo.info.channelId);
                feed.addParam("group_fromid", cardInfo.subtitle);
                feed.addParam("last_docid", cardInfo.image);
                feed.addParam("channel_fake", cardInfo.source);
                applyForceDocId(feed, cardInfo.info.channelId);
                feed.setApiPath(api);
                feed.send();
            }
        });
    }

    /**
     * Adds `force_docid` only when an id is stored and the channel matches its stored channel.
     * Both stored values are then cleared either way, so the id reaches at most one request and is
     * lost if the next request is for another channel.
     */
    private static void applyForceDocId(FeedResponse feedResponse, String channelId) {
        HipuApplication app = HipuApplication.getInstance();
        if (!TextUtils.isEmpty(app.mForceDocId) && TextUtils.equals(channelId, app.mForceDocIdInChannelId)) {
            feedResponse.addParam("force_docid", app.mForceDocId);
        }
        app.mForceDocId = "";
        app.mForceDocIdInChannelId = "";
    }
}
