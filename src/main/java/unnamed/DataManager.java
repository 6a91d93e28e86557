package unnamed;

/**
 * Process-wide holder of the NewsComponent. Every getter builds its subcomponent from whichever
 * component is current at that moment.
 */
public class DataManager {

    /**
     * volatile is needed for the double-checked locking in getInstance. A thread that reads a
     * non-null reference then sees a fully constructed instance.
     */
    private static volatile DataManager instance;
    /**
     * This is null until first use, and null again after clearRepository().
     */
    private NewsComponent repository;

    public static DataManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    private DataManager() {

    }

    // the component is created lazily and rebuilt after clearRepository()
    private void ensureRepository() {
        if (repository == null) {
            repository = DaggerNewsComponent.create();
        }
    }

    /**
     * Every getter calls ensureRepository first, so it works again after clearRepository(). A
     * subcomponent obtained before a clear stays tied to the component it came from.
     */
    public PopularChannelComponent getPopularChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.newPopularChannelComponent(module);
    }

    public HotChannelListener getHotChannelListener(ChannelModule module) {
        ensureRepository();
        return repository.newHotChannelComponent(module);
    }

    public NormalChannelComponent getNormalChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.newNormalChannelComponent(module);
    }

    public VideoChannelComponent getVideoChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.newVideoChannelComponent(module);
    }

    public ArticleInjector getArticleInjector(ChannelModule module) {
        ensureRepository();
        // Getter names do not match the factory method names. Check the called method to know
        // which subcomponent is returned.
        return repository.newKuaiXunChannelComponent(module);
    }

    public ChannelInjector getChannelInjector(ChannelModule module) {
        ensureRepository();
        return repository.newLocalChannelComponent(module);
    }

    public NormalChannelFragmentInjector getNormalChannelFragmentInjector(ChannelModule module) {
        ensureRepository();
        return repository.newWellatroHaoChannelComponent(module);
    }

    public KuaishouChannelComponent getKuaishouChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.newKuaishouChannelComponent(module);
    }

    public KuaishouThemeChannelComponent getKuaishouThemeChannelComponent(ChannelModule module) {
        ensureRepository();
        return repository.newKuaishouThemeChannelComponent(module);
    }

    public PageInjector getPageInjector(ChannelModule module) {
        ensureRepository();
        return repository.newStockChannelComponent(module);
    }

    public ListInjector getListInjector(ChannelModule module) {
        ensureRepository();
        return repository.newSingleNormalChannelComponent(module);
    }

    public HeaderInjector getHeaderInjector(ChannelModule module) {
        ensureRepository();
        return repository.newThemeChannelComponent(module);
    }

    public CardInjector getCardInjector(ChannelModule module) {
        ensureRepository();
        return repository.newNormalChannelLiteComponent(module);
    }

    public UnCertainLocalFragmentInjector getUnCertainLocalFragmentInjector(ChannelModule module) {
        ensureRepository();
        return repository.newPopularChannelComponent2(module);
    }

    public ItemEventListener getItemEventListener(AppContextModule module) {
        ensureRepository();
        return repository.newPushHistoryComponent(module);
    }

    public ItemUpdateListener getItemUpdateListener(ContextModule3 module) {
        ensureRepository();
        return repository.newMyFollowedItemListComponent(module);
    }

    public ReadingHistoryComponent getReadingHistoryComponent(ReadingHistoryModule module) {
        ensureRepository();
        return repository.newReadingHistoryComponent(module);
    }

    public UgcActivityInjector getUgcActivityInjector(ContextModule4 module) {
        ensureRepository();
        return repository.newUgcComponent(module);
    }

    public NewsListInjector getNewsListInjector(TestNewsListModule module) {
        ensureRepository();
        return repository.getThemePresenter(module);
    }


    public TestAdListComponent getTestAdListComponent(PresenterModule3 module) {
        ensureRepository();
        return repository.newTestAdListComponent(module);
    }

    public TestOppoListInjector getTestOppoListInjector(TestOppoListModule module) {
        ensureRepository();
        return repository.newTestOppoListComponent(module);
    }


    public ImmerseActivityCallback getImmerseActivityCallback(VideoImmerseModule module) {
        ensureRepository();
        return repository.newVideoImmerseAltComponent(module);
    }

    public ImmerseActivityBinder getImmerseActivityBinder(VideoImmerseChannelModule module) {
        ensureRepository();
        return repository.newVideoImmerseComponent(module);
    }

    public VineActivityCallback getVineActivityCallback(VinePlayModule module) {
        ensureRepository();
        return repository.newVineHomeComponent(module);
    }

    public VineActivityInjector getVineActivityInjector(VineCoverPlayModule module) {
        ensureRepository();
        return repository.newVineFeedComponent(module);
    }

    public VineActivityMembersInjector2 getVineActivityMembersInjector(VineCoverModule module) {
        ensureRepository();
        return repository.newVineTopicComponent(module);
    }

    public VineActivityHandler getVineActivityHandler(VineRefreshModule module) {
        ensureRepository();
        return repository.newVineDiscoverComponent(module);
    }

    public VineActivityInjector2 getVineActivityInjector2(VineModule module) {
        ensureRepository();
        return repository.newVineComponent(module);
    }

    public ActivityInjector getActivityInjector(NewsRelatedModule module) {
        ensureRepository();
        return repository.newNewsActivityComponent(module);
    }


    public ItemSelectionListener2 getItemSelectionListener(ApplicationModule module) {
        ensureRepository();
        return repository.newMyProfileFeedComponent(module);
    }

    public ProfileFeedInjector getProfileFeedInjector() {
        ensureRepository();
        // This is the only getter that takes no module argument.
        return repository.newProfilePageComponent();
    }

    public ResultCallback getResultCallback(ApplicationModule module) {
        ensureRepository();
        return repository.newMyFriendActivitiesFeedComponent(module);
    }

    public ViewInjector getViewInjector(ApplicationModule module) {
        ensureRepository();
        return repository.newMyProfileFeedAltComponent(module);
    }


    public DiscoveryListener getDiscoveryListener(ContextHolder contextHolder) {
        ensureRepository();
        return repository.newThemeDiscoverListComponent(contextHolder);
    }

    public DiscoveryFragmentInjector getDiscoveryFragmentInjector(ContextCardHolder contextCardHolder) {
        ensureRepository();
        return repository.newDiscoveryFeedComponent(contextCardHolder);
    }


    public void clearRepository() {
        // Only drops the reference. The next getter builds a fresh component, and state held by
        // the old one is not carried over.
        repository = null;
    }
}
