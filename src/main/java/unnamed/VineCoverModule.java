/*
 * Reads a cover list, a play card id and a source code from the launching intent, then builds a
 * presenter from them and the injected helpers. Each provide method creates a new object from the
 * request and schedulers it is given.
 */
package unnamed;

import android.content.Intent;

import io.reactivex.Scheduler;

import java.util.ArrayList;

public class VineCoverModule {
  private VineContract.VineListener view;
  private ArrayList<NewsItem> coverList;
  private String playCardId;
  private int fromSource;

  public VineCoverModule(VineContract.VineListener view, Intent intent) {
    this.view = view;
    // The cast is unchecked, so an extra of another type throws ClassCastException here, and a
    // missing extra leaves the list null.
    this.coverList = intent != null ? (ArrayList<NewsItem>) intent.getSerializableExtra("vine_cover_list") : null;
    this.playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : null;
    // A null intent and a missing extra both give 0.
    this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
  }

  public VineContract.VineCallback providePresenter(TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> loader,
                                             RefreshStateAction fetcher, ResetStateAction localSource, CardFetcher store) {
    // Without a view or a cover list the empty listener is returned and the four arguments go
    // unused.
    return view != null && coverList != null
        ? new CoverListLoader(view, coverList, playCardId, loader, fromSource, fetcher, localSource, store)
        : EmptyVineListener.getInstance();
  }

  public TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> provideLoader(
      CardListModel request, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    return new TransformedSearchLoader<>(request, subscribeScheduler, observeScheduler);
  }

  public CardFetcher provideStore(CardListModel request, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    return new CardFetcher(request, subscribeScheduler, observeScheduler);
  }

  public RefreshStateAction provideFetcher(CardListModel request, Scheduler scheduler) {
    // One scheduler serves as both the subscribe and the observe scheduler, as in
    // provideLocalSource.
    return new RefreshStateAction(request, scheduler, scheduler);
  }

  public ResetStateAction provideLocalSource(CardListModel request, Scheduler scheduler) {
    return new ResetStateAction(request, scheduler, scheduler);
  }
}
