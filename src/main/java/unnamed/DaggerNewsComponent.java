/*
 * Builds a Dagger object graph for many news screens: one root component, made by create(), plus
 * nested child component classes that the factory methods hand out per module argument. The root's
 * initialize wraps every shared dependency in DoubleCheck, so each yields one object per root, and
 * the inner classes read those fields directly because they are non-static. Each child's
 * initialize chains its own DoubleCheck providers, each create call taking providers assigned
 * above it, and ends with the presenter, adapter and view providers. Its injection method calls
 * get() on those providers and passes the results to static setters on an activity or fragment,
 * which builds the chain on first use. Objects made inside a child live as long as that child,
 * while root objects are shared by all children of that root that read them.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.MyFriendActivitiesFeedPresenter;
import com.wellatro.news.profile.MyProfileFeedPresenter;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaixun.KuaiXunChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class DaggerNewsComponent implements NewsComponent {

  /**
   * Read only by VineDiscoverComponent, which combines it with a CardFinder from its own module to
   * build a ChannelNewsModel. No create call inside the root's initialize takes it, so its
   * position in that method does not matter.
   */
  private Provider<NewsListRequestFactory> newsListRequestFactoryProvider;

  /**
   * One ModelCache per root. MyProfileFeedComponent's data source and VineComponent's repository
   * both read it, so profile grids and vine lists made from one root see the same cache object.
   */
  private Provider<ModelCache> modelCacheProvider;

  /**
   * Read only by NewsActivityComponent, where all five presenter parts take it. Two NewsActivity
   * graphs made from one root therefore work against a single RelatedNewsDataSource rather than
   * one each.
   */
  private Provider<RelatedNewsDataSource> relatedNewsDataSourceProvider;

  /**
   * Holds a RelationDataSource, not a list source. MyFriendActivitiesFeedComponent,
   * ProfilePageComponent, MyProfileFeedComponent and MyProfileFeedAltComponent pass it to their
   * relation use-case factories, so those use cases all sit on one source per root.
   */
  private Provider<RelationDataSource> dataSourceProvider;

  /**
   * NewsListDataSource2 and the DiscoverChannelRequest below have a single reader, the
   * DiscoverPresenter create call at the end of initialize.
   */
  private Provider<NewsListDataSource2> newsListDataSource2Provider;

  private Provider<DiscoverChannelRequest> discoverChannelRequestProvider;

  /**
   * Read by DiscoveryFeedComponent, which passes it to two factories. Every discovery feed made
   * from this root wraps the same DiscoverPresenter, so state held by that presenter is visible
   * across those feeds.
   */
  private Provider<DiscoverPresenter> discoverPresenterProvider;

  /**
   * The refresh checker, channelRequesterProvider and channelCacheLoaderProvider have one
   * consumer, the ChannelModel create call. Wrapping them in DoubleCheck delays building each
   * until ChannelModel first asks for it.
   */
  private Provider<PopularNewsRefreshChecker> popularNewsRefreshCheckerProvider;

  private Provider<ChannelRequester> channelRequesterProvider;

  private Provider<ChannelCacheLoader> channelCacheLoaderProvider;

  /**
   * Shared CardFinder, passed to the ChannelModel, ArticlePresenter, ItemSource2,
   * JokeListPresenter, immersive, channel-news and related-news create calls, and read by
   * ThemeDiscoverListComponent, VineTopicComponent, VineFeedComponent and every ContentFactory.of
   * call in the channel components.
   */
  private Provider<CardFinder> cardFinderProvider;

  /**
   * Read only by PopularChannelComponent. Popular channel graphs from one root therefore share one
   * ChannelModel, whereas the feed-based channel graphs each build their own FeedUseCase.
   */
  private Provider<ChannelModel> channelModelProvider;

  /**
   * ChannelDelegate, ArticleApi and DefaultArticleSource feed only articlePresenterProvider;
   * nothing outside initialize reads these three fields.
   */
  private Provider<ChannelDelegate> channelDelegateProvider;

  private Provider<ArticleApi> articleApiProvider;

  private Provider<DefaultArticleSource> defaultArticleSourceProvider;

  /**
   * Read only by HotChannelComponent, which builds its clearCache, viewStyle, dataSource and four
   * presenters on it, so hot channels from one root share one ArticlePresenter.
   */
  private Provider<ArticlePresenter> articlePresenterProvider;

  /**
   * ItemCache, ArticleFetchPolicy, NewsListApi and CachedArticleLoader go into every FeedUseCase
   * that ContentFactory.of builds in the channel components and into VineHomeComponent's use case.
   * The use case differs per component while these four objects are one each per root.
   */
  private Provider<ItemCache> itemCacheProvider;

  private Provider<ArticleFetchPolicy> articleFetchPolicyProvider;

  private Provider<NewsListApi> newsListApiProvider;

  private Provider<CachedArticleLoader> cachedArticleLoaderProvider;

  /**
   * FollowedFileStore and ItemFetcher have no reader besides the ItemSource2 create call, which
   * also takes CardFinder.
   */
  private Provider<FollowedFileStore> followedFileStoreProvider;

  private Provider<ItemFetcher> itemFetcherProvider;

  /**
   * Read only by PushHistoryComponent, for its two view-state actions and its four presenters.
   */
  private Provider<ItemSource2> itemSourceProvider;

  /**
   * Read only by MyFollowedItemListComponent, whose three presenters all take it, so they operate
   * on one WeMediaChannelDataSource.
   */
  private Provider<WeMediaChannelDataSource> weMediaChannelDataSourceProvider;

  /**
   * Reaches children only through readingHistorySourceProvider, never directly.
   */
  private Provider<ReadingHistoryStore> readingHistoryStoreProvider;

  /**
   * Read only by ReadingHistoryComponent, for both its loader and its repository, which therefore
   * share one source.
   */
  private Provider<ReadingHistorySource> readingHistorySourceProvider;

  /**
   * ChannelCacheStore and UgcNewsListFetcher feed only jokeListPresenterProvider.
   */
  private Provider<ChannelCacheStore> channelCacheStoreProvider;

  private Provider<UgcNewsListFetcher> ugcNewsListFetcherProvider;

  /**
   * Read only by UgcComponent; every UGC graph made from this root wraps the same
   * JokeListPresenter in its view-state actions and three presenters.
   */
  private Provider<JokeListPresenter> jokeListPresenterProvider;

  /**
   * Read only by TestNewsListComponent.
   */
  private Provider<TestNewsListDataSource> testNewsListDataSourceProvider;

  /**
   * Read only by TestAdListComponent.
   */
  private Provider<AdTestDataSource> adTestDataSourceProvider;

  /**
   * VideoImmerseAltComponent reads this for all five of its parts; VideoImmerseComponent reads it
   * only for viewStyle, dataSource and fetcher.
   */
  private Provider<ImmersiveVideoDataSource> immersiveVideoDataSourceProvider;

  /**
   * Read only by VideoImmerseComponent, for its card and list loaders, while its other parts read
   * immersiveVideoDataSourceProvider.
   */
  private Provider<ChannelNewsDataSource> channelNewsDataSourceProvider;

  /**
   * Private, so a root comes only from Builder.build. initialize completes inside this
   * constructor, before any factory method can run on the object, so a child always finds every
   * root field already assigned.
   */
  private DaggerNewsComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The only public entry point, since Builder's constructor is private. Each call returns a
   * separate root with its own DoubleCheck wrappers; for example, two create() calls give two
   * channelModelProvider wrappers, and popular channels from each root do not share a cached
   * ChannelModel.
   */
  public static NewsComponent create() {
    return new Builder().build();
  }

  /**
   * Order matters here. Each create call receives a field's current value, so a provider must be
   * assigned before any later line passes it on. For example, moving the channelModelProvider line
   * above the cardFinderProvider line would hand null to ChannelModel_Factory.newInstance. The
   * builder argument is not read.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the first result of get() and returns it on every later call.
    // The wrapped object is built on that first get(), so this method mostly links providers
    // together.
    this.popularNewsRefreshCheckerProvider = DoubleCheck.provider(PopularNewsRefreshChecker_Factory.getInstance());

    this.channelRequesterProvider = DoubleCheck.provider(ChannelRequester_Factory.getInstance());

    this.channelCacheLoaderProvider = DoubleCheck.provider(ChannelCacheLoader_Factory.getInstance());

    // CardFinder has the widest reach of the root providers: seven create calls in this method
    // take it, and several child components read the field later.
    this.cardFinderProvider = DoubleCheck.provider(CardFinderFactory.getInstance());

    // Passing the wrapped providers, rather than fresh factories, makes ChannelModel use the same
    // checker, requester, cache loader and CardFinder instances as anything else in this root that
    // asks for them.
    this.channelModelProvider =
        DoubleCheck.provider(
            ChannelModel_Factory.newInstance(
                popularNewsRefreshCheckerProvider, channelRequesterProvider,
                channelCacheLoaderProvider, cardFinderProvider));

    // Inputs of ArticlePresenter only, assigned just above it.
    this.channelDelegateProvider = DoubleCheck.provider(ChannelDelegateFactory.getInstance());

    this.articleApiProvider = DoubleCheck.provider(ArticleApiFactory.getInstance());

    this.defaultArticleSourceProvider = DoubleCheck.provider(ArticleSourceFactory.getInstance());

    // Hot channel graphs build all their state actions and presenters on this one
    // ArticlePresenter, so two hot channels from one root do not get separate ArticlePresenter
    // instances.
    this.articlePresenterProvider =
        DoubleCheck.provider(
            ArticlePresenterFactory.create(
                channelDelegateProvider, articleApiProvider, defaultArticleSourceProvider,
                cardFinderProvider));

    // This and the next three providers are not read by any other create call here; children pair
    // them with their own channel data through ContentFactory.of.
    this.itemCacheProvider = DoubleCheck.provider(ItemCacheFactory.instance());

    this.articleFetchPolicyProvider = DoubleCheck.provider(ArticleFetchPolicyFactory.getInstance());

    this.newsListApiProvider = DoubleCheck.provider(NewsListApiFactory.getInstance());

    this.cachedArticleLoaderProvider = DoubleCheck.provider(CachedArticleLoaderFactory.getInstance());

    // FollowedFileStoreFactory.create() and ItemFetcherFactory.getInstance() take no arguments, so
    // these two lines depend on nothing earlier in the method.
    this.followedFileStoreProvider = DoubleCheck.provider(FollowedFileStoreFactory.create());

    this.itemFetcherProvider = DoubleCheck.provider(ItemFetcherFactory.getInstance());

    // ItemSource2 combines the followed file store, the item fetcher and CardFinder; all three
    // must be assigned above this line.
    this.itemSourceProvider =
        DoubleCheck.provider(ItemSourceFactory.create(followedFileStoreProvider, itemFetcherProvider, cardFinderProvider));

    // WeMediaChannelDataSource takes no inputs here.
    this.weMediaChannelDataSourceProvider = DoubleCheck.provider(WeMediaChannelDataSource_Factory.create());

    this.readingHistoryStoreProvider = DoubleCheck.provider(ReadingHistoryStore_Factory.create());

    // The source receives the store's provider, not a store object, so no store is built before
    // the first get() on that provider.
    this.readingHistorySourceProvider =
        DoubleCheck.provider(ReadingHistorySource_Factory.create(readingHistoryStoreProvider));

    this.channelCacheStoreProvider = DoubleCheck.provider(ChannelCacheStoreFactory.getInstance());

    this.ugcNewsListFetcherProvider = DoubleCheck.provider(UgcNewsListFetcherFactory.getInstance());

    // JokeListPresenter combines the channel cache store, the UGC fetcher and CardFinder.
    this.jokeListPresenterProvider =
        DoubleCheck.provider(
            JokeListPresenterFactory.create(
                channelCacheStoreProvider, ugcNewsListFetcherProvider, cardFinderProvider));

    // The two test data sources take no inputs and are read only by the test list components.
    this.testNewsListDataSourceProvider = DoubleCheck.provider(TestNewsListDataSourceFactory.getInstance());

    this.adTestDataSourceProvider = DoubleCheck.provider(AdTestDataSourceFactory.getInstance());

    // Both immersive-related sources depend only on CardFinder. VideoImmerseComponent reads both
    // of them, VideoImmerseAltComponent only this one.
    this.immersiveVideoDataSourceProvider =
        DoubleCheck.provider(ImmersiveVideoDataSourceFactory.create(cardFinderProvider));

    this.channelNewsDataSourceProvider =
        DoubleCheck.provider(ChannelNewsDataSourceFactory.create(cardFinderProvider));

    // Assigned late, but no create call in this method reads it. VineDiscoverComponent reads it
    // only after initialize has returned, so moving this line within the method does not affect
    // that child.
    this.newsListRequestFactoryProvider = DoubleCheck.provider(NewsListRequestFactoryFactory.getInstance());

    // ModelCache comes from instance() with no inputs.
    this.modelCacheProvider = DoubleCheck.provider(ModelCacheFactory.instance());

    // RelatedNewsDataSource depends only on CardFinder.
    this.relatedNewsDataSourceProvider =
        DoubleCheck.provider(RelatedNewsDataSourceFactory.create(cardFinderProvider));

    // DataSource_Factory.create() takes no inputs; the RelationDataSource it yields is shared by
    // the profile and friend graphs.
    this.dataSourceProvider = DoubleCheck.provider(DataSource_Factory.create());

    // Both inputs of DiscoverPresenter are set on this and the next line, directly above their one
    // reader.
    this.newsListDataSource2Provider = DoubleCheck.provider(NewsListDataSourceFactory.getInstance());

    this.discoverChannelRequestProvider = DoubleCheck.provider(DiscoverChannelRequestFactory.getInstance());

    // Last assignment; when initialize returns every root field holds a DoubleCheck provider.
    this.discoverPresenterProvider =
        DoubleCheck.provider(
            DiscoverPresenterFactory.create(newsListDataSource2Provider, discoverChannelRequestProvider));
  }

  /**
   * Each factory method below builds a fresh child component from its argument. Nothing is cached
   * here. A caller that injects several targets from one graph must keep the returned object. The
   * returned interface type is the only thing a caller sees, and its method names vary (inject,
   * onFragment and others), but each one performs member injection.
   */
  @Override
  public PopularChannelSubcomponent popularChannelComponent(ChannelModule modules) {
    // Popular graph built on the root ChannelModel rather than on a per-channel FeedUseCase.
    return new PopularChannelComponent(modules);
  }

  /**
   * HotChannelComponent's graph sits on the root ArticlePresenter rather than on a per-channel
   * FeedUseCase.
   */
  @Override
  public HotChannelListener hotChannelComponent(ChannelModule modules) {
    return new HotChannelComponent(modules);
  }

  /**
   * The lite graph injects UnCertainLocalChannelFragment and shows it through a list view over a
   * NewsListAdapter.
   */
  @Override
  public NormalChannelLiteInjector normalChannelLiteComponent(ChannelModule modules) {
    return new NormalChannelLiteComponent(modules);
  }

  /**
   * The feed-based channel components (normal, lite, KuaiXun, local, WellatroHao, KuaiShou, Kuaishou
   * theme, single normal, theme, stock, video) each build their own feedUseCase from the
   * ChannelModule they receive. Two channels therefore do not share feed state through that
   * object.
   */
  @Override
  public NormalChannelInjector normalChannelComponent(ChannelModule modules) {
    return new NormalChannelComponent(modules);
  }

  /**
   * The returned ArticleInjector injects KuaiShouChannelFragment2, although the component class is
   * KuaiXunChannelComponent.
   */
  @Override
  public ArticleInjector kuaiXunChannelComponent(ChannelModule modules) {
    return new KuaiXunChannelComponent(modules);
  }

  /**
   * The local graph adds a city-reset use case, driven by a CityChangeObservable, to the common
   * list-view pipeline.
   */
  @Override
  public ChannelInjector localChannelComponent(ChannelModule modules) {
    return new LocalChannelComponent(modules);
  }

  /**
   * The returned injector injects WellatroHaoChannelFragment and, after the channel setters, also
   * sets its empty view.
   */
  @Override
  public NormalChannelFragmentInjector wellatroHaoChannelComponent(ChannelModule modules) {
    return new WellatroHaoChannelComponent(modules);
  }

  /**
   * The KuaiShou and Kuaishou theme graphs both add a cached fallback use case and an
   * exposure-tracking feed adapter to the common pipeline.
   */
  @Override
  public KuaiShouChannelInjector kuaiShouChannelComponent(ChannelModule modules) {
    return new KuaiShouChannelComponent(modules);
  }

  @Override
  public KuaishouThemeChannelInjector kuaishouThemeChannelComponent(ChannelModule modules) {
    return new KuaishouThemeChannelComponent(modules);
  }

  /**
   * Returns the list-view form injecting SingleNormalChannelFragment; singleNormalChannelComponent
   * below returns the recycler-view form injecting SingleNormalBeforePullChannelFragment.
   */
  @Override
  public PageInjector singleNormalChannelAltComponent(ChannelModule modules) {
    return new SingleNormalChannelAltComponent(modules);
  }

  @Override
  public ListInjector singleNormalChannelComponent(ChannelModule modules) {
    return new SingleNormalChannelComponent(modules);
  }

  /**
   * Theme graph whose four transformer sets all take channel data, shown through a
   * RecyclerCardAdapter.
   */
  @Override
  public HeaderInjector themeChannelComponent(ChannelModule modules) {
    return new ThemeChannelComponent(modules);
  }

  /**
   * Stock graph whose view side uses a StockSource instead of a NewsListAdapter.
   */
  @Override
  public CardInjector stockChannelComponent(ChannelModule modules) {
    return new StockChannelComponent(modules);
  }

  /**
   * Despite the UnCertainLocalFragmentInjector return type, this graph injects
   * VideoChannelFragment.
   */
  @Override
  public UnCertainLocalFragmentInjector videoChannelComponent(ChannelModule modules) {
    return new VideoChannelComponent(modules);
  }

  /**
   * The returned ItemEventListener injects PushHistoryFragment when its handleEvent method is
   * called.
   */
  @Override
  public ItemEventListener pushHistoryComponent(AppContextModule modules) {
    return new PushHistoryComponent(modules);
  }

  /**
   * The returned ItemUpdateListener injects YidianhaoListFragment when its onItemUpdated method is
   * called.
   */
  @Override
  public ItemUpdateListener myFollowedItemListComponent(ContextModule3 modules) {
    return new MyFollowedItemListComponent(modules);
  }

  /**
   * Reading history graph; the module supplies the context used by the recycler view pieces.
   */
  @Override
  public ReadingHistoryInjector readingHistoryComponent(ReadingHistoryModule modules) {
    return new ReadingHistoryComponent(modules);
  }

  /**
   * UGC graph over the root JokeListPresenter; the module supplies context, card info and a
   * LifecycleOwner.
   */
  @Override
  public UgcActivityInjector ugcComponent(ContextModule4 modules) {
    return new UgcComponent(modules);
  }

  /**
   * The three test list factories each take their own module type and build a card store, two
   * loaders and a refresh presenter over a test data source.
   */
  @Override
  public NewsListInjector testNewsListComponent(TestNewsListModule modules) {
    return new TestNewsListComponent(modules);
  }

  @Override
  public TestAdListInjector testAdListComponent(PresenterModule3 modules) {
    return new TestAdListComponent(modules);
  }

  @Override
  public TestOppoListInjector testOppoListComponent(TestOppoListModule modules) {
    return new TestOppoListComponent(modules);
  }

  /**
   * Two graphs exist for VideoImmerseActivity: this one keyed by VideoImmerseModule, the next by
   * VideoImmerseChannelModule. Both end in VideoImmerseBinder.setPresenter, so the one the caller
   * picks decides the activity's presenter.
   */
  @Override
  public ImmerseActivityCallback videoImmerseAltComponent(VideoImmerseModule modules) {
    return new VideoImmerseAltComponent(modules);
  }

  @Override
  public ImmerseActivityBinder videoImmerseComponent(VideoImmerseChannelModule modules) {
    return new VideoImmerseComponent(modules);
  }

  /**
   * The five vine factories from here on all yield injectors for VineActivity; which factory a
   * caller uses decides which VineCallback graph the activity receives.
   */
  @Override
  public VineActivityCallback vineHomeComponent(VinePlayModule modules) {
    return new VineHomeComponent(modules);
  }

  @Override
  public VineActivityInjector vineFeedComponent(VineCoverPlayModule modules) {
    return new VineFeedComponent(modules);
  }

  @Override
  public VineActivityMembersInjector2 vineTopicComponent(VineCoverModule modules) {
    return new VineTopicComponent(modules);
  }

  @Override
  public VineActivityHandler vineDiscoverComponent(VineRefreshModule modules) {
    return new VineDiscoverComponent(modules);
  }

  @Override
  public VineActivityInjector2 vineComponent(VineModule modules) {
    return new VineComponent(modules);
  }

  /**
   * NewsActivity graph over the root RelatedNewsDataSource.
   */
  @Override
  public ActivityInjector newsActivityComponent(NewsRelatedModule modules) {
    return new NewsActivityComponent(modules);
  }

  /**
   * Both profile feed factories take an ApplicationModule; this alt one builds its list with
   * linear layout pieces, the next one with grid pieces.
   */
  @Override
  public ResultCallback2 myProfileFeedAltComponent(ApplicationModule modules) {
    return new MyProfileFeedAltComponent(modules);
  }

  @Override
  public ItemSelectionListener2 myProfileFeedComponent(ApplicationModule modules) {
    return new MyProfileFeedComponent(modules);
  }

  /**
   * Takes no module: ProfilePageComponent needs nothing beyond root providers and the modules it
   * creates itself.
   */
  @Override
  public ProfileFeedInjector profilePageComponent() {
    return new ProfilePageComponent();
  }

  /**
   * Friend-activity graph for ProfileFeedFragment; unlike the two profile feed graphs, it builds a
   * new presenter on each injection.
   */
  @Override
  public ViewInjector myFriendActivitiesFeedComponent(ApplicationModule modules) {
    return new MyFriendActivitiesFeedComponent(modules);
  }

  /**
   * The ContextHolder supplies list arguments, context and card info to
   * ThemeDiscoverListComponent.
   */
  @Override
  public DiscoveryListener themeDiscoverListComponent(ContextHolder contextHolder) {
    return new ThemeDiscoverListComponent(contextHolder);
  }

  /**
   * The ContextCardHolder supplies card data, context and card info to DiscoveryFeedComponent.
   */
  @Override
  public DiscoveryFragmentInjector discoveryFeedComponent(ContextCardHolder contextCardHolder) {
    return new DiscoveryFeedComponent(contextCardHolder);
  }

  /**
   * Graph for DiscoveryFragment. The root DiscoverPresenter feeds two objects built on this
   * component's schedulers, which DiscoveryRefreshPresenter combines; DiscoveryPresenter adds the
   * holder's card, and the holder's context and card info then build the adapter and list view
   * handed to the fragment with that presenter.
   */
  final class DiscoveryFeedComponent implements DiscoveryFragmentInjector {

    /**
     * A new SchedulerModule per component; both scheduler providers read this instance.
     */
    private SchedulerModule schedulerModule;

    /**
     * Must be non-null; Preconditions.checkNotNull throws NullPointerException otherwise, so a
     * null argument fails inside discoveryFeedComponent before any provider is used.
     */
    private ContextCardHolder holder;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    /**
     * Read only as an input to refreshPresenter; nothing injects it directly.
     */
    private Provider<DiscoverListAdapter> discoverAdapter;

    /**
     * Also only an input to refreshPresenter; despite its DiscoverListPresenter type it comes from
     * DiscoveryRefreshDepsFactory.
     */
    private Provider<DiscoverListPresenter> discoverPresenter;

    private Provider<DiscoveryRefreshPresenter> refreshPresenter;

    /**
     * Card data from the holder, combined with refreshPresenter into DiscoveryPresenter.
     */
    private Provider<ChannelData> card;

    private Provider<DiscoveryPresenter> presenter;

    /**
     * Context and card info from the holder; both go into the adapter, and context also into the
     * list view.
     */
    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    /**
     * The list view factory and injectAdapter read this same cached provider, so they hold one
     * adapter object.
     */
    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private DiscoveryFeedComponent(ContextCardHolder contextCardHolder) {
      initialize(contextCardHolder);
    }

    /**
     * The suppression covers the raw (Provider) casts at the presenter and adapter arguments. Those
     * casts switch off generic checking, so a provider of the wrong element type would not be
     * caught at compile time.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ContextCardHolder builder) {
      // Schedulers come first because the two lines that use the root DiscoverPresenter read both
      // of them.
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // This line and the next both pass the root discoverPresenterProvider, so both objects wrap
      // the same DiscoverPresenter as every other discovery feed from this root.
      this.discoverAdapter = DoubleCheck.provider(DiscoverListAdapterFactory.create(discoverPresenterProvider, ioScheduler, mainScheduler));
      this.discoverPresenter = DoubleCheck.provider(DiscoveryRefreshDepsFactory.create(discoverPresenterProvider, ioScheduler, mainScheduler));
      // Reads the two providers set just above; keeping them above is what makes the values passed
      // here non-null.
      this.refreshPresenter = DoubleCheck.provider(DiscoveryRefreshPresenterFactory.create(discoverAdapter, discoverPresenter));
      // The holder is checked here, just before its first reader; nothing above uses it, so moving
      // this below CardModule.create would pass null to that call.
      this.holder = Preconditions.checkNotNull(builder);
      this.card = DoubleCheck.provider(CardModule.create(holder));
      // DiscoveryPresenter is later given to the fragment and, through the raw cast below, to the
      // adapter factory; both read this one cached provider, so any presenter the adapter obtains
      // is the fragment's presenter.
      this.presenter = DoubleCheck.provider(DiscoveryPresenterFactory.create(refreshPresenter, card));
      this.context = DoubleCheck.provider(ContextModule.create(holder));
      this.cardInfo = DoubleCheck.provider(DetailsFactoryModule.create(holder));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      // Only context and the adapter provider go into the list view; the presenter reaches the
      // view only through the adapter.
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    /**
     * Delegates and drops the returned instance; the fragment is changed in place.
     */
    @Override
    public void inject(DiscoveryFragment discoveryFragment) {
      injectDiscoveryFeedMembers(discoveryFragment);
    }

    /**
     * The first call on a component builds the presenter, list view and adapter with all their
     * inputs; later calls reuse them. For example, injecting fragments A and B through one
     * component gives both the same presenter, while two components give two presenters that still
     * wrap one root DiscoverPresenter.
     */
    private DiscoveryFragment injectDiscoveryFeedMembers(
        DiscoveryFragment instance) {
      // Every value injected here is cached, so the order of these setters decides when the chain
      // gets built, not which object each setter receives.
      DiscoveryFragmentMembersInjector.injectPresenter(
          instance, presenter.get());
      DiscoveryFragmentMembersInjector.injectViewBinder(
          instance, listView.get());
      DiscoveryFragmentMembersInjector.injectAdapter(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Graph for ThemeDiscoverListFragment. A DiscoveryListPresenter over a fresh
   * DiscoveryRemoteSource and the root CardFinder feeds three presenter implementations, each with
   * its own transformer set, plus two view-state actions; ThemeDiscoverListRefreshPresenter
   * combines the three, and the holder's args, context and card info complete the presenter,
   * adapter and list view.
   */
  final class ThemeDiscoverListComponent implements DiscoveryListener {

    /**
     * Checked non-null in initialize and read by the args, context and card info factories.
     */
    private ContextHolder holder;

    private SchedulerModule schedulerModule;

    private TransformerModule3 transformerModule;

    /**
     * List arguments from the holder, read by createThemeDiscoverListPresenter and by
     * presenterFactory.
     */
    private Provider<DiscoverListArgs> args;

    /**
     * One remote source per component; other theme discover lists do not share it.
     */
    private Provider<DiscoveryRemoteSource> remoteSource;

    /**
     * Read by five steps: the three presenter implementations and the viewStyle and dataSource
     * actions.
     */
    private Provider<DiscoveryListPresenter> listPresenter;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    /**
     * The three transformer-set providers come from one TransformerModule3 and go to
     * refreshPresenterImpl, presenterImpl and listPresenterImpl in that order.
     */
    private Provider<Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>>>
        transformers;

    private Provider<DiscoveryRefreshPresenterImpl> refreshPresenterImpl;

    private Provider<Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>>>
        commonTransformers;

    private Provider<DiscoveryPresenterImpl> presenterImpl;

    /**
     * Typed on ItemsResult of NewsItem, unlike the other two sets, which transform
     * DiscoveryListResponse.
     */
    private Provider<Set<ObservableTransformer<ItemsResult<NewsItem>,
        ItemsResult<NewsItem>>>> stateTransformers;

    private Provider<DiscoveryListPresenterImpl> listPresenterImpl;

    /**
     * Combines the three implementations; read by each freshly built presenter and by
     * presenterFactory.
     */
    private Provider<ThemeDiscoverListRefreshPresenter> themeRefreshPresenter;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    /**
     * Kept without DoubleCheck and passed raw to the adapter factory, so each get() on it is a
     * direct call on the factory with no cache in front.
     */
    private ThemeDiscoverListPresenterFactory presenterFactory;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private ThemeDiscoverListComponent(ContextHolder contextHolder) {
      initialize(contextHolder);
    }

    /**
     * Calls new on each use, so every injection gets a fresh presenter, though its four arguments
     * come from cached providers and are the same objects across calls.
     */
    private ThemeDiscoverListPresenter createThemeDiscoverListPresenter() {
      return new ThemeDiscoverListPresenter(
        args.get(), themeRefreshPresenter.get(), viewStyle.get(), dataSource.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContextHolder builder) {
      // The holder is the first thing checked, since args on the next line reads it.
      this.holder = Preconditions.checkNotNull(builder);
      this.args = DoubleCheck.provider(ConfigModule.create(holder));
      this.remoteSource = DoubleCheck.provider(DiscoveryRemoteSourceFactory.create());
      // DiscoveryListPresenter needs no schedulers, so it can precede the SchedulerModule.
      this.listPresenter = DoubleCheck.provider(DiscoveryListPresenterFactory.create(remoteSource, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // A single TransformerModule3 instance backs all three transformer sets.
      this.transformerModule = new TransformerModule3();
      this.transformers = DoubleCheck.provider(ModuleDefaultTransformersFactory.create(transformerModule));
      // The three implementations share listPresenter and both schedulers and differ only in
      // factory and transformer set.
      this.refreshPresenterImpl = DoubleCheck.provider(DiscoveryRefreshPresenterImplFactory.create(listPresenter, ioScheduler, mainScheduler, transformers));
      this.commonTransformers = DoubleCheck.provider(ModuleCommonTransformersFactory.create(transformerModule));
      this.presenterImpl = DoubleCheck.provider(DiscoveryPresenterImplFactory.create(listPresenter, ioScheduler, mainScheduler, commonTransformers));
      this.stateTransformers = DoubleCheck.provider(ModuleStateTransformersFactory.create(transformerModule));
      this.listPresenterImpl = DoubleCheck.provider(DiscoveryListPresenterImplFactory.create(listPresenter, ioScheduler, mainScheduler, stateTransformers));
      this.themeRefreshPresenter = DoubleCheck.provider(ThemeDiscoverListRefreshPresenterFactory.create(refreshPresenterImpl, presenterImpl, listPresenterImpl));
      // viewStyle and dataSource receive listPresenter through raw casts, so these factories see
      // it without its element type.
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) listPresenter, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) listPresenter, ioScheduler, mainScheduler));
      this.context = DoubleCheck.provider(ContextModuleTwo.create(holder));
      this.cardInfo = DoubleCheck.provider(DetailsFactoryModuleTwo.create(holder));
      // presenterFactory takes the same four providers that createThemeDiscoverListPresenter
      // reads.
      this.presenterFactory = ThemeDiscoverListPresenterFactory.create(args, themeRefreshPresenter, viewStyle, dataSource);
      // The adapter receives presenterFactory rather than a cached presenter provider.
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenterFactory));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    /**
     * onEvent performs member injection; it does not react to any event object.
     */
    @Override
    public void onEvent(ThemeDiscoverListFragment themeDiscoverListFragment) {
      injectThemeDiscoverListMembers(themeDiscoverListFragment);
    }

    private ThemeDiscoverListFragment injectThemeDiscoverListMembers(
        ThemeDiscoverListFragment instance) {
      // injectPresenter gets a presenter built just now; injectLoader then receives the adapter
      // and injectFeedbackHelper the list view, whatever those names suggest.
      ThemeDiscoverListFragmentInjector.injectPresenter(
          instance, createThemeDiscoverListPresenter());
      ThemeDiscoverListFragmentInjector.injectLoader(
          instance, newsListAdapter.get());
      ThemeDiscoverListFragmentInjector.injectFeedbackHelper(
          instance, listView.get());
      return instance;
    }
  }

  /**
   * Graph for ProfileFeedFragment showing friend activity. A FollowingListDataSource on the
   * timeline API feeds two loaders and a RefreshPresenter; five use cases are set on the presenter
   * after construction, and an adapter, layout manager and decoration built from context make the
   * refresh recycler view.
   */
  final class MyFriendActivitiesFeedComponent implements ViewInjector {

    /**
     * One PresenterModule shared by both loaders, the refresh presenter, followingListUseCase and
     * followingUseCase.
     */
    private PresenterModule presenterModule;

    private SchedulerModule schedulerModule;

    private ApplicationModule applicationModule;

    private ListViewModule listViewModule;

    private ListViewModule.LinearLayoutModule linearLayoutModule;

    /**
     * Read by the two loaders and followingListUseCase; updateUserInfo, friendsUseCase,
     * fansUseCase and followingUseCase read the root RelationDataSource instead.
     */
    private Provider<FollowingListDataSource> dataSource;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult>>
        searchLoader;

    private Provider<TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult>>
        requestLoader;

    /**
     * Combines searchLoader and requestLoader; together with request it is the only input passed
     * to the presenter's creation call.
     */
    private Provider<RefreshPresenter<FeedItem2, TimelineParam, FollowingListResult>>
        refreshPresenter;

    /**
     * Built from the application module; read by the presenter and by followingUseCase.
     */
    private Provider<ContextualRequest> request;

    private Provider<UpdateUserInfoUseCase> updateUserInfo;

    private Provider<FriendsUseCase> friendsUseCase;

    private Provider<FansUseCase> fansUseCase;

    private Provider<FollowingListUseCase> followingListUseCase;

    private Provider<FollowingUseCase> followingUseCase;

    private Provider<Context> context;

    /**
     * Not wrapped itself; itemCollection wraps it in DoubleCheck after a raw cast.
     */
    private ProfileFeedAdapterFactory profileFeedAdapterFactory;

    /**
     * Cached, so the refresh recycler view and injectAdapter hold the same ItemCollection.
     */
    private Provider<ItemCollection> itemCollection;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<RefreshRecyclerView> refreshRecyclerView;

    private MyFriendActivitiesFeedComponent(ApplicationModule applicationModule) {
      initialize(applicationModule);
    }

    /**
     * Each call builds a new presenter and runs setter injection on it. For example, injecting two
     * fragments through one component yields two presenters that share the same five cached use
     * cases and refreshPresenter.
     */
    private MyFriendActivitiesFeedPresenter createPresenter() {
      return injectMyFriendActivitiesPresenter(MyFriendFeedPresenterFactory.createPresenter(refreshPresenter.get(),
          request.get()));
    }

    private void initialize(final ApplicationModule builder) {
      // PresenterModule is created first because the loaders need it; the data source on the next
      // line needs no module.
      this.presenterModule = new PresenterModule();
      // Built from the timeline API factory instance and cached per component.
      this.dataSource = DoubleCheck.provider(FollowingListDataSourceProvider.providerOf(TimelineApiFactoryProvider.getInstance()));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.searchLoader = DoubleCheck.provider(ListInteractorFactory.create(presenterModule, dataSource, ioScheduler, mainScheduler));
      this.requestLoader = DoubleCheck.provider(ListPresenterFactory.create(presenterModule, dataSource, ioScheduler, mainScheduler));
      this.refreshPresenter = DoubleCheck.provider(ListRefreshPresenterFactory.create(presenterModule, searchLoader, requestLoader));
      // The module is checked just before request, its first reader; nothing above needs it.
      this.applicationModule = Preconditions.checkNotNull(builder);
      this.request = DoubleCheck.provider(ConfigFactory.create(applicationModule));
      // ListViewModule backs the three use cases on the next lines, which read the root
      // RelationDataSource.
      this.listViewModule = new ListViewModule();
      this.updateUserInfo = DoubleCheck.provider(ItemInteractorFactory.create(listViewModule, dataSourceProvider, ioScheduler, mainScheduler));
      this.friendsUseCase = DoubleCheck.provider(ItemPresenterFactory.create(listViewModule, dataSourceProvider, ioScheduler, mainScheduler));
      this.fansUseCase = DoubleCheck.provider(ItemControllerFactory.create(listViewModule, dataSourceProvider, ioScheduler, mainScheduler));
      this.followingListUseCase = DoubleCheck.provider(ControllerFactory.create(presenterModule, dataSource, ioScheduler, mainScheduler));
      // followingUseCase is the only use case that also takes request.
      this.followingUseCase = DoubleCheck.provider(FeedPresenterFactory.create(presenterModule, dataSourceProvider, ioScheduler, mainScheduler, request));
      // Context from the module feeds the adapter factory, the layout manager and the recycler
      // view.
      this.context = DoubleCheck.provider(ContextFactory.create(applicationModule));
      this.profileFeedAdapterFactory = ProfileFeedAdapterFactory.create(context);
      this.itemCollection = DoubleCheck.provider((Provider) profileFeedAdapterFactory);
      this.linearLayoutModule = new ListViewModule.LinearLayoutModule();
      // The layout manager takes the linear module and context; the decoration takes only the
      // module.
      this.layoutManager = DoubleCheck.provider(NullableLayoutManagerFactory.create(linearLayoutModule, context));
      this.itemDecoration = DoubleCheck.provider(NullableItemDecorationFactory.create(linearLayoutModule));
      // Collects the cached adapter, layout manager and decoration into the feed view given to the
      // fragment.
      this.refreshRecyclerView = DoubleCheck.provider(RefreshRecyclerViewProvider.create(context, itemCollection, layoutManager, itemDecoration));
    }

    /**
     * Discards the returned instance; the fragment is injected in place.
     */
    @Override
    public void inject(ProfileFeedFragment profileFeedFragment) {
      injectMyFriendActivitiesMembers(profileFeedFragment);
    }

    /**
     * The setter names do not follow the field names. updateUserInfo goes to setAdapter,
     * friendsUseCase to setLoader, fansUseCase to setState, followingListUseCase to
     * setFeedExtra, and followingUseCase to setFeedHeader. The ProfileFeedPresenterSetters calls
     * run before the MyFriendFeedPresenterInjector calls.
     */
    private MyFriendActivitiesFeedPresenter injectMyFriendActivitiesPresenter(
        MyFriendActivitiesFeedPresenter instance) {
      ProfileFeedPresenterSetters.setLoader(
          instance, friendsUseCase.get());
      ProfileFeedPresenterSetters.setState(
          instance, fansUseCase.get());
      ProfileFeedPresenterSetters.setAdapter(
          instance, updateUserInfo.get());
      MyFriendFeedPresenterInjector.setFeedHeader(
          instance, followingUseCase.get());
      MyFriendFeedPresenterInjector.setFeedExtra(
          instance, followingListUseCase.get());
      return instance;
    }

    /**
     * The presenter is built and fully set up first, which forces refreshPresenter and all five
     * use cases to be built; only then are the feed view and adapter injected.
     */
    private ProfileFeedFragment injectMyFriendActivitiesMembers(
        ProfileFeedFragment instance) {
      ProfileFeedFragmentInjector.injectPresenter(
          instance, createPresenter());
      ProfileFeedFragmentInjector.injectFeedView(
          instance, refreshRecyclerView.get());
      ProfileFeedFragmentInjector.injectAdapter(
          instance, itemCollection.get());
      return instance;
    }
  }

  /**
   * Graph for ProfileFeedActivityV2 and NaviProfileFragment, built without a module argument.
   * Seven use cases share this component's schedulers and one ListModule; six read the root
   * RelationDataSource and fetchUserInfo reads a NewsListDataSource made here. Each injection
   * builds a new ProfilePagePresenter and sets all seven use cases on it.
   */
  final class ProfilePageComponent implements ProfileFeedInjector {

    /**
     * Single ListModule backing all seven use-case factories.
     */
    private ListModule serviceModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<UpdateUserInfoUseCase> updateUserInfo;

    private Provider<FriendsUseCase> friendsUseCase;

    private Provider<FansUseCase> fansUseCase;

    private Provider<IsFollowingUseCase> profileAction;

    private Provider<IsUserFollowedUseCase> isUserFollowed;

    private Provider<IsUserBlockedUseCase> isUserBlocked;

    /**
     * Built from the API request factory instance and read only by fetchUserInfo.
     */
    private Provider<NewsListDataSource> newsListDataSource;

    private Provider<FetchUserInfoUseCase> fetchUserInfo;

    private ProfilePageComponent() {
      initialize();
    }

    /**
     * Runs once per inject call. For example, inject(activity) then inject(fragment) on one
     * component build two presenters, both holding the same friendsUseCase and the other cached
     * use cases.
     */
    private ProfilePagePresenter createProfilePagePresenter() {
      return injectProfilePagePresenter(ProfilePagePresenterFactory.create());
    }

    /**
     * With no argument there is no checkNotNull here, so construction cannot fail on a null
     * module.
     */
    private void initialize() {
      this.serviceModule = new ListModule();
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // The six relation use cases differ only in factory; each gets the module, the root
      // RelationDataSource and both schedulers.
      this.updateUserInfo = DoubleCheck.provider(PrimaryServiceFactory.create(serviceModule,
          dataSourceProvider, ioScheduler, mainScheduler));
      this.friendsUseCase = DoubleCheck.provider(TertiaryServiceFactory.create(serviceModule,
          dataSourceProvider, ioScheduler, mainScheduler));
      this.fansUseCase = DoubleCheck.provider(QuaternaryServiceFactory.create(serviceModule,
          dataSourceProvider, ioScheduler, mainScheduler));
      this.profileAction = DoubleCheck.provider(QuinaryServiceFactory.create(serviceModule,
          dataSourceProvider, ioScheduler, mainScheduler));
      this.isUserFollowed = DoubleCheck.provider(SecondaryServiceFactory.create(serviceModule,
          dataSourceProvider, ioScheduler, mainScheduler));
      this.isUserBlocked = DoubleCheck.provider(SenaryServiceFactory.create(serviceModule,
          dataSourceProvider, ioScheduler, mainScheduler));
      // Must precede fetchUserInfo, its only reader.
      this.newsListDataSource = DoubleCheck.provider(NewsListDataSourceProvider.providerOf(ApiRequestFactoryProvider.getInstance()));
      this.fetchUserInfo = DoubleCheck.provider(OctonaryServiceFactory.create(serviceModule,
          newsListDataSource, ioScheduler, mainScheduler));
    }

    /**
     * Two overloads of inject: the argument's static type picks which private method runs.
     */
    @Override
    public void inject(ProfileFeedActivityV2 profileFeedActivityV2) {
      injectProfileFeedActivity(profileFeedActivityV2);
    }

    @Override
    public void inject(NaviProfileFragment naviProfileFragment) {
      injectNaviProfile(naviProfileFragment);
    }

    /**
     * The setter names do not follow the field names. updateUserInfo goes to setProfileSource,
     * friendsUseCase to setFeedLoader, fansUseCase to setFeedStore, profileAction to
     * setProfileAction, isUserFollowed to setProfileCover, isUserBlocked to setProfileStatus, and
     * fetchUserInfo to setProfileInfo.
     */
    private ProfilePagePresenter injectProfilePagePresenter(ProfilePagePresenter instance) {
      ProfilePagePresenterInjector.setFeedLoader(
          instance, friendsUseCase.get());
      ProfilePagePresenterInjector.setFeedStore(
          instance, fansUseCase.get());
      ProfilePagePresenterInjector.setProfileAction(
          instance, profileAction.get());
      ProfilePagePresenterInjector.setProfileSource(
          instance, updateUserInfo.get());
      ProfilePagePresenterInjector.setProfileCover(
          instance, isUserFollowed.get());
      ProfilePagePresenterInjector.setProfileInfo(
          instance, fetchUserInfo.get());
      ProfilePagePresenterInjector.setProfileStatus(
          instance, isUserBlocked.get());
      return instance;
    }

    /**
     * Only the presenter is injected into the activity.
     */
    private ProfileFeedActivityV2 injectProfileFeedActivity(ProfileFeedActivityV2 instance) {
      ProfileFeedActivityInjector.injectPresenter(
          instance, createProfilePagePresenter());
      return instance;
    }

    /**
     * The fragment gets its presenter through ProfilePresenterBinder.setPresenter rather than
     * through the activity's injector.
     */
    private NaviProfileFragment injectNaviProfile(NaviProfileFragment instance) {
      ProfilePresenterBinder.setPresenter(
          instance, createProfilePagePresenter());
      return instance;
    }
  }

  /**
   * Graph for ProfileFeedFragment in grid form. A NewsListDataSource built from the request and
   * the root ModelCache drives two loaders and a RefreshPresenter; MyProfileFeedPresenter is built
   * in one constructor call from those plus the request, user id and three relation use cases, and
   * it is cached per component.
   */
  final class MyProfileFeedComponent implements ItemSelectionListener2 {

    /**
     * PresenterModule2 backs the data source, both loaders and the refresh presenter.
     */
    private PresenterModule2 presenterModule;

    private ApplicationModule applicationModule;

    private SchedulerModule schedulerModule;

    private ListViewModule listViewModule;

    private ListViewModule.GridLayoutModule gridLayoutModule;

    /**
     * Read by the data source and by the presenter.
     */
    private Provider<ContextualRequest> request;

    /**
     * ModelFactory combines presenterModule, request and the root ModelCache.
     */
    private Provider<NewsListDataSource> dataSource;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<TransformedSearchLoader<FeedItem2,
        ProfileFeedRequest, NewsListResult>> searchLoader;

    private Provider<TransformedRequestLoader<FeedItem2,
        ProfileFeedRequest, NewsListResult>> requestLoader;

    private Provider<RefreshPresenter<FeedItem2, ProfileFeedRequest,
        NewsListResult>> refreshPresenter;

    /**
     * User id string from the application module, passed to the presenter.
     */
    private Provider<String> userId;

    private Provider<UpdateUserInfoUseCase> updateUserInfo;

    private Provider<FriendsUseCase> friendsUseCase;

    private Provider<FansUseCase> fansUseCase;

    /**
     * Cached, so repeated onSelected calls on one component set the same presenter, whereas
     * MyFriendActivitiesFeedComponent builds a new one each time.
     */
    private Provider<MyProfileFeedPresenter> presenter;

    private Provider<Context> context;

    private ProfileFeedAdapterFactory profileFeedAdapterFactory;

    private Provider<ItemCollection> itemCollection;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<RefreshRecyclerView> refreshRecyclerView;

    private MyProfileFeedComponent(ApplicationModule applicationModule) {
      initialize(applicationModule);
    }

    private void initialize(final ApplicationModule builder) {
      this.presenterModule = new PresenterModule2();
      // Checked right after PresenterModule2 and before request, its first reader.
      this.applicationModule = Preconditions.checkNotNull(builder);
      this.request = DoubleCheck.provider(ConfigFactory.create(applicationModule));
      this.dataSource = DoubleCheck.provider(ModelFactory.create(presenterModule, request, modelCacheProvider));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // searchLoader and requestLoader share the data source and schedulers and differ only in
      // factory.
      this.searchLoader = DoubleCheck.provider(ListPresenterFactory2.create(presenterModule, dataSource,
          ioScheduler, mainScheduler));
      this.requestLoader = DoubleCheck.provider(PresenterFactory.create(presenterModule, dataSource,
          ioScheduler, mainScheduler));
      this.refreshPresenter = DoubleCheck.provider(RefreshPresenterFactory2.create(presenterModule,
          searchLoader, requestLoader));
      this.userId = DoubleCheck.provider(StringFactory.create(applicationModule));
      // ListViewModule backs the three relation use cases, which read the root RelationDataSource.
      this.listViewModule = new ListViewModule();
      this.updateUserInfo = DoubleCheck.provider(ItemInteractorFactory.create(listViewModule, dataSourceProvider,
          ioScheduler, mainScheduler));
      this.friendsUseCase = DoubleCheck.provider(ItemPresenterFactory.create(listViewModule, dataSourceProvider,
          ioScheduler, mainScheduler));
      this.fansUseCase = DoubleCheck.provider(ItemControllerFactory.create(listViewModule, dataSourceProvider,
          ioScheduler, mainScheduler));
      // Six providers passed positionally: refreshPresenter, request, userId, updateUserInfo,
      // friendsUseCase, fansUseCase. The presenter gets them by constructor, not by setters.
      this.presenter = DoubleCheck.provider(MyProfileFeedPresenterFactory.create(refreshPresenter,
          request, userId, updateUserInfo, friendsUseCase, fansUseCase));
      this.context = DoubleCheck.provider(ContextFactory.create(applicationModule));
      this.profileFeedAdapterFactory = ProfileFeedAdapterFactory.create(context);
      this.itemCollection = DoubleCheck.provider((Provider) profileFeedAdapterFactory);
      // GridLayoutModule supplies the layout manager, together with context, and the item
      // decoration.
      this.gridLayoutModule = new ListViewModule.GridLayoutModule();
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory.create(gridLayoutModule,
          context));
      this.itemDecoration = DoubleCheck.provider(ItemDecorationFactory.create(gridLayoutModule));
      this.refreshRecyclerView = DoubleCheck.provider(RefreshRecyclerViewProvider.create(context,
          itemCollection, layoutManager, itemDecoration));
    }

    /**
     * onSelected performs member injection and discards the returned instance.
     */
    @Override
    public void onSelected(ProfileFeedFragment profileFeedFragment) {
      injectMyProfileFeedMembers(profileFeedFragment);
    }

    /**
     * Same three setters as the friend-activity graph, but the presenter comes from a cached
     * provider.
     */
    private ProfileFeedFragment injectMyProfileFeedMembers(ProfileFeedFragment instance) {
      ProfileFeedFragmentInjector.injectPresenter(
          instance, presenter.get());
      ProfileFeedFragmentInjector.injectFeedView(
          instance, refreshRecyclerView.get());
      ProfileFeedFragmentInjector.injectAdapter(
          instance, itemCollection.get());
      return instance;
    }
  }

  /**
   * Same shape as MyProfileFeedComponent with three differences: the data source comes from
   * DataSourceFactory on a NewsListModule without the root ModelCache, the loaders and refresh
   * presenter come from NewsListModule factories, and the view uses the linear layout factories
   * instead of the grid ones.
   */
  final class MyProfileFeedAltComponent implements ResultCallback2 {

    /**
     * NewsListModule backs the data source, both loaders and the refresh presenter.
     */
    private NewsListModule newsListModule;

    private ApplicationModule applicationModule;

    private SchedulerModule schedulerModule;

    private ListViewModule listViewModule;

    private ListViewModule.LinearLayoutModule linearLayoutModule;

    private Provider<ContextualRequest> request;

    private Provider<NewsListDataSource> dataSource;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<TransformedSearchLoader<FeedItem2,
        ProfileFeedRequest, NewsListResult>> searchLoader;

    private Provider<TransformedRequestLoader<FeedItem2,
        ProfileFeedRequest, NewsListResult>> requestLoader;

    private Provider<RefreshPresenter<FeedItem2, ProfileFeedRequest,
        NewsListResult>> refreshPresenter;

    private Provider<String> userId;

    private Provider<UpdateUserInfoUseCase> updateUserInfo;

    private Provider<FriendsUseCase> friendsUseCase;

    private Provider<FansUseCase> fansUseCase;

    private Provider<MyProfileFeedPresenter> presenter;

    private Provider<Context> context;

    private ProfileFeedAdapterFactory profileFeedAdapterFactory;

    private Provider<ItemCollection> itemCollection;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<RefreshRecyclerView> refreshRecyclerView;

    private MyProfileFeedAltComponent(ApplicationModule applicationModule) {
      initialize(applicationModule);
    }

    private void initialize(final ApplicationModule builder) {
      this.newsListModule = new NewsListModule();
      this.applicationModule = Preconditions.checkNotNull(builder);
      this.request = DoubleCheck.provider(ConfigFactory.create(applicationModule));
      // Takes only the module and request; no root provider is involved in this data source.
      this.dataSource = DoubleCheck.provider(DataSourceFactory.create(newsListModule, request));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.searchLoader = DoubleCheck.provider(DetailInteractorFactory.create(newsListModule, dataSource,
          ioScheduler, mainScheduler));
      // LoadMoreLoaderFactory is called through newFactory rather than create; its arguments match
      // searchLoader's.
      this.requestLoader = DoubleCheck.provider(LoadMoreLoaderFactory.newFactory(newsListModule, dataSource,
          ioScheduler, mainScheduler));
      this.refreshPresenter = DoubleCheck.provider(RefreshPresenterFactory.create(newsListModule,
          searchLoader, requestLoader));
      this.userId = DoubleCheck.provider(StringFactory.create(applicationModule));
      this.listViewModule = new ListViewModule();
      this.updateUserInfo = DoubleCheck.provider(ItemInteractorFactory.create(listViewModule, dataSourceProvider,
          ioScheduler, mainScheduler));
      this.friendsUseCase = DoubleCheck.provider(ItemPresenterFactory.create(listViewModule, dataSourceProvider,
          ioScheduler, mainScheduler));
      this.fansUseCase = DoubleCheck.provider(ItemControllerFactory.create(listViewModule, dataSourceProvider,
          ioScheduler, mainScheduler));
      // Same presenter factory and argument order as the grid version.
      this.presenter = DoubleCheck.provider(MyProfileFeedPresenterFactory.create(refreshPresenter,
          request, userId, updateUserInfo, friendsUseCase, fansUseCase));
      this.context = DoubleCheck.provider(ContextFactory.create(applicationModule));
      this.profileFeedAdapterFactory = ProfileFeedAdapterFactory.create(context);
      this.itemCollection = DoubleCheck.provider((Provider) profileFeedAdapterFactory);
      // Linear module with the Nullable factories, matching MyFriendActivitiesFeedComponent's view
      // setup.
      this.linearLayoutModule = new ListViewModule.LinearLayoutModule();
      this.layoutManager = DoubleCheck.provider(NullableLayoutManagerFactory.create(linearLayoutModule,
          context));
      this.itemDecoration = DoubleCheck.provider(NullableItemDecorationFactory.create(linearLayoutModule));
      this.refreshRecyclerView = DoubleCheck.provider(RefreshRecyclerViewProvider.create(context,
          itemCollection, layoutManager, itemDecoration));
    }

    /**
     * onResult performs member injection and discards the returned instance.
     */
    @Override
    public void onResult(ProfileFeedFragment profileFeedFragment) {
      injectMyProfileFeedAltMembers(profileFeedFragment);
    }

    private ProfileFeedFragment injectMyProfileFeedAltMembers(ProfileFeedFragment instance) {
      ProfileFeedFragmentInjector.injectPresenter(
          instance, presenter.get());
      ProfileFeedFragmentInjector.injectFeedView(
          instance, refreshRecyclerView.get());
      ProfileFeedFragmentInjector.injectAdapter(
          instance, itemCollection.get());
      return instance;
    }
  }

  /**
   * Graph for NewsActivity. Five parts, all over the root RelatedNewsDataSource and this
   * component's schedulers, are combined by the module into one NewsRelatedContract.Presenter:
   * three loaders from module factories and two view-state actions from the shared scheduler-model
   * factories.
   */
  final class NewsActivityComponent implements ActivityInjector {

    private NewsRelatedModule newsRelatedModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    /**
     * fetchPresenter, loadPresenter and refreshPresenter are the search, request and response
     * loaders, all typed on FeedHeader requests.
     */
    private Provider<
        TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>>
        fetchPresenter;

    private Provider<
        TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>>
        loadPresenter;

    private Provider<
        TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>>
        refreshPresenter;

    /**
     * View-state actions from the same factories several other graphs use, here over the related
     * news source.
     */
    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<NewsRelatedContract.Presenter> presenter;

    private NewsActivityComponent(NewsRelatedModule newsRelatedModule) {
      initialize(newsRelatedModule);
    }

    private void initialize(final NewsRelatedModule builder) {
      // The module is checked first; the three loaders and the presenter all take it.
      this.newsRelatedModule = Preconditions.checkNotNull(builder);
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Each loader gets the module, the root source and both schedulers.
      this.fetchPresenter = DoubleCheck.provider(FetchPresenterFactory.create(newsRelatedModule,
          relatedNewsDataSourceProvider, ioScheduler, mainScheduler));
      this.loadPresenter = DoubleCheck.provider(LoadPresenterFactory.create(newsRelatedModule,
          relatedNewsDataSourceProvider, ioScheduler, mainScheduler));
      this.refreshPresenter = DoubleCheck.provider(RelatedUpdatePresenterFactory.create(newsRelatedModule,
          relatedNewsDataSourceProvider, ioScheduler, mainScheduler));
      // Raw casts let the shared scheduler-model factories accept the related news source
      // provider.
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) relatedNewsDataSourceProvider,
          ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) relatedNewsDataSourceProvider,
          ioScheduler, mainScheduler));
      // Six arguments in this order: module, the three loaders, viewStyle, dataSource.
      this.presenter = DoubleCheck.provider(NewsRelatedPresenterFactory.create(newsRelatedModule,
          fetchPresenter, loadPresenter, refreshPresenter, viewStyle, dataSource));
    }

    @Override
    public void inject(NewsActivity newsActivity) {
      injectNewsActivityMembers(newsActivity);
    }

    /**
     * Only the presenter is injected; its first get() builds all five parts.
     */
    private NewsActivity injectNewsActivityMembers(NewsActivity instance) {
      NewsActivityPresenterInjector.injectPresenter(
          instance, presenter.get());
      return instance;
    }
  }

  /**
   * Smallest of the five VineActivity graphs: a SubscribedItemsDataSource from vineModule and the
   * root ModelCache, one loader over it on this component's schedulers, and a VineCallback built
   * from that loader.
   */
  final class VineComponent implements VineActivityInjector2 {

    private VineModule vineModule;

    private SchedulerModule schedulerModule;

    private Provider<SubscribedItemsDataSource> dataSource;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult>> loader;

    private Provider<VineContract.VineCallback> callback;

    private VineComponent(VineModule vineModule) {
      initialize(vineModule);
    }

    private void initialize(final VineModule builder) {
      this.vineModule = Preconditions.checkNotNull(builder);
      // The repository reads the root ModelCache, the same one MyProfileFeedComponent uses.
      this.dataSource = DoubleCheck.provider(VineModule_ProvideRepositoryFactory.create(vineModule, modelCacheProvider));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.loader = DoubleCheck.provider(VineModule_ProvideLoaderFactory.create(vineModule, dataSource,
          ioScheduler, mainScheduler));
      // The callback takes only the module and the loader.
      this.callback = DoubleCheck.provider(VineModule_ProvidePresenterFactory.create(vineModule, loader));
    }

    /**
     * Drops the returned instance; VineActivity is injected in place.
     */
    @Override
    public void inject(VineActivity vineActivity) {
      injectVineActivityMembers(vineActivity);
    }

    /**
     * All five vine graphs inject through this same setter, so only the graph chosen decides which
     * VineCallback the activity holds.
     */
    private VineActivity injectVineActivityMembers(VineActivity instance) {
      VineActivityMembersInjector.injectPresenter(
          instance, callback.get());
      return instance;
    }
  }

  /**
   * VineActivity graph keyed by VineRefreshModule. A module-supplied CardFinder and the root
   * NewsListRequestFactory make a ChannelNewsModel, from which two loaders, two helpers on the
   * main scheduler and a CardFetcher are built and combined into the VineCallback.
   */
  final class VineDiscoverComponent implements VineActivityHandler {

    private VineRefreshModule vineRefreshModule;

    private SchedulerModule schedulerModule;

    /**
     * Comes from the module, not from the root cardFinderProvider.
     */
    private Provider<CardFinder> cardFinder;

    /**
     * ChannelNewsModel read by all five parts below.
     */
    private Provider<ChannelNewsModel> refreshDataSource;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loader;

    private Provider<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>>
        pagingLoader;

    /**
     * viewStyle and dataSource are built with only the main scheduler.
     */
    private Provider<ViewStyle2> viewStyle;

    private Provider<DataSource2> dataSource;

    private Provider<CardFetcher> fetcher;

    private Provider<VineContract.VineCallback> callback;

    private VineDiscoverComponent(VineRefreshModule vineRefreshModule) {
      initialize(vineRefreshModule);
    }

    private void initialize(final VineRefreshModule builder) {
      this.vineRefreshModule = Preconditions.checkNotNull(builder);
      // The module-supplied finder must be set before ChannelNewsModel reads it.
      this.cardFinder = DoubleCheck.provider(VineRefreshModule_ProvideConfigFactory.create(vineRefreshModule));
      // Combines the root request factory with the local finder.
      this.refreshDataSource = DoubleCheck.provider(ChannelNewsModelFactory.create(newsListRequestFactoryProvider,
          cardFinder));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.loader = DoubleCheck.provider(VineRefreshModule_ProvideLoaderFactory.create(vineRefreshModule,
          refreshDataSource, ioScheduler, mainScheduler));
      this.pagingLoader = DoubleCheck.provider(VineRefreshModule_ProvidePagingLoaderFactory.create(vineRefreshModule,
          refreshDataSource, ioScheduler, mainScheduler));
      // These two take only mainScheduler; the loaders and fetcher take both schedulers.
      this.viewStyle = DoubleCheck.provider(VineRefreshModule_ProvideFetcherFactory.create(vineRefreshModule,
          refreshDataSource, mainScheduler));
      this.dataSource = DoubleCheck.provider(VineRefreshModule_ProvideLocalSourceFactory.create(vineRefreshModule,
          refreshDataSource, mainScheduler));
      this.fetcher = DoubleCheck.provider(VineRefreshModule_ProvideStoreFactory.create(vineRefreshModule,
          refreshDataSource, ioScheduler, mainScheduler));
      // Six arguments: module, loader, pagingLoader, viewStyle, dataSource, fetcher.
      this.callback = DoubleCheck.provider(VineRefreshModule_ProvidePresenterFactory.create(vineRefreshModule,
          loader, pagingLoader, viewStyle, dataSource, fetcher));
    }

    @Override
    public void inject(VineActivity vineActivity) {
      injectVineActivityMembers(vineActivity);
    }

    private VineActivity injectVineActivityMembers(VineActivity instance) {
      VineActivityMembersInjector.injectPresenter(
          instance, callback.get());
      return instance;
    }
  }

  /**
   * VineActivity graph keyed by VineCoverModule. A CardListModel on the root CardFinder feeds one
   * loader, two helpers on the main scheduler and a CardFetcher; the callback takes those four
   * with the module.
   */
  final class VineTopicComponent implements VineActivityMembersInjector2 {

    private VineCoverModule vineCoverModule;

    private SchedulerModule schedulerModule;

    /**
     * One CardListModel per component, read by all four parts.
     */
    private Provider<CardListModel> coverDataSource;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loader;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<CardFetcher> fetcher;

    private Provider<VineContract.VineCallback> callback;

    private VineTopicComponent(VineCoverModule vineCoverModule) {
      initialize(vineCoverModule);
    }

    private void initialize(final VineCoverModule builder) {
      this.vineCoverModule = Preconditions.checkNotNull(builder);
      // Built before the schedulers because CardListModel needs only the CardFinder.
      this.coverDataSource = DoubleCheck.provider(CardListModelFactory.create(cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.loader = DoubleCheck.provider(VineCoverModule_ProvideLoaderFactory.create(vineCoverModule, coverDataSource,
          ioScheduler, mainScheduler));
      // viewStyle and dataSource take only the main scheduler.
      this.viewStyle = DoubleCheck.provider(VineCoverModule_ProvideFetcherFactory.create(vineCoverModule, coverDataSource,
          mainScheduler));
      this.dataSource = DoubleCheck.provider(VineCoverModule_ProvideLocalSourceFactory.create(vineCoverModule, coverDataSource,
          mainScheduler));
      this.fetcher = DoubleCheck.provider(VineCoverModule_ProvideStoreFactory.create(vineCoverModule, coverDataSource,
          ioScheduler, mainScheduler));
      // Unlike VineFeedComponent, no second loader is passed.
      this.callback = DoubleCheck.provider(VineCoverModule_ProvidePresenterFactory.create(vineCoverModule, loader,
          viewStyle, dataSource, fetcher));
    }

    @Override
    public void inject(VineActivity vineActivity) {
      injectVineActivityMembers(vineActivity);
    }

    private VineActivity injectVineActivityMembers(VineActivity instance) {
      VineActivityMembersInjector.injectPresenter(
          instance, callback.get());
      return instance;
    }
  }

  /**
   * VineActivity graph keyed by VineCoverPlayModule; it matches VineTopicComponent except for a
   * second loader, coverLoader, so the callback takes five parts.
   */
  final class VineFeedComponent implements VineActivityInjector {

    private VineCoverPlayModule vineCoverPlayModule;

    private SchedulerModule schedulerModule;

    /**
     * Per-component CardListModel over the root CardFinder, read by all five parts.
     */
    private Provider<CardListModel> coverDataSource;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<
        TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>>
        playLoader;

    private Provider<
        TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>>
        coverLoader;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<CardFetcher> fetcher;

    private Provider<VineContract.VineCallback> callback;

    private VineFeedComponent(VineCoverPlayModule vineCoverPlayModule) {
      initialize(vineCoverPlayModule);
    }

    private void initialize(final VineCoverPlayModule builder) {
      this.vineCoverPlayModule = Preconditions.checkNotNull(builder);
      this.coverDataSource = DoubleCheck.provider(CardListModelFactory.create(cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // playLoader and coverLoader share the model and schedulers and differ only in factory and
      // loader type.
      this.playLoader = DoubleCheck.provider(VineCoverLoaderFactory.create(vineCoverPlayModule,
          coverDataSource, ioScheduler, mainScheduler));
      this.coverLoader = DoubleCheck.provider(VineCoverCoverLoaderFactory.create(vineCoverPlayModule,
          coverDataSource, ioScheduler, mainScheduler));
      // Reporter and dispatcher take only the main scheduler.
      this.viewStyle = DoubleCheck.provider(VineCoverReporterFactory.create(vineCoverPlayModule,
          coverDataSource, mainScheduler));
      this.dataSource = DoubleCheck.provider(VineCoverDispatcherFactory.create(vineCoverPlayModule,
          coverDataSource, mainScheduler));
      this.fetcher = DoubleCheck.provider(VineCoverTrackerFactory.create(vineCoverPlayModule,
          coverDataSource, ioScheduler, mainScheduler));
      // Six arguments: module, playLoader, coverLoader, viewStyle, dataSource, fetcher.
      this.callback = DoubleCheck.provider(VineCoverPresenterFactory.create(vineCoverPlayModule,
          playLoader, coverLoader, viewStyle, dataSource, fetcher));
    }

    @Override
    public void inject(VineActivity vineActivity) {
      injectVineActivityMembers(vineActivity);
    }

    private VineActivity injectVineActivityMembers(VineActivity instance) {
      VineActivityMembersInjector.injectPresenter(
          instance, callback.get());
      return instance;
    }
  }

  /**
   * VineActivity graph keyed by VinePlayModule. The module builds a FeedUseCase from the root item
   * cache, fetch policy, news list API and cached article loader plus its own CardFinder; three
   * loaders, two helpers on the main scheduler and a fetcher over that use case make up the
   * callback.
   */
  final class VineHomeComponent implements VineActivityCallback {

    private VinePlayModule vinePlayModule;

    private SchedulerModule schedulerModule;

    /**
     * Module-supplied finder, used here in place of the root cardFinderProvider.
     */
    private Provider<CardFinder> cardFinder;

    /**
     * Per-component FeedUseCase read by all six parts below.
     */
    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<
        TransformedSearchLoader<NewsItem, FeedRequest, ArticleListResult>>
        loader;

    private Provider<
        TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult>>
        coverLoader;

    /**
     * Page-based third loader that only this vine graph has.
     */
    private Provider<TransformedPageLoader<NewsItem>> secondaryLoader;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<CardFetcher> fetcher;

    private Provider<VineContract.VineCallback> callback;

    private VineHomeComponent(VinePlayModule vinePlayModule) {
      initialize(vinePlayModule);
    }

    private void initialize(final VinePlayModule builder) {
      this.vinePlayModule = Preconditions.checkNotNull(builder);
      // The finder is set before feedUseCase, its only reader.
      this.cardFinder = DoubleCheck.provider(VinePlayConfigFactory.create(vinePlayModule));
      // Five providers besides the module: four root providers and the local finder.
      this.feedUseCase = DoubleCheck.provider(VinePlayInteractorFactory.create(vinePlayModule,
          itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider,
          cachedArticleLoaderProvider, cardFinder));
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.loader = DoubleCheck.provider(VinePlayLoaderFactory.create(vinePlayModule, feedUseCase,
          ioScheduler, mainScheduler));
      this.coverLoader = DoubleCheck.provider(VinePlayCoverLoaderFactory.create(vinePlayModule,
          feedUseCase, ioScheduler, mainScheduler));
      this.secondaryLoader = DoubleCheck.provider(VinePlaySecondaryLoaderFactory.create(vinePlayModule,
          feedUseCase, ioScheduler, mainScheduler));
      // Reporter and dispatcher take only the main scheduler.
      this.viewStyle = DoubleCheck.provider(VinePlayReporterFactory.create(vinePlayModule,
          feedUseCase, mainScheduler));
      this.dataSource = DoubleCheck.provider(VinePlayDispatcherFactory.create(vinePlayModule,
          feedUseCase, mainScheduler));
      this.fetcher = DoubleCheck.provider(VinePlayTrackerFactory.create(vinePlayModule, feedUseCase,
          ioScheduler, mainScheduler));
      // Seven arguments: module, loader, coverLoader, secondaryLoader, viewStyle, dataSource,
      // fetcher.
      this.callback = DoubleCheck.provider(VinePlayPresenterFactory.create(vinePlayModule, loader,
          coverLoader, secondaryLoader, viewStyle, dataSource, fetcher));
    }

    /**
     * attachActivity performs member injection and keeps no reference to the activity.
     */
    @Override
    public void attachActivity(VineActivity vineActivity) {
      injectVineActivityMembers(vineActivity);
    }

    private VineActivity injectVineActivityMembers(VineActivity instance) {
      VineActivityMembersInjector.injectPresenter(
          instance, callback.get());
      return instance;
    }
  }

  /**
   * Graph for VideoImmerseActivity keyed by VideoImmerseChannelModule. Two loaders over the root
   * ChannelNewsDataSource and three parts over the root ImmersiveVideoDataSource are combined with
   * the module by VideoImmersePresenterFactory.
   */
  final class VideoImmerseComponent implements ImmerseActivityBinder {

    private VideoImmerseChannelModule videoImmerseChannelModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    /**
     * Despite their names, cardPresenter and listPresenter hold a search loader and a request
     * loader.
     */
    private Provider<TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>>>
        cardPresenter;

    private Provider<TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>>>
        listPresenter;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<CardFetcher> fetcher;

    private Provider<VideoImmerseContract.Presenter> presenter;

    private VideoImmerseComponent(VideoImmerseChannelModule videoImmerseChannelModule) {
      initialize(videoImmerseChannelModule);
    }

    private void initialize(final VideoImmerseChannelModule builder) {
      // Checked first; the two loaders and the presenter read it.
      this.videoImmerseChannelModule = Preconditions.checkNotNull(builder);
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Both loaders read the root ChannelNewsDataSource.
      this.cardPresenter = DoubleCheck.provider(ImmerseCardPresenterFactory.create(
          videoImmerseChannelModule, channelNewsDataSourceProvider, ioScheduler, mainScheduler));
      this.listPresenter = DoubleCheck.provider(ImmerseListPresenterFactory.create(
          videoImmerseChannelModule, channelNewsDataSourceProvider, ioScheduler, mainScheduler));
      // This and the next two read the root ImmersiveVideoDataSource through raw casts and do not
      // take the module.
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory(
          (Provider) immersiveVideoDataSourceProvider, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create(
          (Provider) immersiveVideoDataSourceProvider, ioScheduler, mainScheduler));
      this.fetcher = DoubleCheck.provider(CardFetcherFactory2.create((Provider) immersiveVideoDataSourceProvider,
          ioScheduler, mainScheduler));
      // Six arguments: module, the two loaders, viewStyle, dataSource, fetcher.
      this.presenter = DoubleCheck.provider(VideoImmersePresenterFactory.create(videoImmerseChannelModule,
          cardPresenter, listPresenter, viewStyle, dataSource, fetcher));
    }

    /**
     * bindActivity performs member injection and discards the returned instance.
     */
    @Override
    public void bindActivity(VideoImmerseActivity videoImmerseActivity) {
      injectVideoImmerseActivityMembers(videoImmerseActivity);
    }

    private VideoImmerseActivity injectVideoImmerseActivityMembers(
        VideoImmerseActivity instance) {
      // Both immerse graphs set the presenter through the same VideoImmerseBinder method.
      VideoImmerseBinder.setPresenter(
          instance, presenter.get());
      return instance;
    }
  }

  /**
   * Second VideoImmerseActivity graph, keyed by VideoImmerseModule. All five parts read the root
   * ImmersiveVideoDataSource through module factories, and VideoImmersePresenterFactory2 combines
   * them.
   */
  final class VideoImmerseAltComponent implements ImmerseActivityCallback {

    private VideoImmerseModule videoImmerseModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<TransformedSearchLoader<NewsItem, NewsListRequest,
        ItemResponse<NewsItem>>> fetchPresenter;

    private Provider<TransformedRequestLoader<NewsItem, NewsListRequest,
        ItemResponse<NewsItem>>> loadPresenter;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<CardFetcher> fetcher;

    private Provider<VideoImmerseContract.Presenter> presenter;

    private VideoImmerseAltComponent(VideoImmerseModule videoImmerseModule) {
      initialize(videoImmerseModule);
    }

    private void initialize(final VideoImmerseModule builder) {
      this.videoImmerseModule = Preconditions.checkNotNull(builder);
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Each part passes the module and the typed root source, so no raw casts appear in this
      // graph.
      this.fetchPresenter = DoubleCheck.provider(TransformedSearchLoaderFactory.create(videoImmerseModule,
          immersiveVideoDataSourceProvider, ioScheduler, mainScheduler));
      this.loadPresenter = DoubleCheck.provider(TransformedRequestLoaderFactory.create(videoImmerseModule,
          immersiveVideoDataSourceProvider, ioScheduler, mainScheduler));
      // viewStyle and dataSource take only the main scheduler.
      this.viewStyle = DoubleCheck.provider(RefreshStateActionFactory.create(videoImmerseModule,
          immersiveVideoDataSourceProvider, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory.create(videoImmerseModule,
          immersiveVideoDataSourceProvider, mainScheduler));
      this.fetcher = DoubleCheck.provider(CardFetcherFactory.create(videoImmerseModule,
          immersiveVideoDataSourceProvider, ioScheduler, mainScheduler));
      this.presenter = DoubleCheck.provider(VideoImmersePresenterFactory2.create(videoImmerseModule,
          fetchPresenter, loadPresenter, viewStyle, dataSource, fetcher));
    }

    /**
     * onActivityReady performs member injection and discards the returned instance.
     */
    @Override
    public void onActivityReady(VideoImmerseActivity videoImmerseActivity) {
      injectVideoImmerseAltMembers(videoImmerseActivity);
    }

    private VideoImmerseActivity injectVideoImmerseAltMembers(
        VideoImmerseActivity instance) {
      VideoImmerseBinder.setPresenter(
          instance, presenter.get());
      return instance;
    }
  }

  /**
   * Test list graph for TestOppoListFragment. Its data source comes from
   * TestOppoCardDataSourceFactory.getInstance() rather than from a root field; a
   * TransformingCardStore and two loaders over it feed one RefreshPresenter, and each injection
   * builds a new TestOppoListPresenter on that presenter.
   */
  final class TestOppoListComponent implements TestOppoListInjector {

    private TestOppoListModule testOppoListModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    /**
     * Transformer set from the module, used only by cardStore.
     */
    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    /**
     * Transforming store over the test data source; read only by refreshPresenter.
     */
    private Provider<TransformingCardStore> cardStore;

    private Provider<TransformedSearchLoader<NewsItem, SearchRequest2,
        ItemResponse<NewsItem>>> searchLoader;

    private Provider<TransformedRequestLoader<NewsItem, SearchRequest2,
        ItemResponse<NewsItem>>> requestLoader;

    private Provider<RefreshPresenter<NewsItem, SearchRequest2,
        ItemResponse<NewsItem>>> refreshPresenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    /**
     * Uncached factory handed raw to the adapter factory.
     */
    private TestOppoListPresenterFactory presenterFactory;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private TestOppoListComponent(TestOppoListModule testOppoListModule) {
      initialize(testOppoListModule);
    }

    /**
     * new on each call, so every injection gets its own presenter over the one cached
     * refreshPresenter.
     */
    private TestOppoListPresenter createTestOppoListPresenter() {
      return new TestOppoListPresenter(refreshPresenter.get());
    }

    private void initialize(final TestOppoListModule builder) {
      this.testOppoListModule = Preconditions.checkNotNull(builder);
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.transformers = DoubleCheck.provider(TestOppoTransformersFactory.create(testOppoListModule));
      // TestOppoCardDataSourceFactory.getInstance() is called here and in the next two steps and
      // passed without DoubleCheck, so no provider in this component caches the data source.
      this.cardStore = DoubleCheck.provider(TransformingCardStoreFactory.create((Provider) TestOppoCardDataSourceFactory
          .getInstance(), ioScheduler, mainScheduler, transformers));
      this.searchLoader = DoubleCheck.provider(TestOppoPresenterFactory.create(
          testOppoListModule, TestOppoCardDataSourceFactory.getInstance(),
          ioScheduler, mainScheduler));
      this.requestLoader = DoubleCheck.provider(TestOppoLoadPresenterFactory.create(
          testOppoListModule, TestOppoCardDataSourceFactory.getInstance(),
          ioScheduler, mainScheduler));
      // Four arguments: module, cardStore, searchLoader, requestLoader.
      this.refreshPresenter = DoubleCheck.provider(TestOppoRefreshPresenterFactory.create(
          testOppoListModule, cardStore, searchLoader, requestLoader));
      this.context = DoubleCheck.provider(TestOppoContextFactory.create(testOppoListModule));
      this.cardInfo = DoubleCheck.provider(TestOppoEnvironmentFactory.create(testOppoListModule));
      // presenterFactory reads the same refreshPresenter as createTestOppoListPresenter.
      this.presenterFactory = TestOppoListPresenterFactory.create(refreshPresenter);
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo,
          (Provider) presenterFactory));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    @Override
    public void inject(TestOppoListFragment testOppoListFragment) {
      injectTestOppoListMembers(testOppoListFragment);
    }

    /**
     * injectCache receives the adapter and injectHelper receives the list view.
     */
    private TestOppoListFragment injectTestOppoListMembers(TestOppoListFragment instance) {
      TestOppoListFragmentMembersInjector.injectPresenter(
          instance, createTestOppoListPresenter());
      TestOppoListFragmentMembersInjector.injectCache(
          instance, newsListAdapter.get());
      TestOppoListFragmentMembersInjector.injectHelper(
          instance, listView.get());
      return instance;
    }
  }

  /**
   * Test list graph for TestAdListFragment over the root AdTestDataSource. A
   * TransformingCardStore, two loaders and a RefreshPresenter feed a cached TestAdListPresenter,
   * and the module's context and card info build the adapter and list view.
   */
  final class TestAdListComponent implements TestAdListInjector {

    private PresenterModule3 presenterModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<TransformingCardStore> cardStore;

    private Provider<TransformedSearchLoader<NewsItem, SearchRequest2,
        ItemResponse<NewsItem>>> searchLoader;

    private Provider<TransformedRequestLoader<NewsItem, SearchRequest2,
        ItemResponse<NewsItem>>> requestLoader;

    private Provider<RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>>>
        refreshPresenter;

    /**
     * Cached, so the fragment and the adapter factory read the same presenter provider.
     */
    private Provider<TestAdListPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private TestAdListComponent(PresenterModule3 presenterModule) {
      initialize(presenterModule);
    }

    private void initialize(final PresenterModule3 builder) {
      this.presenterModule = Preconditions.checkNotNull(builder);
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Transformer set from the module, used only by cardStore.
      this.transformers = DoubleCheck.provider(TransformerSetProvider.create(presenterModule));
      // The raw cast lets the card store factory take the ad test source.
      this.cardStore = DoubleCheck.provider(TransformingCardStoreFactory.create((Provider) adTestDataSourceProvider, ioScheduler, mainScheduler, transformers));
      this.searchLoader = DoubleCheck.provider(ListPresenterProvider.create(presenterModule, adTestDataSourceProvider, ioScheduler, mainScheduler));
      this.requestLoader = DoubleCheck.provider(LoadMorePresenterProvider.create(presenterModule, adTestDataSourceProvider, ioScheduler, mainScheduler));
      // Four arguments: module, cardStore, searchLoader, requestLoader.
      this.refreshPresenter = DoubleCheck.provider(RefreshPresenterProvider.create(presenterModule, cardStore, searchLoader, requestLoader));
      this.presenter = DoubleCheck.provider(TestAdListPresenterFactory.create(refreshPresenter));
      this.context = DoubleCheck.provider(ContextProvider.create(presenterModule));
      this.cardInfo = DoubleCheck.provider(DataConfigProvider.create(presenterModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    /**
     * Discards the returned instance.
     */
    @Override
    public void inject(TestAdListFragment testAdListFragment) {
      injectTestAdListMembers(testAdListFragment);
    }

    /**
     * injectAdapter receives the adapter and injectEmptyViewPresenter receives the list view.
     */
    private TestAdListFragment injectTestAdListMembers(TestAdListFragment instance) {
      TestAdListFragmentInjector.injectPresenter(
          instance, presenter.get());
      TestAdListFragmentInjector.injectAdapter(
          instance, newsListAdapter.get());
      TestAdListFragmentInjector.injectEmptyViewPresenter(
          instance, listView.get());
      return instance;
    }
  }

  /**
   * Test list graph for TestNewsListFragment over the root TestNewsListDataSource, with the same
   * shape as TestAdListComponent but built from TestNewsListModule factories.
   */
  final class TestNewsListComponent implements NewsListInjector {

    private TestNewsListModule newsListModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<TransformingCardStore> cardStore;

    private Provider<TransformedSearchLoader<NewsItem, SearchRequest2,
        ItemResponse<NewsItem>>> searchLoader;

    private Provider<TransformedRequestLoader<NewsItem, SearchRequest2,
        ItemResponse<NewsItem>>> requestLoader;

    private Provider<RefreshPresenter<NewsItem, SearchRequest2,
        ItemResponse<NewsItem>>> refreshPresenter;

    private Provider<TestNewsListPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private TestNewsListComponent(TestNewsListModule newsListModule) {
      initialize(newsListModule);
    }

    private void initialize(final TestNewsListModule builder) {
      this.newsListModule = Preconditions.checkNotNull(builder);
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Used only by cardStore.
      this.transformers = DoubleCheck.provider(NewsListTransformersFactory.create(newsListModule));
      this.cardStore = DoubleCheck.provider(TransformingCardStoreFactory.create((Provider) testNewsListDataSourceProvider, ioScheduler, mainScheduler, transformers));
      this.searchLoader = DoubleCheck.provider(NewsListPresenterFactory.create(newsListModule, testNewsListDataSourceProvider, ioScheduler, mainScheduler));
      this.requestLoader = DoubleCheck.provider(NewsListLoadPresenterFactory.create(newsListModule, testNewsListDataSourceProvider, ioScheduler, mainScheduler));
      // Four arguments: module, cardStore, searchLoader, requestLoader.
      this.refreshPresenter = DoubleCheck.provider(NewsListRefreshPresenterFactory.create(newsListModule, cardStore, searchLoader, requestLoader));
      this.presenter = DoubleCheck.provider(TestNewsListPresenterFactory.create(refreshPresenter));
      this.context = DoubleCheck.provider(NewsListContextFactory.create(newsListModule));
      this.cardInfo = DoubleCheck.provider(NewsListEnvironmentFactory.create(newsListModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    @Override
    public void inject(TestNewsListFragment testNewsListFragment) {
      injectTestNewsListMembers(testNewsListFragment);
    }

    /**
     * injectCallbacks receives the list view and injectBinder the adapter.
     */
    private TestNewsListFragment injectTestNewsListMembers(TestNewsListFragment instance) {
      TestNewsListFragmentInjector.injectPresenter(
          instance, presenter.get());
      TestNewsListFragmentInjector.injectCallbacks(
          instance, listView.get());
      TestNewsListFragmentInjector.injectBinder(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Graph for UGCActivity over the root JokeListPresenter. Two view-state actions and three
   * presenters, each presenter with its own transformer set from one TransformerSetModule, plus a
   * LifecycleOwner from the module make the UGCPresenter; the JokeListAdapter is built from
   * context and card info alone.
   */
  final class UgcComponent implements UgcActivityInjector {

    private SchedulerModule schedulerModule;

    /**
     * One module for all three transformer sets.
     */
    private TransformerSetModule transformerSetModule;

    private ContextModule4 contextModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    /**
     * stateTransformers, loadTransformers and refreshTransformers go to listPresenter,
     * jokePresenter and statePresenter respectively.
     */
    private Provider<
        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>>
        stateTransformers;

    private Provider<TransformingListPresenter> listPresenter;

    private Provider<
        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>>
        loadTransformers;

    private Provider<TransformingJokeListPresenter> jokePresenter;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        refreshTransformers;

    private Provider<TransformingStatePresenter> statePresenter;

    /**
     * From the module; only the presenter reads it.
     */
    private Provider<LifecycleOwner> lifecycleOwner;

    private Provider<UGCPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<JokeListAdapter> adapter;

    private UgcComponent(ContextModule4 contextModule) {
      initialize(contextModule);
    }

    private void initialize(final ContextModule4 builder) {
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Raw casts pass the root JokeListPresenter to the view-state factories.
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) jokeListPresenterProvider, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) jokeListPresenterProvider, ioScheduler, mainScheduler));
      this.transformerSetModule = new TransformerSetModule();
      this.stateTransformers = DoubleCheck.provider(ProvideFirstTransformerSetFactory.create(transformerSetModule));
      // The three presenters share the root JokeListPresenter and both schedulers and differ only
      // in transformer set.
      this.listPresenter = DoubleCheck.provider(TransformingListPresenterFactory.create(jokeListPresenterProvider, ioScheduler, mainScheduler, stateTransformers));
      this.loadTransformers = DoubleCheck.provider(TransformerSetModuleFactory.create(transformerSetModule));
      this.jokePresenter = DoubleCheck.provider(TransformingJokeListPresenterFactory.create(jokeListPresenterProvider, ioScheduler, mainScheduler, loadTransformers));
      this.refreshTransformers = DoubleCheck.provider(ProvideSecondTransformerSetFactory.create(transformerSetModule));
      this.statePresenter = DoubleCheck.provider(TransformingStatePresenterFactory.create(jokeListPresenterProvider, ioScheduler, mainScheduler, refreshTransformers));
      // The module is checked here, just before lifecycleOwner, its first reader; the steps above
      // need only root providers.
      this.contextModule = Preconditions.checkNotNull(builder);
      this.lifecycleOwner = DoubleCheck.provider(ContextModuleLifecycleOwnerFactory.create(contextModule));
      // Six arguments: viewStyle, dataSource, listPresenter, jokePresenter, statePresenter,
      // lifecycleOwner.
      this.presenter = DoubleCheck.provider(UGCPresenterFactory.create(viewStyle, dataSource, listPresenter, jokePresenter, statePresenter, lifecycleOwner));
      this.context = DoubleCheck.provider(ContextModuleProvideContextFactory.create(contextModule));
      this.cardInfo = DoubleCheck.provider(ContextModuleChannelDataFactory.create(contextModule));
      // The adapter takes no presenter.
      this.adapter = DoubleCheck.provider(JokeListAdapterFactory.create(context, cardInfo));
    }

    @Override
    public void inject(UGCActivity ugcActivity) {
      injectUGCActivityMembers(ugcActivity);
    }

    /**
     * Presenter first, then adapter; both are cached per component.
     */
    private UGCActivity injectUGCActivityMembers(UGCActivity instance) {
      UGCActivityInjector.injectPresenter(
          instance, presenter.get());
      UGCActivityInjector.injectAdapter(
          instance, adapter.get());
      return instance;
    }
  }

  /**
   * Graph for ReadingHistoryFragment. The root ReadingHistorySource feeds a loader and a
   * repository, each with a transformer set from one ReadingHistoryTransformers; the refresh
   * presenter combines them and the presenter wraps that. The recycler view gets the adapter plus
   * a layout manager, animator and decoration built from the module's context and a
   * RecyclerModule.
   */
  final class ReadingHistoryComponent implements ReadingHistoryInjector {

    private SchedulerModule schedulerModule;

    /**
     * One holder for both transformer sets.
     */
    private ReadingHistoryTransformers transformers;

    private ReadingHistoryModule readingHistoryModule;

    /**
     * Backs the layout manager and item animator; the decoration takes only context.
     */
    private RecyclerModule recyclerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<Set<ObservableTransformer<ItemResponse<NewsItem>,
        ItemResponse<NewsItem>>>> loaderTransformers;

    /**
     * Loader and repository share the root source and schedulers and differ only in transformer
     * set.
     */
    private Provider<ReadingHistoryLoader> loader;

    private Provider<Set<ObservableTransformer<ItemResponse<NewsItem>,
        ItemResponse<NewsItem>>>> refreshTransformers;

    private Provider<ReadingHistoryRepository> repository;

    private Provider<ReadingHistoryRefreshPresenter> refreshPresenter;

    private Provider<ReadingHistoryPresenter> presenter;

    /**
     * Built with no inputs; the recycler view and injectAdapter share the cached instance.
     */
    private Provider<ReadingHistoryAdapter> adapter;

    private Provider<Context> context;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemAnimator> itemAnimator;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<NewsRecyclerViewV2> recyclerView;

    private ReadingHistoryComponent(ReadingHistoryModule readingHistoryModule) {
      initialize(readingHistoryModule);
    }

    private void initialize(final ReadingHistoryModule builder) {
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.transformers = new ReadingHistoryTransformers();
      this.loaderTransformers = DoubleCheck.provider(ReadingHistoryFirstTransformersFactory.create(transformers));
      // Reads the root ReadingHistorySource, so graphs from one root share it.
      this.loader = DoubleCheck.provider(ReadingHistoryLoaderFactory.create(readingHistorySourceProvider, ioScheduler, mainScheduler, loaderTransformers));
      this.refreshTransformers = DoubleCheck.provider(ReadingHistorySecondTransformersFactory.create(transformers));
      this.repository = DoubleCheck.provider(ReadingHistoryRepositoryFactory.create(readingHistorySourceProvider, ioScheduler, mainScheduler, refreshTransformers));
      this.refreshPresenter = DoubleCheck.provider(ReadingHistoryRefreshPresenterFactory.create(loader, repository));
      // The presenter takes only the refresh presenter.
      this.presenter = DoubleCheck.provider(ReadingHistoryPresenterFactory.create(refreshPresenter));
      this.adapter = DoubleCheck.provider(ReadingHistoryAdapterFactory.getInstance());
      // Checked late; nothing above reads the module, and context on the next line is its first
      // reader.
      this.readingHistoryModule = Preconditions.checkNotNull(builder);
      this.context = DoubleCheck.provider(ReadingHistoryContextFactory.create(readingHistoryModule));
      this.recyclerModule = new RecyclerModule();
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory4.create(recyclerModule, context));
      this.itemAnimator = DoubleCheck.provider(ItemAnimatorFactory3.create(recyclerModule));
      this.itemDecoration = DoubleCheck.provider(ItemDecorationFactory2.create(context));
      // Raw cast of the adapter provider; the recycler view and the fragment read the same cached
      // adapter.
      this.recyclerView = DoubleCheck.provider(NewsRecyclerViewProvider.create(context, (Provider) adapter, layoutManager, itemAnimator, itemDecoration));
    }

    @Override
    public void inject(ReadingHistoryFragment readingHistoryFragment) {
      injectReadingHistoryMembers(readingHistoryFragment);
    }

    private ReadingHistoryFragment injectReadingHistoryMembers(ReadingHistoryFragment instance) {
      ReadingHistoryFragmentInjector.injectPresenter(
          instance, presenter.get());
      ReadingHistoryFragmentInjector.injectAdapter(
          instance, adapter.get());
      // injectEmptyViewPresenter receives the recycler view.
      ReadingHistoryFragmentInjector.injectEmptyViewPresenter(
          instance, recyclerView.get());
      return instance;
    }
  }

  /**
   * Graph for YidianhaoListFragment. Three presenters over the root WeMediaChannelDataSource, each
   * with its own transformer set from one ItemTransformerHolder, are combined into the refresh
   * presenter and then MyFollowedItemListPresenter; the adapter takes that presenter and the
   * context, and the recycler view wraps the adapter.
   */
  final class MyFollowedItemListComponent implements ItemUpdateListener {

    private SchedulerModule schedulerModule;

    /**
     * One holder for the three transformer sets.
     */
    private ItemTransformerHolder transformerHolder;

    private ContextModule3 contextModule;

    private RecyclerModule recyclerModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    /**
     * transformers, loadTransformers and refreshTransformers go to presenterV2, presenter and
     * syncPresenter respectively.
     */
    private Provider<
        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>>
        transformers;

    private Provider<WeMediaChannelPresenterV2> presenterV2;

    private Provider<
        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>>
        loadTransformers;

    private Provider<WeMediaChannelPresenter> presenter;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        refreshTransformers;

    private Provider<WeMediaChannelSyncPresenter> syncPresenter;

    private Provider<MyFollowedItemListRefreshPresenter> refreshPresenter;

    /**
     * Cached, so the adapter factory and injectPresenter see the same presenter.
     */
    private Provider<MyFollowedItemListPresenter> listPresenter;

    private Provider<Context> context;

    private Provider<MyFollowedAdapter> adapter;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemAnimator> itemAnimator;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<NewsRecyclerViewV2> recyclerView;

    private MyFollowedItemListComponent(ContextModule3 contextModule) {
      initialize(contextModule);
    }

    private void initialize(final ContextModule3 builder) {
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.transformerHolder = new ItemTransformerHolder();
      this.transformers = DoubleCheck.provider(FirstListResultTransformersFactory.create(transformerHolder));
      this.presenterV2 = DoubleCheck.provider(WeMediaChannelPresenterV2_Factory.create(weMediaChannelDataSourceProvider, ioScheduler, mainScheduler, transformers));
      this.loadTransformers = DoubleCheck.provider(SecondListResultTransformersFactory.create(transformerHolder));
      this.presenter = DoubleCheck.provider(WeMediaChannelPresenter_Factory.create(weMediaChannelDataSourceProvider, ioScheduler, mainScheduler, loadTransformers));
      this.refreshTransformers = DoubleCheck.provider(DataResultTransformersFactory.create(transformerHolder));
      this.syncPresenter = DoubleCheck.provider(WeMediaChannelSyncPresenter_Factory.create(weMediaChannelDataSourceProvider, ioScheduler, mainScheduler, refreshTransformers));
      // Three arguments in this order: presenterV2, presenter, syncPresenter.
      this.refreshPresenter = DoubleCheck.provider(MyFollowedRefreshPresenterFactory.create(presenterV2, presenter, syncPresenter));
      this.listPresenter = DoubleCheck.provider(MyFollowedPresenterFactory.create(refreshPresenter));
      // The module is checked just before context, its first reader.
      this.contextModule = Preconditions.checkNotNull(builder);
      this.context = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModule));
      // Adapter built from the list presenter and context.
      this.adapter = DoubleCheck.provider(MyFollowedAdapterFactory.create(listPresenter, context));
      this.recyclerModule = new RecyclerModule();
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory4.create(recyclerModule, context));
      this.itemAnimator = DoubleCheck.provider(ItemAnimatorFactory3.create(recyclerModule));
      this.itemDecoration = DoubleCheck.provider(ItemDecorationFactory2.create(context));
      this.recyclerView = DoubleCheck.provider(NewsRecyclerViewProvider.create(context, (Provider) adapter, layoutManager, itemAnimator, itemDecoration));
    }

    /**
     * onItemUpdated performs member injection and discards the returned instance.
     */
    @Override
    public void onItemUpdated(YidianhaoListFragment myFollowedFragment) {
      injectMyFollowedFragmentMembers(myFollowedFragment);
    }

    private YidianhaoListFragment injectMyFollowedFragmentMembers(YidianhaoListFragment instance) {
      MyFollowedFragmentInjector.injectPresenter(
          instance, listPresenter.get());
      MyFollowedFragmentInjector.injectAdapter(
          instance, adapter.get());
      // injectEmptyPresenter receives the recycler view.
      MyFollowedFragmentInjector.injectEmptyPresenter(
          instance, recyclerView.get());
      return instance;
    }
  }

  /**
   * Graph for PushHistoryFragment over the root ItemSource2. Two view-state actions and four
   * presenters, each presenter with its own transformer set from one ItemTransformersModule, build
   * PushHistoryRefreshPresenter and then PushHistoryPresenter; context and card info from the
   * module build the adapter and list view.
   */
  final class PushHistoryComponent implements ItemEventListener {

    private SchedulerModule schedulerModule;

    private ItemTransformersModule itemTransformersModule;

    private AppContextModule appContextModule;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    /**
     * transformers, loadTransformers, refreshTransformers and stateTransformers go to
     * pagePresenter, refreshPresenter, loadPresenter and statePresenter respectively, so
     * refreshPresenter takes the load set and loadPresenter the refresh set.
     */
    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ItemPagePresenter> pagePresenter;

    private Provider<
        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>>
        loadTransformers;

    private Provider<ItemRefreshPresenter> refreshPresenter;

    private Provider<
        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>>
        refreshTransformers;

    private Provider<ItemLoadPresenter> loadPresenter;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        stateTransformers;

    private Provider<ItemStatePresenter2> statePresenter;

    private Provider<PushHistoryRefreshPresenter> pushRefreshPresenter;

    private Provider<PushHistoryPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private PushHistoryComponent(AppContextModule appContextModule) {
      initialize(appContextModule);
    }

    private void initialize(final AppContextModule builder) {
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Raw casts pass the root ItemSource2 to the view-state factories.
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) itemSourceProvider, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) itemSourceProvider, ioScheduler, mainScheduler));
      this.itemTransformersModule = new ItemTransformersModule();
      this.transformers = DoubleCheck.provider(ItemPageTransformersFactory.create(itemTransformersModule));
      // The four presenters share the root source and schedulers and differ in factory and
      // transformer set.
      this.pagePresenter = DoubleCheck.provider(ItemPagePresenterFactory.create(itemSourceProvider, ioScheduler, mainScheduler, transformers));
      this.loadTransformers = DoubleCheck.provider(ItemLoadTransformersFactory.create(itemTransformersModule));
      this.refreshPresenter = DoubleCheck.provider(ItemRefreshPresenterFactory.create(itemSourceProvider, ioScheduler, mainScheduler, loadTransformers));
      this.refreshTransformers = DoubleCheck.provider(ItemRefreshTransformersFactory.create(itemTransformersModule));
      this.loadPresenter = DoubleCheck.provider(ItemLoadPresenterFactory.create(itemSourceProvider, ioScheduler, mainScheduler, refreshTransformers));
      this.stateTransformers = DoubleCheck.provider(ItemStateTransformersFactory.create(itemTransformersModule));
      this.statePresenter = DoubleCheck.provider(ItemStatePresenterFactory2.create(itemSourceProvider, ioScheduler, mainScheduler, stateTransformers));
      // Four arguments: pagePresenter, refreshPresenter, loadPresenter, statePresenter.
      this.pushRefreshPresenter = DoubleCheck.provider(PushHistoryRefreshPresenter_Factory.create(pagePresenter, refreshPresenter, loadPresenter, statePresenter));
      // Three arguments: viewStyle, dataSource, pushRefreshPresenter.
      this.presenter = DoubleCheck.provider(PushHistoryPresenter_Factory.create(viewStyle, dataSource, pushRefreshPresenter));
      // Checked late; context on the next line is its first reader.
      this.appContextModule = Preconditions.checkNotNull(builder);
      this.context = DoubleCheck.provider(AppContextFactory.create(appContextModule));
      this.cardInfo = DoubleCheck.provider(AppSettingsFactory.create(appContextModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    @Override
    public void handleEvent(PushHistoryFragment pushHistoryFragment) {
      injectPushHistoryMembers(pushHistoryFragment);
    }

    private PushHistoryFragment injectPushHistoryMembers(PushHistoryFragment instance) {
      PushHistoryFragmentInjector.injectPresenter(
          instance, presenter.get());
      // injectScrollableView receives the list view and injectChannelView the adapter.
      PushHistoryFragmentInjector.injectScrollableView(
          instance, listView.get());
      PushHistoryFragmentInjector.injectChannelView(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Graph for VideoChannelFragment on the common channel pipeline: channel data, a FeedUseCase
   * over root caches and APIs, view-state actions and an exposure reporter, four use cases each
   * wrapping the FeedUseCase with one transformer set, a NormalRefreshPresenter, the presenter,
   * and a list view over a NewsListAdapter.
   */
  final class VideoChannelComponent implements UnCertainLocalFragmentInjector {

    /**
     * Checked non-null and read by channel data, the exposure reporter, context and card info.
     */
    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    /**
     * One module for all four transformer sets.
     */
    private TransformerModule2 transformerModule;

    /**
     * Read by feedUseCase, two transformer sets and the presenter.
     */
    private Provider<ChannelData> channelData;

    /**
     * Read by clearCache, viewStyle, dataSource and the four use cases.
     */
    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    /**
     * Built with only the main scheduler.
     */
    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    /**
     * Built from the module and the main scheduler.
     */
    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    /**
     * Passed to secondaryUseCase; imageUseCase takes the paged set held in transformers.
     */
    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    /**
     * Passed to primaryUseCase.
     */
    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<VideoChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private VideoChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      // The module is checked first; channel data on the next line reads it.
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      // ContentFactory.of takes channel data and five root providers: item cache, fetch policy,
      // news list API, cached article loader and CardFinder.
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      // mainScheduler is set before clearCache, its first reader, and ioScheduler only after; both
      // come from the schedulerModule created just above.
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Raw cast of feedUseCase; the factory sees it without its element type.
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      // This set and secondaryTransformers also take channel data.
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      // Four arguments in this order: imageUseCase, secondaryUseCase, primaryUseCase,
      // videoUseCase.
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // Six arguments: channelData, clearCache, viewStyle, dataSource, exposureReporter,
      // refreshPresenter.
      this.presenter = DoubleCheck.provider(VideoChannelPresenter_Factory.newInstance(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      // The adapter receives the cached presenter through a raw cast.
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    @Override
    public void inject(VideoChannelFragment videoChannelFragment) {
      injectVideoChannelMembers(videoChannelFragment);
    }

    private VideoChannelFragment injectVideoChannelMembers(VideoChannelFragment instance) {
      // setListPresenter receives the list view and setViewPresenter the adapter.
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, listView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Graph for StockChannelFragment. It follows the common channel pipeline up to
   * StockChannelPresenter, but its view side is a StockSource built from context and card info,
   * shown in a recycler view with a RecyclerModule layout manager and animator; no NewsListAdapter
   * is built.
   */
  final class StockChannelComponent implements CardInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule2 transformerModule;

    private RecyclerModule recyclerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<StockChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    /**
     * Built from context and card info only; the presenter is not among its inputs.
     */
    private Provider<StockSource> stockSource;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemAnimator> itemAnimator;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<NewsRecyclerViewV2> recyclerView;

    private StockChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // Same six arguments as the other channel presenters.
      this.presenter = DoubleCheck.provider(StockChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      // StockSource takes only context and card info.
      this.stockSource = DoubleCheck.provider(StockSourceFactory.create(context, cardInfo));
      this.recyclerModule = new RecyclerModule();
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory4.create(recyclerModule, context));
      this.itemAnimator = DoubleCheck.provider(ItemAnimatorFactory3.create(recyclerModule));
      this.itemDecoration = DoubleCheck.provider(ItemDecorationFactory2.create(context));
      // Raw cast of stockSource into the recycler view factory, in the slot other graphs fill with
      // their adapter.
      this.recyclerView = DoubleCheck.provider(NewsRecyclerViewProvider.create(context, (Provider) stockSource, layoutManager, itemAnimator, itemDecoration));
    }

    @Override
    public void inject(StockChannelFragment stockChannelFragment) {
      injectStockChannelMembers(stockChannelFragment);
    }

    private StockChannelFragment injectStockChannelMembers(StockChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, recyclerView.get());
      // setViewPresenter receives stockSource.
      ChannelFragmentInjector.setViewPresenter(
          instance, stockSource.get());
      return instance;
    }
  }

  /**
   * Graph for ThemeChannelFragment. It follows the common channel pipeline but takes all four
   * transformer sets from a TransformerProvider together with channel data, and wraps the
   * NewsListAdapter in a RecyclerCardAdapter shown in a recycler view.
   */
  final class ThemeChannelComponent implements HeaderInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    /**
     * Backs all four transformer sets, each of which also reads channel data.
     */
    private TransformerProvider transformerProvider;

    private RecyclerModule recyclerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<ThemeChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    /**
     * Wraps the cached NewsListAdapter with card info and the presenter; the recycler view and
     * setViewPresenter both use it.
     */
    private Provider<RecyclerCardAdapter> cardAdapter;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemAnimator> itemAnimator;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<NewsRecyclerViewV2> recyclerView;

    private ThemeChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerProvider = new TransformerProvider();
      // Unlike the paged set in the TransformerModule2 graphs, this one takes channel data.
      this.transformers = DoubleCheck.provider(PagedTransformersFactory.create(transformerProvider, channelData));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(ChannelTransformersFactory.create(transformerProvider, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(CommonTransformersFactory.create(transformerProvider, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(FeedTransformersFactory.create(transformerProvider, channelData));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      this.presenter = DoubleCheck.provider(ThemeChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      // The presenter goes to both the inner adapter and this wrapper through the same cached
      // provider.
      this.cardAdapter = DoubleCheck.provider(RecyclerCardAdapterFactory.create(newsListAdapter, cardInfo, (Provider) presenter));
      this.recyclerModule = new RecyclerModule();
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory4.create(recyclerModule, context));
      this.itemAnimator = DoubleCheck.provider(ItemAnimatorFactory3.create(recyclerModule));
      this.itemDecoration = DoubleCheck.provider(ItemDecorationFactory2.create(context));
      // The recycler view gets the card adapter, not the inner NewsListAdapter.
      this.recyclerView = DoubleCheck.provider(NewsRecyclerViewProvider.create(context, (Provider) cardAdapter, layoutManager, itemAnimator, itemDecoration));
    }

    @Override
    public void inject(ThemeChannelFragment themeChannelFragment) {
      injectThemeChannelMembers(themeChannelFragment);
    }

    private ThemeChannelFragment injectThemeChannelMembers(ThemeChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, recyclerView.get());
      // setViewPresenter receives the card adapter.
      ChannelFragmentInjector.setViewPresenter(
          instance, cardAdapter.get());
      return instance;
    }
  }

  /**
   * Single normal channel graph for SingleNormalBeforePullChannelFragment. It uses a recycler view over
   * cardAdapter, unlike SingleNormalChannelAltComponent, which uses a list view.
   */
  final class SingleNormalChannelComponent implements ListInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule2 transformerModule;

    private RecyclerModule recyclerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<SingleNormalChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<RecyclerCardAdapter> cardAdapter;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemAnimator> itemAnimator;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<NewsRecyclerViewV2> recyclerView;

    private SingleNormalChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      // The module is checked first; channel data on the next line reads it.
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // Same presenter factory as SingleNormalChannelAltComponent; the two graphs match step for
      // step up to here.
      this.presenter = DoubleCheck.provider(SingleNormalChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      // The recycler-view form wraps the adapter in a RecyclerCardAdapter.
      this.cardAdapter = DoubleCheck.provider(RecyclerCardAdapterFactory.create(newsListAdapter, cardInfo, (Provider) presenter));
      this.recyclerModule = new RecyclerModule();
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory4.create(recyclerModule, context));
      this.itemAnimator = DoubleCheck.provider(ItemAnimatorFactory3.create(recyclerModule));
      this.itemDecoration = DoubleCheck.provider(ItemDecorationFactory2.create(context));
      this.recyclerView = DoubleCheck.provider(NewsRecyclerViewProvider.create(context, (Provider) cardAdapter, layoutManager, itemAnimator, itemDecoration));
    }

    /**
     * Injects SingleNormalBeforePullChannelFragment.
     */
    @Override
    public void inject(SingleNormalBeforePullChannelFragment singleNormalChannelFragment2) {
      injectSingleNormalChannelMembers(singleNormalChannelFragment2);
    }

    private SingleNormalBeforePullChannelFragment injectSingleNormalChannelMembers(
        SingleNormalBeforePullChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, recyclerView.get());
      // setViewPresenter receives the card adapter.
      ChannelFragmentInjector.setViewPresenter(
          instance, cardAdapter.get());
      return instance;
    }
  }

  /**
   * List-view form of the single normal channel, injecting SingleNormalChannelFragment; up to the
   * presenter its initialize matches SingleNormalChannelComponent, and afterwards it builds a list
   * view over the NewsListAdapter.
   */
  final class SingleNormalChannelAltComponent implements PageInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule2 transformerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<SingleNormalChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private SingleNormalChannelAltComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      this.presenter = DoubleCheck.provider(SingleNormalChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      // No RecyclerModule here; the list view takes only context and the adapter.
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    @Override
    public void inject(SingleNormalChannelFragment singleNormalChannelFragment) {
      injectSingleNormalChannelAltMembers(singleNormalChannelFragment);
    }

    private SingleNormalChannelFragment injectSingleNormalChannelAltMembers(
        SingleNormalChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, listView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Kuaishou theme channel graph. It adds a cached fallback use case and an exposure-aware feed
   * adapter on top of the common channel pipeline. The interface method is inject.
   */
  final class KuaishouThemeChannelComponent implements KuaishouThemeChannelInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    /**
     * Backs all five transformer sets, including cachedTransformers for the fallback use case.
     */
    private IdListTransformerModule idListTransformerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    /**
     * Passed only to cachedFallbackUseCase.
     */
    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        cachedTransformers;

    /**
     * Wraps the FeedUseCase with the main scheduler only; the presenter takes it as its seventh
     * argument.
     */
    private Provider<CachedFallbackFeedUseCase> cachedFallbackUseCase;

    private Provider<KuaishouThemeChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    /**
     * Built from context and the cached presenter; read by cardContext.
     */
    private Provider<ExposureHelper> exposureHelper;

    /**
     * Combines card info, context and the exposure helper; read by the feed adapter.
     */
    private Provider<CardContext> cardContext;

    private Provider<ExposureTracker> exposureTracker;

    /**
     * Read by the recycler view and by setViewPresenter.
     */
    private Provider<FeedAdapter> feedAdapter;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemAnimator> itemAnimator;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<NewsRecyclerViewV2> recyclerView;

    private KuaishouThemeChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      // IdListTransformerModule takes the place of TransformerModule2 here.
      this.idListTransformerModule = new IdListTransformerModule();
      this.transformers = DoubleCheck.provider(IdListTransformersFactory.create(idListTransformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(IdRequestTransformersFactory.create(idListTransformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(IdExtraTransformersFactory.create(idListTransformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(IdPageTransformersFactory.create(idListTransformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // A fifth transformer set, used only by the fallback use case.
      this.cachedTransformers = DoubleCheck.provider(IdDefaultTransformersFactory.create(idListTransformerModule));
      // Takes only the main scheduler.
      this.cachedFallbackUseCase = DoubleCheck.provider(CachedFallbackFeedUseCaseFactory.create(
              feedUseCase, mainScheduler, cachedTransformers));
      // Seven arguments: the usual six plus cachedFallbackUseCase.
      this.presenter = DoubleCheck.provider(KuaishouThemeChannelPresenterFactory.create(
              channelData, clearCache, viewStyle, dataSource, exposureReporter,
              refreshPresenter, cachedFallbackUseCase));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      // The presenter reaches the feed adapter twice: through the exposure helper inside
      // cardContext and directly.
      this.exposureHelper = DoubleCheck.provider(ExposureHelperFactory.create(context, (Provider) presenter));
      this.cardContext = DoubleCheck.provider(CardContextFactory.create(cardInfo, context, exposureHelper));
      // No inputs; the tracker is not tied to this channel's data.
      this.exposureTracker = DoubleCheck.provider(ExposureTrackerFactory.getInstance());
      this.feedAdapter = DoubleCheck.provider(AdapterFactory.newFactory(cardContext, exposureTracker, (Provider) presenter));
      // Layout manager and animator take no inputs; the decoration takes context.
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory2.instance());
      this.itemAnimator = DoubleCheck.provider(ItemAnimatorFactory.instance());
      this.itemDecoration = DoubleCheck.provider(ListDecorationFactory.create(context));
      this.recyclerView = DoubleCheck.provider(NewsRecyclerViewProvider
          .create(context, (Provider) feedAdapter, layoutManager, itemAnimator, itemDecoration));
    }

    @Override
    public void inject(KuaishouThemeChannelFragment kuaishouThemeChannelFragment) {
      injectKuaishouThemeChannelMembers(kuaishouThemeChannelFragment);
    }

    private KuaishouThemeChannelFragment injectKuaishouThemeChannelMembers(
        KuaishouThemeChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, recyclerView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, feedAdapter.get());
      return instance;
    }
  }

  /**
   * Graph for KuaiShouChannelFragment with the same structure as KuaishouThemeChannelComponent: a
   * TransformerModuleWithExtras backs five transformer sets, the presenter adds a cached fallback
   * use case, and a feed adapter with exposure tracking fills a recycler view.
   */
  final class KuaiShouChannelComponent implements KuaiShouChannelInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    /**
     * Backs the five transformer sets.
     */
    private TransformerModuleWithExtras transformerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        cachedTransformers;

    private Provider<CachedFallbackFeedUseCase> cachedFallbackUseCase;

    private Provider<KuaiShouChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<ExposureHelper> exposureHelper;

    private Provider<CardContext> cardContext;

    private Provider<ExposureTracker> exposureTracker;

    private Provider<FeedAdapter> feedAdapter;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemAnimator> itemAnimator;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<NewsRecyclerViewV2> recyclerView;

    private KuaiShouChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      // TransformerModuleWithExtras takes the place of TransformerModule2.
      this.transformerModule = new TransformerModuleWithExtras();
      this.transformers = DoubleCheck.provider(PageListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(PageRequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraRequestTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageItemsTransformersFactory.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // Fifth set, for the fallback use case only.
      this.cachedTransformers = DoubleCheck.provider(DefaultTransformersFactory.create(transformerModule));
      this.cachedFallbackUseCase = DoubleCheck.provider(CachedFallbackFeedUseCaseFactory.create(feedUseCase, mainScheduler, cachedTransformers));
      // Seven arguments: the usual six plus cachedFallbackUseCase.
      this.presenter = DoubleCheck.provider(KuaiShouChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter, cachedFallbackUseCase));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      // The exposure helper gets the cached presenter through a raw cast.
      this.exposureHelper = DoubleCheck.provider(ExposureHelperFactory.create(context, (Provider) presenter));
      this.cardContext = DoubleCheck.provider(CardContextFactory.create(cardInfo, context, exposureHelper));
      this.exposureTracker = DoubleCheck.provider(ExposureTrackerFactory.getInstance());
      this.feedAdapter = DoubleCheck.provider(AdapterFactory.newFactory(cardContext, exposureTracker, (Provider) presenter));
      // Layout pieces come from LayoutManagerFactory3, ItemAnimatorFactory2 and
      // GridDecorationFactory; only the decoration takes context.
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory3.create());
      this.itemAnimator = DoubleCheck.provider(ItemAnimatorFactory2.create());
      this.itemDecoration = DoubleCheck.provider(GridDecorationFactory.create(context));
      this.recyclerView = DoubleCheck.provider(NewsRecyclerViewProvider.create(context, (Provider) feedAdapter, layoutManager, itemAnimator, itemDecoration));
    }

    @Override
    public void inject(KuaiShouChannelFragment kuaiShouChannelFragment) {
      injectKuaiShouChannelMembers(kuaiShouChannelFragment);
    }

    private KuaiShouChannelFragment injectKuaiShouChannelMembers(
        KuaiShouChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, recyclerView.get());
      // setViewPresenter receives the feed adapter.
      ChannelFragmentInjector.setViewPresenter(
          instance, feedAdapter.get());
      return instance;
    }
  }

  /**
   * WellatroHao channel graph. Beyond the common list-view setup, it adds an empty view built from
   * context.
   */
  final class WellatroHaoChannelComponent implements NormalChannelFragmentInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule2 transformerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<WellatroHaoFeedPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private Provider<EmptyWellatroHaoChannelView> emptyView;

    private WellatroHaoChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // Uses newInstance with the usual six arguments.
      this.presenter = DoubleCheck.provider(WellatroHaoFeedPresenter_Factory.newInstance(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
      // The empty view takes only context.
      this.emptyView = DoubleCheck.provider(EmptyWellatroHaoChannelViewFactory.create(context));
    }

    /**
     * Injects WellatroHaoChannelFragment.
     */
    @Override
    public void inject(WellatroHaoChannelFragment wellatroHaoChannelFragment) {
      injectWellatroHaoChannelMembers(wellatroHaoChannelFragment);
    }

    private WellatroHaoChannelFragment injectWellatroHaoChannelMembers(
        WellatroHaoChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, listView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, newsListAdapter.get());
      // Set after the three channel setters, through the fragment's own members injector.
      WellatroHaoChannelFragment_MembersInjector.injectEmptyView(
          instance, emptyView.get());
      return instance;
    }
  }

  /**
   * Graph for LocalChannelFragment. It adds a CityResetUseCase over a CityChangeObservable to the
   * common list-view pipeline and passes it to the presenter ahead of clearCache.
   */
  final class LocalChannelComponent implements ChannelInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule2 transformerModule;

    private Provider<ChannelData> channelData;

    /**
     * From a shared factory instance; read only by cityReset.
     */
    private Provider<CityChangeObservable> cityChange;

    private Provider<Scheduler> ioScheduler;

    private Provider<Scheduler> mainScheduler;

    /**
     * Takes cityChange and both schedulers; read only by the presenter.
     */
    private Provider<CityResetUseCase> cityReset;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<ClearCacheAction> clearCache;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<LocalChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private LocalChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.cityChange = DoubleCheck.provider(CityChangeObservableFactory.getInstance());
      // The schedulers are built earlier than in the other channel graphs because cityReset needs
      // both before feedUseCase.
      this.schedulerModule = new SchedulerModule();
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // TaskRunnerFactory.of builds the CityResetUseCase.
      this.cityReset = DoubleCheck.provider(TaskRunnerFactory.of(cityChange, ioScheduler, mainScheduler));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // Seven arguments: channelData, cityReset, clearCache, viewStyle, dataSource,
      // exposureReporter, refreshPresenter.
      this.presenter = DoubleCheck.provider(LocalChannelPresenterFactory.create(channelData, cityReset, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    /**
     * Discards the returned instance.
     */
    @Override
    public void inject(LocalChannelFragment localChannelFragment) {
      injectLocalChannelMembers(localChannelFragment);
    }

    private LocalChannelFragment injectLocalChannelMembers(LocalChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, listView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Graph on the common list-view channel pipeline ending in KuaiXunChannelPresenter; its inject
   * method takes KuaiShouChannelFragment2.
   */
  final class KuaiXunChannelComponent implements ArticleInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule2 transformerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<KuaiXunChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private KuaiXunChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // Same six arguments as the other channel presenters.
      this.presenter = DoubleCheck.provider(KuaiXunChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    /**
     * Injects KuaiShouChannelFragment2.
     */
    @Override
    public void inject(KuaiShouChannelFragment2 kuaiXunChannelFragment) {
      injectKuaiXunChannelMembers(kuaiXunChannelFragment);
    }

    private KuaiShouChannelFragment2 injectKuaiXunChannelMembers(
        KuaiShouChannelFragment2 instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, listView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Normal channel graph with a recycler view over cardAdapter. The interface method is inject.
   */
  final class NormalChannelComponent implements NormalChannelInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule2 transformerModule;

    private RecyclerModule recyclerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<NormalChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<RecyclerCardAdapter> cardAdapter;

    private Provider<RecyclerView.LayoutManager> layoutManager;

    private Provider<RecyclerView.ItemAnimator> itemAnimator;

    private Provider<RecyclerView.ItemDecoration> itemDecoration;

    private Provider<NewsRecyclerViewV2> recyclerView;

    private NormalChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // NormalChannelPresenterFactory is shared with NormalChannelLiteComponent; only the view
      // side differs.
      this.presenter = DoubleCheck.provider(NormalChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      // Wraps the NewsListAdapter with card info and the presenter.
      this.cardAdapter = DoubleCheck.provider(RecyclerCardAdapterFactory.create(newsListAdapter, cardInfo, (Provider) presenter));
      this.recyclerModule = new RecyclerModule();
      this.layoutManager = DoubleCheck.provider(LayoutManagerFactory4.create(recyclerModule, context));
      this.itemAnimator = DoubleCheck.provider(ItemAnimatorFactory3.create(recyclerModule));
      this.itemDecoration = DoubleCheck.provider(ItemDecorationFactory2.create(context));
      this.recyclerView = DoubleCheck.provider(NewsRecyclerViewProvider.create(context, (Provider) cardAdapter, layoutManager, itemAnimator, itemDecoration));
    }

    /**
     * Injects NormalChannelFragment.
     */
    @Override
    public void inject(NormalChannelFragment normalChannelFragment) {
      injectNormalChannelMembers(normalChannelFragment);
    }

    private NormalChannelFragment injectNormalChannelMembers(NormalChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, recyclerView.get());
      // setViewPresenter receives the card adapter.
      ChannelFragmentInjector.setViewPresenter(
          instance, cardAdapter.get());
      return instance;
    }
  }

  /**
   * List-view counterpart of NormalChannelComponent. It builds the same NormalChannelPresenter
   * pipeline and injects UnCertainLocalChannelFragment with a list view over the NewsListAdapter.
   */
  final class NormalChannelLiteComponent implements NormalChannelLiteInjector {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule2 transformerModule;

    private Provider<ChannelData> channelData;

    private Provider<FeedUseCase> feedUseCase;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ImageFeedUseCase> imageUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        imageTransformers;

    private Provider<SecondaryFeedUseCase> secondaryUseCase;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        secondaryTransformers;

    private Provider<PrimaryFeedUseCase> primaryUseCase;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        itemTransformers;

    private Provider<VideoFeedUseCase> videoUseCase;

    private Provider<NormalRefreshPresenter> refreshPresenter;

    private Provider<NormalChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private NormalChannelLiteComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.feedUseCase = DoubleCheck.provider(ContentFactory.of(channelData, itemCacheProvider, articleFetchPolicyProvider, newsListApiProvider, cachedArticleLoaderProvider, cardFinderProvider));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) feedUseCase, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) feedUseCase, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule2();
      this.transformers = DoubleCheck.provider(ListTransformersFactory.create(transformerModule));
      this.imageUseCase = DoubleCheck.provider(ImageFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, transformers));
      this.imageTransformers = DoubleCheck.provider(RequestTransformersFactory.create(transformerModule, channelData));
      this.secondaryUseCase = DoubleCheck.provider(SecondaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, imageTransformers));
      this.secondaryTransformers = DoubleCheck.provider(ExtraTransformersFactory.create(transformerModule, channelData));
      this.primaryUseCase = DoubleCheck.provider(PrimaryFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, secondaryTransformers));
      this.itemTransformers = DoubleCheck.provider(PageTransformersFactory4.create(transformerModule));
      this.videoUseCase = DoubleCheck.provider(VideoFeedUseCaseFactory.create(feedUseCase, ioScheduler, mainScheduler, itemTransformers));
      this.refreshPresenter = DoubleCheck.provider(NormalRefreshPresenterFactory.create(imageUseCase, secondaryUseCase, primaryUseCase, videoUseCase));
      // Same factory and arguments as NormalChannelComponent.
      this.presenter = DoubleCheck.provider(NormalChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    /**
     * Injects UnCertainLocalChannelFragment.
     */
    @Override
    public void inject(UnCertainLocalChannelFragment unCertainLocalChannelFragment) {
      injectNormalChannelLiteMembers(unCertainLocalChannelFragment);
    }

    private UnCertainLocalChannelFragment injectNormalChannelLiteMembers(
        UnCertainLocalChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, listView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Graph for HotChannelFragment with no per-channel FeedUseCase. clearCache, viewStyle,
   * dataSource and four presenters all sit on the root ArticlePresenter with transformer sets from
   * a TransformerModule; HotRefreshPresenter combines the four presenters.
   */
  final class HotChannelComponent implements HotChannelListener {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    /**
     * TransformerModule, not TransformerModule2; two of its sets also take channel data.
     */
    private TransformerModule transformerModule;

    private Provider<ChannelData> channelData;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    /**
     * statePresenter, listPresenter2, listPresenter and hotListPresenter receive transformers,
     * listTransformers, pageTransformers and stateTransformers respectively.
     */
    private Provider<ItemStatePresenter> statePresenter;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        listTransformers;

    private Provider<ListPresenter2> listPresenter2;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        pageTransformers;

    private Provider<ListPresenter> listPresenter;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        stateTransformers;

    private Provider<HotListPresenter> hotListPresenter;

    private Provider<HotRefreshPresenter> refreshPresenter;

    private Provider<HotChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private HotChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Raw casts pass the root ArticlePresenter where the feed-based graphs pass their
      // FeedUseCase.
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) articlePresenterProvider, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) articlePresenterProvider, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) articlePresenterProvider, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule();
      this.transformers = DoubleCheck.provider(StateTransformersFactory.create(transformerModule));
      this.statePresenter = DoubleCheck.provider(ItemStatePresenterFactory.create(articlePresenterProvider, ioScheduler, mainScheduler, transformers));
      // listTransformers and pageTransformers take channel data; the other two sets do not.
      this.listTransformers = DoubleCheck.provider(TransformersFactory.create(transformerModule, channelData));
      this.listPresenter2 = DoubleCheck.provider(ListPresenterFactory4.create(articlePresenterProvider, ioScheduler, mainScheduler, listTransformers));
      this.pageTransformers = DoubleCheck.provider(UiTransformersFactory.create(transformerModule, channelData));
      this.listPresenter = DoubleCheck.provider(ListPresenterFactory3.create(articlePresenterProvider, ioScheduler, mainScheduler, pageTransformers));
      this.stateTransformers = DoubleCheck.provider(PageTransformersFactory.create(transformerModule));
      this.hotListPresenter = DoubleCheck.provider(HotListPresenterFactory.create(articlePresenterProvider, ioScheduler, mainScheduler, stateTransformers));
      // Four arguments: statePresenter, listPresenter2, listPresenter, hotListPresenter.
      this.refreshPresenter = DoubleCheck.provider(HotRefreshPresenterFactory.create(statePresenter, listPresenter2, listPresenter, hotListPresenter));
      this.presenter = DoubleCheck.provider(HotChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    /**
     * onFragment performs member injection.
     */
    @Override
    public void onFragment(HotChannelFragment hotChannelFragment) {
      injectHotChannelMembers(hotChannelFragment);
    }

    private HotChannelFragment injectHotChannelMembers(HotChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, listView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Graph for ChannelFragment built on the root ChannelModel. It has the same shape as
   * HotChannelComponent: view-state actions and four presenters over the shared model, each
   * presenter with a TransformerModule set, combined by PopularRefreshPresenter.
   */
  final class PopularChannelComponent implements PopularChannelSubcomponent {

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private TransformerModule transformerModule;

    private Provider<ChannelData> channelData;

    private Provider<Scheduler> mainScheduler;

    private Provider<ClearCacheAction> clearCache;

    private Provider<Scheduler> ioScheduler;

    private Provider<RefreshStateAction> viewStyle;

    private Provider<ResetStateAction> dataSource;

    private Provider<ExposureReporter> exposureReporter;

    private Provider<
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
        transformers;

    private Provider<ListChannelPresenter> listPresenter;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        refreshTransformers;

    private Provider<ChannelRefreshPresenter> channelRefreshPresenter;

    private Provider<
        Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
        loadTransformers;

    private Provider<ChannelPresenter> channelPresenter;

    private Provider<
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
        stateTransformers;

    /**
     * From PopularRefreshPresenterFactory; PopularRefreshPresenterFactory2 then combines it with
     * the other three presenters.
     */
    private Provider<PopularRefreshPresenterImpl> refreshImpl;

    private Provider<PopularRefreshPresenter> refreshPresenter;

    private Provider<PopularChannelPresenter> presenter;

    private Provider<Context> context;

    private Provider<CardInfo2> cardInfo;

    private Provider<NewsListAdapter> newsListAdapter;

    private Provider<NewsListViewV2> listView;

    private PopularChannelComponent(ChannelModule channelModule) {
      initialize(channelModule);
    }

    private void initialize(final ChannelModule builder) {
      this.channelModule = Preconditions.checkNotNull(builder);
      this.channelData = DoubleCheck.provider(ChannelDataFactory.create(channelModule));
      this.schedulerModule = new SchedulerModule();
      this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
      // Raw casts pass the root ChannelModel to the view-state factories.
      this.clearCache = DoubleCheck.provider(ClearCacheActionFactory.create((Provider) channelModelProvider, mainScheduler));
      this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.viewStyle = DoubleCheck.provider(SchedulerModelFactory.createFactory((Provider) channelModelProvider, ioScheduler, mainScheduler));
      this.dataSource = DoubleCheck.provider(ResetStateActionFactory2.create((Provider) channelModelProvider, ioScheduler, mainScheduler));
      this.exposureReporter = DoubleCheck.provider(ChannelRunnerFactory.create(channelModule, mainScheduler));
      this.transformerModule = new TransformerModule();
      this.transformers = DoubleCheck.provider(StateTransformersFactory.create(transformerModule));
      // The three presenters from _Factory classes use newInstance rather than create.
      this.listPresenter = DoubleCheck.provider(ListChannelPresenter_Factory.newInstance(channelModelProvider, ioScheduler, mainScheduler, transformers));
      this.refreshTransformers = DoubleCheck.provider(TransformersFactory.create(transformerModule, channelData));
      this.channelRefreshPresenter = DoubleCheck.provider(ChannelRefreshPresenter_Factory.newInstance(channelModelProvider, ioScheduler, mainScheduler, refreshTransformers));
      this.loadTransformers = DoubleCheck.provider(UiTransformersFactory.create(transformerModule, channelData));
      this.channelPresenter = DoubleCheck.provider(ChannelPresenter_Factory.newInstance(channelModelProvider, ioScheduler, mainScheduler, loadTransformers));
      this.stateTransformers = DoubleCheck.provider(PageTransformersFactory.create(transformerModule));
      this.refreshImpl = DoubleCheck.provider(PopularRefreshPresenterFactory.create(channelModelProvider, ioScheduler, mainScheduler, stateTransformers));
      // Four arguments: listPresenter, channelRefreshPresenter, channelPresenter, refreshImpl.
      this.refreshPresenter = DoubleCheck.provider(PopularRefreshPresenterFactory2.create(listPresenter, channelRefreshPresenter, channelPresenter, refreshImpl));
      this.presenter = DoubleCheck.provider(PopularChannelPresenterFactory.create(channelData, clearCache, viewStyle, dataSource, exposureReporter, refreshPresenter));
      this.context = DoubleCheck.provider(ChannelContextFactory.create(channelModule));
      this.cardInfo = DoubleCheck.provider(ChannelEntityFactory.create(channelModule));
      this.newsListAdapter = DoubleCheck.provider(CardAdapterDelegateFactory.create(context, cardInfo, (Provider) presenter));
      this.listView = DoubleCheck.provider(NewsListViewProvider.create(context, (Provider) newsListAdapter));
    }

    /**
     * Injects the plain ChannelFragment type.
     */
    @Override
    public void inject(ChannelFragment channelFragment) {
      injectPopularChannelMembers(channelFragment);
    }

    private ChannelFragment injectPopularChannelMembers(ChannelFragment instance) {
      ChannelFragmentInjector.setPresenter(
          instance, presenter.get());
      ChannelFragmentInjector.setListPresenter(
          instance, listView.get());
      ChannelFragmentInjector.setViewPresenter(
          instance, newsListAdapter.get());
      return instance;
    }
  }

  /**
   * Carries no configuration: it has no fields and a private constructor, and build only calls the
   * private root constructor, whose initialize does not read it.
   */
  public static final class Builder {

    private Builder() {
    }

    public NewsComponent build() {
      // Each build returns a new root with its own caches.
      return new DaggerNewsComponent(this);
    }
  }
}
