package unnamed;

/**
 * Each entry point takes the module or holder whose bindings the returned object needs. A caller
 * must pass one in for every request, except profileFeedInjector.
 */
public interface NewsComponent {
    ResultCallback resultCallback(ApplicationModule module);

    ViewInjector viewInjector(ApplicationModule module);

    ImmerseActivityBinder immerseActivityBinder(VideoImmerseChannelModule module);

    ImmerseActivityCallback immerseActivityCallback(VideoImmerseModule module);

    VineActivityCallback vineActivityCallback(VinePlayModule module);

    VineActivityInjector vineActivityInjector(VineCoverPlayModule module);

    VineActivityInjector2 vineActivityInjector2(VineModule module);

    VineActivityMembersInjector2 vineActivityMembersInjector2(VineCoverModule module);

    VineActivityHandler vineActivityHandler(VineRefreshModule module);

    /**
     * Many channel-screen entries below take a ChannelModule. Each call can be given its own
     * instance, so they need not share state.
     */
    ChannelInjector2 channelInjector2(ChannelModule module);

    /**
     * This and the next entry take a holder type rather than a module.
     */
    DiscoveryFragmentInjector discoveryFragmentInjector(ContextCardHolder holder);

    DiscoveryListener discoveryListener(ContextHolder holder);

    ItemUpdateListener itemUpdateListener(ContextModule3 module);

    ItemEventListener itemEventListener(AppContextModule module);

    PresenterInjector presenterInjector(PresenterModule2 module);

    PresenterInjector2 presenterInjector2(PresenterModule3 module);

    NewsListInjector newsListInjector(TestNewsListModule module);

    TestOppoListInjector testOppoListInjector(TestOppoListModule module);

    UgcActivityInjector ugcActivityInjector(ContextModule4 module);

    ActivityInjector activityInjector(NewsRelatedModule module);

    /**
     * This is the only entry point that takes no argument.
     */
    ProfileFeedInjector profileFeedInjector();

    /**
     * The method name drops the 2 carried by the returned type.
     */
    ItemSelectionListener2 itemSelectionListener(ApplicationModule module);

    HotChannelListener hotChannelListener(ChannelModule module);

    FeedConsumer feedConsumer(ChannelModule module);

    ContentConsumer contentConsumer(ChannelModule module);

    ArticleInjector articleInjector(ChannelModule module);

    ChannelInjector channelInjector(ChannelModule module);

    NormalChannelFragmentInjector normalChannelFragmentInjector(ChannelModule module);

    PageConsumer pageConsumer(ChannelModule module);

    ListConsumer listConsumer(ChannelModule module);

    PageInjector pageInjector(ChannelModule module);

    ListInjector listInjector(ChannelModule module);

    HeaderInjector headerInjector(ChannelModule module);

    CardInjector cardInjector(ChannelModule module);

    UnCertainLocalFragmentInjector unCertainLocalFragmentInjector(ChannelModule module);
}
