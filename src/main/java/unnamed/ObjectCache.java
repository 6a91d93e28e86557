/*
 * Hands out one shared object per card type and creates it lazily from a fixed table that maps
 * type numbers to classes. get checks a static map first and calls create only on a miss. create
 * runs the table as an if-else chain and returns null for numbers it does not list. Callers asking
 * for the same type share one instance, so state set on it is seen by every later caller.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ObjectCache {
    /**
     * Static and process-wide; entries are never removed, so each created object lives as long as
     * the class stays loaded.
     */
    private static final Map<Integer, Object> cache = new HashMap<>();

    // Returns the cached instance for the card type, creating it on first use.
    public static Object get(Integer cardType) {
        // HashMap matches Integer keys by equals, so any boxed value with the same number finds
        // the same entry.
        Object obj = cache.get(cardType);
        // A miss covers both a type not seen yet and an unknown type, since unknown types are
        // never stored.
        if (obj == null) {
            obj = create(cardType);
            // Null results are not cached, so an unknown type such as 125 runs the whole chain
            // again on every call and keeps returning null.
            if (obj != null) {
                cache.put(cardType, obj);
            }
        }
        // A hit returns the stored object itself, so calling get(26) twice returns the same
        // ButtonGridCard instance.
        return obj;
    }

    // Creates a new instance for the card type, or null if the type is unknown.
    private static Object create(Integer cardType) {
        // Each comparison unboxes cardType, so a null type throws NullPointerException here. No
        // number is tested twice, so the order of the tests does not change the result. Several
        // numbers share a class: 2, 3, 4, 5, 6, 7, 53 and 98 all give CardGroup. Each number is
        // still cached under its own key, so get(2) and get(3) return two distinct CardGroup
        // objects.
        if (94 == cardType) return new VideoCard3();
        else if (83 == cardType) return new ChannelList();
        else if (93 == cardType) return new TopicCard2();
        else if (96 == cardType) return new SimpleCard3();
        else if (88 == cardType) return new NewsCard();
        else if (77 == cardType) return new BannerCard();
        else if (41 == cardType) return new WeatherCard();
        else if (42 == cardType) return new WeatherCard2();
        else if (39 == cardType) return new ExtraCard();
        else if (85 == cardType) return new AmazingCommentCard();
        else if (38 == cardType) return new MatchListCard();
        else if (33 == cardType) return new ScopeUgcCardParser();
        else if (20 == cardType) return new AudioCard();
        else if (69 == cardType) return new HeaderCard();
        else if (89 == cardType) return new CategoryList();
        else if (37 == cardType) return new SportsChannelList();
        else if (103 == cardType) return new LiveCard();
        else if (70 == cardType) return new PhoneOfferCard();
        else if (74 == cardType) return new ChannelListCard2();
        else if (108 == cardType) return new ThemeListCard2();
        else if (121 == cardType) return new PictureList();
        else if (52 == cardType) return new RecommendedAppsInHorizontalCard();
        else if (2 == cardType) return new CardGroup();
        else if (3 == cardType) return new CardGroup();
        else if (6 == cardType) return new CardGroup();
        else if (4 == cardType) return new CardGroup();
        else if (7 == cardType) return new CardGroup();
        else if (5 == cardType) return new CardGroup();
        else if (53 == cardType) return new CardGroup();
        else if (98 == cardType) return new CardGroup();
        else if (12 == cardType) return new Dtype120CardParser();
        else if (24 == cardType) return new RecommendChannelCard();
        else if (21 == cardType) return new ArticleCard();
        else if (50 == cardType) return new Dtype90And91CardParser();
        else if (40 == cardType) return new WeatherCard3();
        else if (66 == cardType) return new WeatherCard3();
        else if (65 == cardType) return new DocumentListCard();
        else if (1 == cardType) return new ChannelListCard();
        else if (97 == cardType) return new ActionImageCard();
        else if (68 == cardType) return new AppInfoCard();
        else if (51 == cardType) return new WemediaOrThemeCardParser();
        else if (106 == cardType) return new MediaAccountCard();
        else if (107 == cardType) return new AlbumCard3();
        else if (101 == cardType) return new DocumentCard2();
        else if (81 == cardType) return new ArticleListCard();
        else if (46 == cardType) return new QuestionCard();
        else if (95 == cardType) return new ChannelsCard();
        else if (104 == cardType) return new LiveCard2();
        else if (71 == cardType) return new DocCard();
        else if (16 == cardType) return new ChannelGroupCard();
        else if (28 == cardType) return new ChannelGroupCard();
        else if (29 == cardType) return new DescriptionCard2();
        else if (99 == cardType) return new DescriptionCard();
        else if (31 == cardType) return new WeiboCelebrityCard();
        else if (0 == cardType) return new ScopedCardParser();
        else if (79 == cardType) return new StockQuote();
        else if (56 == cardType) return new BookListCard();
        else if (62 == cardType) return new DescriptionCard3();
        else if (67 == cardType) return new WeMediaCard();
        else if (90 == cardType) return new ChannelListCard3();
        else if (91 == cardType) return new PhoneConsultCard();
        else if (63 == cardType) return new ButtonCard();
        else if (45 == cardType) return new ArticleCardParser();
        else if (82 == cardType) return new TopicCard();
        else if (14 == cardType) return new BaikeCardData();
        else if (15 == cardType) return new QihuCard();
        else if (61 == cardType) return new MovieCard();
        else if (54 == cardType) return new MedalRankCard();
        else if (73 == cardType) return new AudioListCard();
        else if (47 == cardType) return new TitleCard();
        else if (25 == cardType) return new ButtonGridCard();
        else if (26 == cardType) return new ButtonGridCard();
        else if (59 == cardType) return new ButtonGridCard();
        else if (27 == cardType) return new CommentCard2();
        // 48 and 49 are audio lists: AudioListCard gives them as its display types, and their
        // views (ColumnCardView, ChargeAudioListCardView) draw an AudioListCard.
        else if (48 == cardType) return new AudioListCard();
        else if (49 == cardType) return new AudioListCard();
        else if (34 == cardType) return new CheckinItem();
        else if (19 == cardType) return new StockInfoCard();
        else if (75 == cardType) return new StockInfoCard();
        else if (36 == cardType) return new ColumnBannerCard();
        else if (22 == cardType) return new QaListCard();
        else if (9 == cardType) return new PKCardData();
        else if (18 == cardType) return new ColumnCard();
        else if (87 == cardType) return new AuthorCard2();
        else if (44 == cardType) return new SearchResultListCard();
        else if (32 == cardType) return new VideoCard2();
        else if (80 == cardType) return new PlainCard();
        else if (92 == cardType) return new ScopeCardParser();
        else if (60 == cardType) return new SimpleCard2();
        else if (30 == cardType) return new ArticleCard3();
        else if (100 == cardType) return new TradeInfoCard();
        else if (109 == cardType) return new TopicGridCard();
        else if (17 == cardType) return new StockIndexCard();
        else if (122 == cardType) return new AlbumCard();
        else if (105 == cardType) return new ThemeListCard();
        else if (10 == cardType) return new TaskCard();
        else if (11 == cardType) return new SearchableChannelList();
        else if (64 == cardType) return new DocumentGroupCard();
        else if (84 == cardType) return new BookListCard2();
        else if (78 == cardType) return new ChannelSearchCard();
        else if (13 == cardType) return new PictureItem();
        else if (110 == cardType) return new TypedCard();
        else if (2013 == cardType) return new BoardRankCard();
        else if (72 == cardType) return new AuthorCard();
        else if (124 == cardType) return new SimpleCard();
        else if (58 == cardType) return new SettingsCard();
        else if (57 == cardType) return new SettingsCard();
        else if (23 == cardType) return new QAListCard();
        else if (55 == cardType) return new MedalCard();
        else if (43 == cardType) return new MixedCardParser();
        else if (76 == cardType) return new ModelCard();
        else if (35 == cardType) return new ActionCard();
        else if (102 == cardType) return new MatchCard2();
        else if (8 == cardType) return new AdvertisementCard();
        // Reached only for numbers not in the chain, such as 86 or 200; get then leaves the cache
        // unchanged.
        return null;
    }
}
