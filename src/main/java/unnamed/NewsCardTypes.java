package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The binders of the news, joke, theme, function and divider cards of the feed.
 */
public final class NewsCardTypes {
    private NewsCardTypes() {
    }

    public static List<CardBinder> getBinders() {
        return Arrays.<CardBinder>asList(
                new AlbumCardBinder(),
                new AmazingCommentCardBinder(),
                new AppCardLikeNewsBinder(),
                new AppCardWithNewsBinder(),
                new AppRecommendCheckCardBinder(),
                new AppRecommendImageCardBinder(),
                new AudioCardBinder(),
                new AudioListCardBinder(),
                new ChannelListCardBinder(),
                new ChannelRecommendCardBinder(),
                new ChannelSubscribeCardBinder(),
                new CommonFooterBinder(),
                new CommonHeaderBinder(),
                new DaZongGoodsCardBinder(),
                new FmAudioCardBinder(),
                new FullContentNaviBinder(),
                new FunctionCardBinder(),
                new GalleryCard2Binder(),
                new GalleryCardBinder(),
                new HotEventCardBinder(),
                new InterestGraphCardBinder(),
                new InterestSelectCardBinder(),
                new ItineraryCardBinder(),
                new JikeCardBinder(),
                new JokeCardBinder(),
                new JokeTitleCardBinder(),
                new JokeVariantCardBinder(),
                new KuaiXunGroupBinder(),
                new LastRefreshPosCardBinder(),
                new LiveSportsCardBinder(),
                new LiveSportsTwoCardBinder(),
                new LoadingFinishCardBinder(),
                new Local58CardBinder(),
                new MainPageItineraryCardBinder(),
                new MovieDescriptionBinder(),
                new MovieReviewBinder(),
                new MusicItemCardBinder(),
                new NarrowDividerBinder(),
                new NewsCardMapper(),
                new OnlyTitleHeaderCardBinder(),
                new PhoneOfferCardBinder(),
                new PictureListCardBinder(),
                new PkCardBinder(),
                new QAListCardBinder(),
                new QihuCardBinder(),
                new RecommendChannelListBinder(),
                new RecommendedAppsInHorizontalCardBinder(),
                new RelatedChannelCardBinder(),
                new ReminderCardBinder(),
                new SmallWeatherCardMapper(),
                new StaticExtendCardBinder(),
                new SuicideHelpCardBinder(),
                new TestingCardBinder(),
                new ThemeChannelGalleryBinder(),
                new ThemeChannelHeaderBinder(),
                new ThemeChannelImageCardBinder(),
                new ThemeChannelLiveVideoBinder(),
                new ThemeDiscoverTipBinder(),
                new TomorrowWeatherCardMapper(),
                new WeatherCardMapper(),
                new WeiboCardMapper(),
                new WeiboCelebrityPicMapper(),
                new WideDividerBinder(),
                new WorldCupMatchLiveCardType(),
                new YoBigImageBinder(),
                new YoGalleryCardBinder());
    }
}
