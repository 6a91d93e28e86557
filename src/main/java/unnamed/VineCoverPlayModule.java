/*
 * Holds the data a cover-and-play vine screen was opened with and builds that screen's presenter
 * and loaders. The constructor copies the view and four intent extras into fields. createPresenter
 * hands those fields to the presenter, while the loader, tracker, reporter and dispatcher builders
 * only wrap the CardListModel and schedulers passed to them. Every builder returns a new object,
 * except that the presenter builder returns EmptyVineListener.getInstance() when the view is null.
 */
package unnamed;

import android.content.Intent;

import io.reactivex.Scheduler;

import java.util.ArrayList;

public class VineCoverPlayModule {

    private VineContract.VineListener view;

    private ArrayList<NewsItem> coverList;
    private ArrayList<NewsItem>playList;
    private String cardId;
    private int fromSource;


    public VineCoverPlayModule(VineContract.VineListener view, Intent intent) {
        this.view = view;
        // With a null intent or a missing extra, the list stays null. The runtime cast checks only
        // the ArrayList class, not the element type.
        coverList = (ArrayList<NewsItem>) (intent!=null?intent.getSerializableExtra("vine_cover_list"):null);
        playList = (ArrayList<NewsItem>) (intent!=null?intent.getSerializableExtra("vine_play_list"):null);
        // A null intent leaves cardId null here, whereas VinePlayModule uses an empty string in
        // that case.
        cardId = intent!=null?intent.getStringExtra("vine_play_card_id"):null;
        // A null intent or a missing extra both give fromSource 0.
        fromSource = intent!=null?intent.getIntExtra("vine_from_source", 0):0;
    }

    public VineContract.VineCallback createPresenter(TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> playLoader,
                                         TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> coverLoader,
                                         RefreshStateAction reporter,
                                         ResetStateAction dispatcher,
                                         CardFetcher tracker) {

        // For a null view the loaders and actions passed in go unused. Otherwise the stored lists,
        // cardId and fromSource go, together with the five collaborators, into a new
        // ImmersiveFeedLoader.
        return view==null? EmptyVineListener.getInstance() : new ImmersiveFeedLoader(
                view, coverList, playList,cardId, playLoader, coverLoader, fromSource, reporter, dispatcher, tracker);
    }

    public TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> createPlayLoader(CardListModel listModel, Scheduler mainThread, Scheduler executeScheduler) {
        return new TransformedSearchLoader<>(listModel, mainThread, executeScheduler);
    }

    public TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> createCoverLoader(CardListModel listModel, Scheduler mainThread, Scheduler executeScheduler) {
        return new TransformedRequestLoader<>(listModel, mainThread, executeScheduler);
    }

    public CardFetcher createTracker(CardListModel listModel, Scheduler mainThread, Scheduler executeScheduler) {
        return new CardFetcher(listModel, mainThread, executeScheduler);
    }

    public RefreshStateAction createReporter(CardListModel listModel, Scheduler executeScheduler) {
        // The single executeScheduler fills both scheduler arguments, and createDispatcher below
        // does the same.
        return new RefreshStateAction(listModel, executeScheduler, executeScheduler);
    }

    public ResetStateAction createDispatcher(CardListModel listModel, Scheduler executeScheduler) {
        return new ResetStateAction(listModel, executeScheduler, executeScheduler);
    }
}
