/*
 * Lists the entry points that build injectors and listeners for news screens, each from the module
 * or holder passed in.
 */
package unnamed;

/**
 * Each entry point takes the module or holder whose bindings the returned object needs. A caller
 * must pass one in for every request, except profilePageComponent.
 */
public interface NewsComponent {
    /**
     * Three entry points take an ApplicationModule: this one, myFriendActivitiesFeedComponent and
     * myProfileFeedComponent.
     */
    ResultCallback2 myProfileFeedAltComponent(ApplicationModule module);

    ViewInjector myFriendActivitiesFeedComponent(ApplicationModule module);

    /**
     * The two video immerse entry points take different modules and return different types.
     */
    ImmerseActivityBinder videoImmerseComponent(VideoImmerseChannelModule module);

    ImmerseActivityCallback videoImmerseAltComponent(VideoImmerseModule module);

    /**
     * Each of the five vine entry points takes its own module type.
     */
    VineActivityCallback vineHomeComponent(VinePlayModule module);

    VineActivityInjector vineFeedComponent(VineCoverPlayModule module);

    VineActivityInjector2 vineComponent(VineModule module);

    VineActivityMembersInjector2 vineTopicComponent(VineCoverModule module);

    VineActivityHandler vineDiscoverComponent(VineRefreshModule module);

    /**
     * ChannelModule is the argument of this entry point and of every entry point from
     * hotChannelComponent to the end.
     */
    PopularChannelSubcomponent popularChannelComponent(ChannelModule module);

    /**
     * The discovery feed and the theme discover list take holders, not modules, and each takes a
     * different holder type.
     */
    DiscoveryFragmentInjector discoveryFeedComponent(ContextCardHolder holder);

    DiscoveryListener themeDiscoverListComponent(ContextHolder holder);

    ItemUpdateListener myFollowedItemListComponent(ContextModule3 module);

    ItemEventListener pushHistoryComponent(AppContextModule module);

    ReadingHistoryInjector readingHistoryComponent(ReadingHistoryModule module);

    /**
     * Each of the three test entry points takes its own module.
     */
    TestAdListInjector testAdListComponent(PresenterModule3 module);

    NewsListInjector testNewsListComponent(TestNewsListModule module);

    TestOppoListInjector testOppoListComponent(TestOppoListModule module);

    UgcActivityInjector ugcComponent(ContextModule4 module);

    ActivityInjector newsActivityComponent(NewsRelatedModule module);

    /**
     * The only entry point with no argument, so a caller passes nothing here.
     */
    ProfileFeedInjector profilePageComponent();

    ItemSelectionListener2 myProfileFeedComponent(ApplicationModule module);

    HotChannelListener hotChannelComponent(ChannelModule module);

    NormalChannelLiteInjector normalChannelLiteComponent(ChannelModule module);

    NormalChannelInjector normalChannelComponent(ChannelModule module);

    ArticleInjector kuaiXunChannelComponent(ChannelModule module);

    ChannelInjector localChannelComponent(ChannelModule module);

    NormalChannelFragmentInjector wellatroHaoChannelComponent(ChannelModule module);

    KuaiShouChannelInjector kuaiShouChannelComponent(ChannelModule module);

    KuaishouThemeChannelInjector kuaishouThemeChannelComponent(ChannelModule module);

    PageInjector singleNormalChannelAltComponent(ChannelModule module);

    ListInjector singleNormalChannelComponent(ChannelModule module);

    HeaderInjector themeChannelComponent(ChannelModule module);

    CardInjector stockChannelComponent(ChannelModule module);

    UnCertainLocalFragmentInjector videoChannelComponent(ChannelModule module);
}
