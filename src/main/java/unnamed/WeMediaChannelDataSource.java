/*
 * Loads a list of channel cards through a callback-based network call and exposes it as RxJava
 * observables for paging and sync loaders. fetchChannels wraps the call in an Observable that
 * emits one parsed list and completes, or errors. Each successful parse replaces the cached
 * channels list, which loadInitial reuses unless the application flags an update.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeMediaChannelDataSource implements
        CardListManager,
        ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {

    /**
     * Starts empty, so loadInitial before any successful fetch emits an empty list unless an
     * update is flagged.
     */
    private List<NewsItem> channels = new ArrayList<>();

    @Override
    public Observable<ItemResponse<NewsItem>> loadMore(SearchRequest2 request) {
        // The request is not read; every loadMore re-fetches the whole list.
        return fetchChannels();
    }

    @Override
    public Observable<ItemResponse<NewsItem>> load(SearchRequest2 request) {
        return Observable.empty();
    }

    protected Observable<ItemResponse<NewsItem>> fetchChannels(){
        // The request is sent inside subscribe, so nothing is sent before subscription and each
        // subscriber triggers its own request.
        return Observable.create(new ObservableOnSubscribe<ItemResponse<NewsItem>>() {
            @Override
            public void subscribe(ObservableEmitter<ItemResponse<NewsItem>> emitter) throws Exception {
                AccountApi.ResponseCallback callback = new AccountApi.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject json) {
                        // A response that arrives after the subscriber disposed is dropped without
                        // touching the cache.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (json == null) {
                            // A success without a body becomes NoResponseException rather than an
                            // empty list.
                            emitter.onError(new NoResponseException());
                            return;
                        }
                        try {
                            List<NewsItem> itemList = new ArrayList<>();
                            JSONArray channelArray = json.getJSONArray("channels");
                            // Cards for which fromJson returns null are skipped, so the list can
                            // be shorter than the array; a missing "channels" key throws
                            // JSONException and ends in the catch below.
                            for (int i = 0; i <= channelArray.length() - 1; i++) {
                                ArticleListCard card = ArticleListCard.fromJson(channelArray.getJSONObject(i));
                                if(card!=null){
                                    itemList.add(card);
                                }
                            }
                            // The cache changes only after the whole array parsed, so a
                            // JSONException midway leaves the previous list in place.
                            channels.clear();
                            channels.addAll(itemList);
                            emitter.onNext(new ItemResponse<NewsItem>(itemList, false));
                            emitter.onComplete();
                        } catch (JSONException e) {
                            emitter.onError(new LegacyException("task fail"));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The application's last-fetch timestamp is reset to 0 even if the
                        // subscriber has already disposed; only the error emission is skipped
                        // then.
                        HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;
                        if(!emitter.isDisposed()){
                            emitter.onError(new LegacyException("task fail"));
                        }
                    }
                };

                ChannelGroup2 cg = ChannelGroupManager.getInstance().getGroup("g181");
                // Uses the id of group "g181" when that group exists with a non-empty id,
                // otherwise the fixed fallback id.
                String wemediaId = cg != null && !TextUtils2.isEmpty(cg.id) ? cg.id : "-994";
                AccountApi.fetchWeMediaChannels(wemediaId, "media", -1, -1, true, callback);

            }
        });
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        return fetchChannels().map(new Function<ItemResponse<NewsItem>, ItemsResult<NewsItem>>() {
            @Override
            public ItemsResult<NewsItem> apply(ItemResponse<NewsItem> itemResponse) throws Exception {
                return new ItemsResult<NewsItem>(itemResponse.items);
            }
        });
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        // When the application's weMediaUpdated flag is set the list is fetched again, and this
        // method does not clear the flag; otherwise the cached channels field is wrapped in a
        // response without any request.
        return HipuApplication.getInstance().weMediaUpdated?fetchChannels():Observable.just(new ItemResponse<NewsItem>(channels, "",false));
    }

    @Override
    public NewsItem updateCard(NewsItem channel, int index) {
        return null;
    }

    @Override
    public NewsItem updateCardWithExtra(NewsItem channel, Object o, int index) {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean addCards(NewsItem channel, NewsItem... newsItems) {
        return false;
    }

    @Override
    public boolean removeCard(NewsItem newsItem) {
        return false;
    }

    @Override
    public int indexOfCard(NewsItem newsItem) {
        return 0;
    }

    @Override
    public NewsItem findCard(NewsItem object) {
        return null;
    }

    @Override
    public List<NewsItem> removeCardsById(List<String> ids) {
        return null;
    }
}
