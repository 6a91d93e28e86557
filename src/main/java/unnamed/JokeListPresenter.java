/*
 * Supplies pages of the joke channel from a local cache and a remote UGC list call. loadMore tries
 * the cache first and fetches the first remote page if that path errors. load fetches the page
 * after lastId. Every path works on the inherited cards list and returns it inside the response,
 * and lastId carries the paging cursor between calls.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class JokeListPresenter extends BaseCardListManager
        implements ResponseSource<NewsItem, SearchRequest, ItemResponse<NewsItem>> {
    /**
     * Paging cursor, starting empty. loadLocal sets it to the last cached card's docId, and the
     * remote paths set it to the id of the last item in the page.
     */
    private String lastId;
    /**
     * Page size passed to the local store when the first remote page is saved.
     */
    private int pageSize = 33;
    /**
     * Channel passed to the local store. Only channelId and fromId are copied from the group
     * lookup.
     */
    private Channel channel;
    private ChannelCacheStore localSource;
    private UgcNewsListFetcher remoteSource;

    public JokeListPresenter(ChannelCacheStore localSource, UgcNewsListFetcher remoteSource, CardFinder idLifter) {
        super(idLifter);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.lastId = "";
        this.channel = new Channel();
        // Copies the ids of the first non-null channel whose type is joke. If the group is null or
        // has no such channel, the ids keep their Channel defaults.
        ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup("g181");
        if (null != group) {
            for (Channel ch : group.channels) {
                if (null != ch && "joke".equals(ch.type)) {
                    this.channel.channelId = ch.channelId;
                    this.channel.fromId = ch.fromId;
                    break;
                }
            }
        }
    }


    @Override
    public Observable<ItemResponse<NewsItem>> loadMore(SearchRequest request) {
        // Any error from the local path, including the empty-list error, switches to the first
        // remote page.
        return loadLocal().onErrorResumeNext(new Function<Throwable, ObservableSource<ItemResponse<NewsItem>>>() {
            @Override
            public ObservableSource<ItemResponse<NewsItem>> apply(Throwable throwable) throws Exception {
                return fetchRemoteFirstPage();
            }
        });
    }

    private Observable<ItemResponse<NewsItem>> fetchRemoteFirstPage() {
        return remoteSource.fetchDefaultChannel()
                .compose(new UniqueItemTransformer<UgcNewsListCall, NewsItem>(cards))
                .doOnNext(new CacheConsumer<NewsItem>("g181", "g181"))
                .flatMap(new Function<UgcNewsListCall, ObservableSource<ItemResponse<NewsItem>>>() {
                    @Override public ObservableSource<ItemResponse<NewsItem>>
                    apply(UgcNewsListCall response) throws Exception {
                        // Clears and refills the channel's items from cards before saving, so the
                        // saved channel holds the same cards the response returns.
                        channel.items.clear();
                        channel.items.addAll(cards);
                        localSource.saveChannel(channel, pageSize);
                        // getComments gives the id of the last item parsed in this page, or null
                        // if the page had no items. That value becomes the cursor for load.
                        lastId = response.getComments();
                        return Observable.just(new ItemResponse<>(cards, "", response.hasMore()));
                    }
                });
    }

    private Observable<ItemResponse<NewsItem>> loadLocal() {
        return localSource.loadLocalChannel(channel)
                .compose(new ListReplacer<NewsItem>(cards))
                .flatMap(new Function<List<NewsItem>, ObservableSource<ItemResponse<NewsItem>>>() {
                    @Override
                    public ObservableSource<ItemResponse<NewsItem>> apply(List<NewsItem> newsItems) throws Exception {
                        Observable<ItemResponse<NewsItem>> res;
                        // Tests cards rather than newsItems, so the result depends on what cards
                        // holds after ListReplacer. For example, with 5 cards the cursor becomes
                        // cards.get(4).docId.
                        if (cards.size() > 0) {
                            lastId = cards.get(cards.size() - 1).docId;
                            res = Observable.just(new ItemResponse<>(cards, false));
                        } else {
                            // This error is what makes loadMore fall back to the network.
                            res = Observable.error((Throwable) new TaskException2("local list is empty"));
                        }
                        return res;
                    }
                });
    }


    @Override
    public Observable<ItemResponse<NewsItem>> load(SearchRequest request) {
        // Passes lastId as the cursor, sends the page through StickyCardTransformer and
        // CacheConsumer, then moves lastId to the new page's last id.
        return remoteSource.fetchChannel(this.lastId)
                .compose(new StickyCardTransformer<UgcNewsListCall, NewsItem>(cards))
                .doOnNext(new CacheConsumer<NewsItem>("g181", "g181"))
                .flatMap(new Function<UgcNewsListCall, ObservableSource<ItemResponse<NewsItem>>>() {
                    @Override
                    public ObservableSource<ItemResponse<NewsItem>> apply(UgcNewsListCall request) throws Exception {
                        lastId = request.getComments();
                        return Observable.just(new ItemResponse<>(cards, request.hasMore()));
                    }
                });
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        // Emits the current cards only when hasData is true, otherwise an ErrorException.
        return hasData() ? Observable.just(new ItemsResult<>(cards)) : Observable.error(new ErrorException(""));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        // Emits the current cards without fetching, with false in the slot where load passes
        // hasMore.
        return Observable.just(new ItemResponse<>(cards, false));
    }
}
