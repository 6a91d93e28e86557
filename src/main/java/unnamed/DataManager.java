/*
 * Holds one process-wide DataManager that lazily builds a NewsComponent with
 * DaggerNewsComponent.create() and hands callers injectors for channel, feed, player, profile and
 * discovery screens. Each public accessor first calls ensureRepository so the component exists. It
 * then passes its module or holder argument to one factory method on that component and returns
 * the result unchanged. The component is the only state the accessors share: clearRepository drops
 * it, and the next accessor call builds a new one. Callers reach the class only through
 * getInstance, because the constructor is private.
 */
package unnamed;

public class DataManager {

    /**
     * volatile makes a fully built DataManager visible to other threads as soon as the reference
     * is published, which the double-checked locking in getInstance relies on.
     */
    private static volatile DataManager instance;
    /**
     * Null until the first accessor call and again after clearRepository; every accessor reads it
     * only after ensureRepository has set it.
     */
    private NewsComponent repository;

    /**
     * The outer null check skips locking once the singleton exists. The inner check, made while
     * holding the class lock, stops two threads that both saw null from each constructing an
     * instance.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to get an instance; it does no work, leaving the
     * component to be built on demand.
     */
    private DataManager() {

    }

    // the component is created lazily and rebuilt after clearRepository()
    private void ensureRepository() {
        if (repository == null) {
            repository = DaggerNewsComponent.create();
        }
    }

    /**
     * Every accessor below follows this pattern: ensure the component exists, then pass the
     * argument straight to one component method. The component method called is what decides the
     * binding, and its name does not always match the accessor's name, so check the right-hand
     * call before changing one.
     */
    public PopularChannelSubcomponent getPopularChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.popularChannelComponent(module);
    }

    public HotChannelListener getHotChannelListener(ChannelModule module) {
        ensureRepository();
        return repository.hotChannelComponent(module);
    }

    public NormalChannelInjector getNormalChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.normalChannelComponent(module);
    }

    public NormalChannelLiteInjector createUnCertainLocalChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.normalChannelLiteComponent(module);
    }

    public UnCertainLocalFragmentInjector getVideoChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.videoChannelComponent(module);
    }

    public ArticleInjector getArticleInjector(ChannelModule module) {
        ensureRepository();
        return repository.kuaiXunChannelComponent(module);
    }

    public ChannelInjector getChannelInjector(ChannelModule module) {
        ensureRepository();
        return repository.localChannelComponent(module);
    }

    public NormalChannelFragmentInjector getNormalChannelFragmentInjector(ChannelModule module) {
        ensureRepository();
        return repository.wellatroHaoChannelComponent(module);
    }

    public KuaiShouChannelInjector getKuaishouChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.kuaiShouChannelComponent(module);
    }

    public KuaishouThemeChannelInjector getKuaishouThemeChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.kuaishouThemeChannelComponent(module);
    }

    public PageInjector getPageInjector(ChannelModule module) {
        ensureRepository();
        return repository.singleNormalChannelAltComponent(module);
    }

    public ListInjector getListInjector(ChannelModule module) {
        ensureRepository();
        return repository.singleNormalChannelComponent(module);
    }

    public HeaderInjector getHeaderInjector(ChannelModule module) {
        ensureRepository();
        return repository.themeChannelComponent(module);
    }

    public CardInjector getCardInjector(ChannelModule module) {
        ensureRepository();
        return repository.stockChannelComponent(module);
    }

    /**
     * Calls the same videoChannelComponent method as getVideoChannelComponent, so both accessors
     * return the same type from the same component call.
     */
    public UnCertainLocalFragmentInjector getUnCertainLocalFragmentInjector(ChannelModule module) {
        ensureRepository();
        return repository.videoChannelComponent(module);
    }

    /**
     * From here on, the accessors take module types other than ChannelModule, each matching the
     * parameter of the component method it forwards to.
     */
    public ItemEventListener getItemEventListener(AppContextModule module) {
        ensureRepository();
        return repository.pushHistoryComponent(module);
    }

    public ItemUpdateListener getItemUpdateListener(ContextModule3 module) {
        ensureRepository();
        return repository.myFollowedItemListComponent(module);
    }

    public ReadingHistoryInjector getReadingHistoryComponent(ReadingHistoryModule module) {
        ensureRepository();
        return repository.readingHistoryComponent(module);
    }

    public UgcActivityInjector getUgcActivityInjector(ContextModule4 module) {
        ensureRepository();
        return repository.ugcComponent(module);
    }

    public NewsListInjector getNewsListInjector(TestNewsListModule module) {
        ensureRepository();
        return repository.testNewsListComponent(module);
    }


    public TestAdListInjector getTestAdListComponent(PresenterModule3 module) {
        ensureRepository();
        return repository.testAdListComponent(module);
    }

    public TestOppoListInjector getTestOppoListInjector(TestOppoListModule module) {
        ensureRepository();
        return repository.testOppoListComponent(module);
    }


    public ImmerseActivityCallback getImmerseActivityCallback(VideoImmerseModule module) {
        ensureRepository();
        return repository.videoImmerseAltComponent(module);
    }

    public ImmerseActivityBinder getImmerseActivityBinder(VideoImmerseChannelModule module) {
        ensureRepository();
        return repository.videoImmerseComponent(module);
    }

    public VineActivityCallback getVineActivityCallback(VinePlayModule module) {
        ensureRepository();
        return repository.vineHomeComponent(module);
    }

    public VineActivityInjector getVineActivityInjector(VineCoverPlayModule module) {
        ensureRepository();
        return repository.vineFeedComponent(module);
    }

    public VineActivityMembersInjector2 getVineActivityMembersInjector(VineCoverModule module) {
        ensureRepository();
        return repository.vineTopicComponent(module);
    }

    public VineActivityHandler getVineActivityHandler(VineRefreshModule module) {
        ensureRepository();
        return repository.vineDiscoverComponent(module);
    }

    public VineActivityInjector2 getVineActivityInjector2(VineModule module) {
        ensureRepository();
        return repository.vineComponent(module);
    }

    public ActivityInjector getActivityInjector(NewsRelatedModule module) {
        ensureRepository();
        return repository.newsActivityComponent(module);
    }


    public ItemSelectionListener2 getItemSelectionListener(ApplicationModule module) {
        ensureRepository();
        return repository.myProfileFeedComponent(module);
    }

    /**
     * The only accessor with no argument, because profilePageComponent takes no module.
     */
    public ProfileFeedInjector getProfileFeedInjector() {
        ensureRepository();
        return repository.profilePageComponent();
    }

    public ResultCallback2 getResultCallback(ApplicationModule module) {
        ensureRepository();
        return repository.myProfileFeedAltComponent(module);
    }

    public ViewInjector getViewInjector(ApplicationModule module) {
        ensureRepository();
        return repository.myFriendActivitiesFeedComponent(module);
    }


    /**
     * These two pass holder objects rather than modules, again unchanged.
     */
    public DiscoveryListener getDiscoveryListener(ContextHolder contextHolder) {
        ensureRepository();
        return repository.themeDiscoverListComponent(contextHolder);
    }

    public DiscoveryFragmentInjector getDiscoveryFragmentInjector(ContextCardHolder contextCardHolder) {
        ensureRepository();
        return repository.discoveryFeedComponent(contextCardHolder);
    }


    /**
     * Only drops the reference. Injectors already returned keep whatever the old component gave
     * them, while the next accessor call makes ensureRepository build a new component.
     */
    public void clearRepository() {
        repository = null;
    }
}
