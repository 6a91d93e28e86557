/*
 * Holds the data a play-mode vine screen was opened with and builds its presenter, its
 * FeedUseCase, and the loaders and tracker that read from that use case. The constructor copies
 * the view and three intent extras into fields. createInteractor turns the refresh data into
 * ChannelData for the item cache, and the four data-reading builders each wrap the use case and
 * then add a PrependLocalItemsTransformer followed by a PlayableCardFilter. createConfig supplies
 * the CardFinder that the interactor needs.
 */
package unnamed;

import android.content.Intent;

import io.reactivex.Scheduler;

public class VinePlayModule {

    private VineContract.VineListener view;

    private String cardId;
    private CardInfo2 refreshData;
    private int fromSource;


    public VinePlayModule(VineContract.VineListener view, Intent intent) {
        this.view = view;
        // A null intent gives an empty cardId, but an intent without this extra still leaves
        // cardId null, because getStringExtra returns null for a missing key.
        cardId = intent!=null? intent.getStringExtra("vine_play_card_id"): "";
        // Null when the intent or the extra is missing. An extra of another type makes the
        // CardInfo2 cast throw a ClassCastException.
        refreshData =  intent!=null? (CardInfo2) intent.getSerializableExtra("vine_refresh_data"): null;
        // A missing extra or a null intent gives fromSource 0.
        fromSource = intent!=null? intent.getIntExtra("vine_from_source", 0): 0;
    }

    public VineContract.VineCallback createPresenter(TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult> playLoader,
                                         TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> coverLoader,
                                         TransformedPageLoader<NewsItem> secondaryLoader,
                                         RefreshStateAction reporter,
                                         ResetStateAction dispatcher,
                                         CardFetcher tracker) {

        // without a view or refresh data there is nothing to present
        return (view == null || refreshData == null) ? EmptyVineListener.getInstance() : new VideoImmersePresenter2(
                view, cardId, refreshData, playLoader, coverLoader, secondaryLoader, fromSource, reporter, dispatcher, tracker);
    }

    public FeedUseCase createInteractor(ItemCache source, ArticleFetchPolicy cache, NewsListApi network, CachedArticleLoader store, CardFinder config) {
        // Without refresh data, an empty ChannelData from a bare builder is used. This lets the
        // interactor still be built on the path where createPresenter returns EmptyVineListener.
        ChannelData channelData = refreshData == null ? ChannelData.newBuilder().build() : ChannelData.fromEntity(refreshData).build();

        // The derived channel data and the four collaborators go straight to getOrCreate, with the
        // fetch policy in its cache position.
        return source.getOrCreate(channelData, cache, network, store, config);
    }

    public TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult> createPlayLoader(FeedUseCase interactor, Scheduler mainThread, Scheduler executeScheduler) {

        TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult> loader = new TransformedSearchLoader<>(interactor, mainThread, executeScheduler);
        // All four builders add these two transformers in this same order; keep them matched when
        // changing any one of them.
        loader.addTransformer(new PrependLocalItemsTransformer());
        loader.addTransformer(new PlayableCardFilter());

        return loader;
    }

    public TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> createCoverLoader(FeedUseCase interactor, Scheduler mainThread, Scheduler executeScheduler) {
        TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> loader = new TransformedRequestLoader<>(interactor, mainThread, executeScheduler);
        loader.addTransformer(new PrependLocalItemsTransformer());
        loader.addTransformer(new PlayableCardFilter());

        return loader;
    }

    public TransformedPageLoader<NewsItem> createSecondaryLoader(FeedUseCase interactor, Scheduler mainThread, Scheduler executeScheduler) {

        // Unlike the other loaders, this one is a TransformedPageLoader, which only the play-mode
        // presenter receives.
        TransformedPageLoader<NewsItem> loader = new TransformedPageLoader<>(interactor, mainThread, executeScheduler);
        loader.addTransformer(new PrependLocalItemsTransformer());
        loader.addTransformer(new PlayableCardFilter());

        return loader;
    }

    public CardFetcher createTracker(FeedUseCase interactor, Scheduler mainThread, Scheduler executeScheduler) {
        CardFetcher tracker = new CardFetcher(interactor, mainThread, executeScheduler);
        tracker.addTransformer(new PrependLocalItemsTransformer());
        tracker.addTransformer(new PlayableCardFilter());
        return tracker;
    }

    public RefreshStateAction createReporter(FeedUseCase interactor, Scheduler executeScheduler) {
        // The one executeScheduler fills both scheduler slots, and createDispatcher below does the
        // same.
        return new RefreshStateAction(interactor, executeScheduler, executeScheduler);
    }

    public ResetStateAction createDispatcher(FeedUseCase interactor, Scheduler executeScheduler) {
        return new ResetStateAction(interactor, executeScheduler, executeScheduler);
    }


    public CardFinder createConfig() {
        // Returns a new CardFinder on every call, so each interactor build gets its own instance.
        return new CardFinder();
    }
}
