/*
 * Captures a view plus a play card id, a profile key and a source code from the intent, then
 * provides a data source looked up by that key, a loader over it, and a presenter over that
 * loader.
 */
package unnamed;

import android.content.Intent;

import io.reactivex.Scheduler;

public class VineModule {
  private VineContract.VineListener view;
  private String playCardId;
  private String profileUtk;
  private int fromSource;

  public VineModule(VineContract.VineListener view, Intent intent) {
    this.view = view;
    this.playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : "";
    // With a null intent both strings become "", but a non-null intent missing the extra gives
    // null from getStringExtra.
    this.profileUtk = intent != null ? intent.getStringExtra("profile_utk") : "";
    this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
  }

  public VineContract.VineCallback providePresenter(TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult> loader) {
    // Only a null view selects the empty listener, and playCardId is passed on even when it is
    // null.
    return view == null ? EmptyVineListener.getInstance() : new ChannelLoader(view, playCardId, fromSource, loader);
  }

  public SubscribedItemsDataSource provideRepository(ModelCache service) {
    // The cache lookup is keyed by profileUtk as stored, which may be null or "".
    return service.get(profileUtk);
  }

  public TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult> provideLoader(SubscribedItemsDataSource request, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    return new TransformedSearchLoader<>(request, subscribeScheduler, observeScheduler);
  }
}
