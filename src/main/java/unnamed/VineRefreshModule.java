/*
 * Turns the intent into refresh data, a play card id and a source code, then provides a feed
 * presenter plus the loaders, fetchers and options built from a channel request. When the intent
 * carries no ready refresh data, the constructor builds it from a channel id. Each provide method
 * creates a new object from the given request and schedulers.
 */
package unnamed;

import android.content.Intent;

import io.reactivex.Scheduler;

public class VineRefreshModule {
  private VineContract.VineListener view;
  private CardInfo2 refreshData;
  private int fromSource;
  private String playCardId;

  public VineRefreshModule(VineContract.VineListener view, Intent intent) {
    this.view = view;
    // Unchecked cast, so an extra of another type throws ClassCastException, and a missing one
    // leaves refreshData null.
    this.refreshData = intent != null ? (CardInfo2) intent.getSerializableExtra("vine_refresh_data") : null;
    this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
    // Used only for the fallback below and not stored.
    String fromId = intent != null ? intent.getStringExtra("vine_from_id") : "";
    this.playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : "";
    // May be null, and is passed to setFilter as it is.
    PushMeta filterMeta = intent != null ? (PushMeta) intent.getSerializableExtra("push_meta") : null;
    // without ready refresh data, build it from the channel id passed in the intent
    if (this.refreshData == null && !StringUtils2.isEmpty(fromId)) {
      Channel channelInfo = new Channel();
      channelInfo.fromId = fromId;
      // The one id fills both fromId and channelId of the channel.
      channelInfo.channelId = fromId;
      // The tag value is passed as it stands, and the summary built from channel, tag and filter
      // is turned into CardInfo2.
      refreshData = CardInfo2.fromSummary(ChannelData.newBuilder().setChannel(channelInfo).setTag("g181").setFilter(filterMeta).build());
    }
  }

  public VineContract.VineCallback providePresenter(TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> loader,
                                             TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> pagingLoader,
                                             ViewStyle2 fetcher, DataSource2 localSource, CardFetcher store) {
    // Both a view and refresh data are required, and otherwise the five helpers go unused and the
    // empty listener is returned.
    return view != null && refreshData != null
        ? new FeedWithMoreLoader(view, refreshData, playCardId, loader, pagingLoader, fromSource, fetcher, localSource, store)
        : EmptyVineListener.getInstance();
  }

  public TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> provideLoader(ChannelNewsModel request, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    return new TransformedSearchLoader<>(request, subscribeScheduler, observeScheduler);
  }

  public TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> providePagingLoader(ChannelNewsModel request, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    // Shares the request type with provideLoader but builds the paging loader type.
    return new TransformedRequestLoader<>(request, subscribeScheduler, observeScheduler);
  }

  public CardFetcher provideStore(ChannelNewsModel request, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    return new CardFetcher(request, subscribeScheduler, observeScheduler);
  }

  public ViewStyle2 provideFetcher(ChannelNewsModel request, Scheduler scheduler) {
    // The single scheduler fills both scheduler slots, and provideLocalSource does the same.
    return new ViewStyle2(request, scheduler, scheduler);
  }

  public DataSource2 provideLocalSource(ChannelNewsModel request, Scheduler scheduler) {
    return new DataSource2(request, scheduler, scheduler);
  }

  public ChannelOptions provideConfig() {
    // Ignores the module's state and returns a new ChannelOptions on every call.
    return new ChannelOptions();
  }
}
