package unnamed;

/**
 * One row of the news list: the kind of card view to draw and the card it shows.
 */
public class CardItem {

    /** The kinds of rows; ad rows carry the ad template number they draw. */
    public enum CardType {
        AD_SUBSCRIBE,
        AD_THEME_HEADER,
        AD_TP_10(10),
        // The other ad templates that AdListViewBinder lays out.
        AD_TP_3(3), AD_TP_4(4), AD_TP_5(5), AD_TP_7(7), AD_TP_8(8), AD_TP_9(9), AD_TP_11(11), AD_TP_13(13),
        AD_TP_15(15), AD_TP_19(19), AD_TP_20(20), AD_TP_21(21), AD_TP_23(23), AD_TP_25(25), AD_TP_26(26), AD_TP_29(29),
        AD_TP_30(30), AD_TP_31(31), AD_TP_33(33), AD_TP_37(37), AD_TP_39(39), AD_TP_40(40), AD_TP_41(41), AD_TP_43(43),
        AD_TP_44(44), AD_TP_45(45), AD_TP_46(46), AD_TP_49(49), AD_TP_53(53), AD_TP_56(56), AD_TP_59(59), AD_TP_63(63),
        AD_TP_70(70), AD_TP_203(203), AD_TP_207(207), AD_TP_220(220), AD_TP_221(221), AD_TP_241(241),
        AMAZING_COMMENT_CARD,
        APPCARD_LIKE_NEWS,
        APPCARD_WITH_NEWS,
        APP_RECOMMEND_CHECK,
        APP_RECOMMEND_CHECK_WITH_RED_ICON,
        APP_RECOMMEND_FOUR_IMAGE_CARD,
        APP_RECOMMEND_ONE_IMAGE_CARD,
        AUDIO,
        AUDIO_FM_PAY,
        AUDIO_FM_PAY_LIKE_FREE,
        AUDIO_LIST,
        BAIKE,
        BEST_ARTICLE_REC_CARD,
        CARD_UNKNOWN,
        CAR_QUOTED_PRICE_CARD,
        CHANNEL_RECOMMEND,
        CHANNEL_SUBSCRIBE,
        CHARGEABLE_CLOUMN_CARD,
        CITY_ACITVITY,
        COLUMN_CARD,
        COMMON_FOOTER,
        COMMON_HEADER,
        DA_ZONG,
        DISCOVERY_COLLECTION_LOAD_FINISH,
        DISCOVERY_DISCOVERY_ONE_THEME_MULTI_CARD,
        DISCOVERY_DISCOVERY_ONE_THEME_ONE_CARD,
        DISCOVERY_GALLERY_PIC_CARD,
        EDITOR_HOT_TOPIC,
        EDITOR_SPECIAL,
        EXTERNAL_SEARCH,
        FENDA_CARD,
        FOCUS_IMAGE_NEWS_CARD,
        FORUM_CARD,
        FUNCTION_BIG_IMAGE,
        FUNCTION_SMALL_IMAGE,
        FUNC_BANNER_BIG_IMG,
        FUNC_RICH_BIG_IMG,
        FUNC_RICH_SMALL_IMG,
        GALLERY_CARD,
        GALLERY_CARD2,
        GO_CHINA_CARD,
        GROUP_APP_HEADER,
        GROUP_HEADER,
        HIT_MOVIE_CARD,
        HOT_BOOKS,
        HOT_EVENT,
        HOT_REFRESH_SIGNPOST,
        HOT_SEARCH,
        INPUT_STOCK_CARD,
        INTEREST_GRAPH_CARD,
        INTEREST_SELECT_CARD,
        ITINERARY_CARD,
        JIKE_NEWS_CARD,
        JIKE_PIC_CARD,
        JOKE,
        JOKE_GIF,
        JOKE_TITLE_CARD,
        JOKE_WITH_MULTI_PIC,
        JOKE_WITH_PIC,
        KEYWORD_SUBSCRIBE,
        KUAI_XUN_INTERNET_FLASH,
        KUAI_XUN_LIST,
        LAST_REFRESH_POS,
        LIVE_SPORTS_CARD,
        LIVE_SPORTS_TWO_CARD,
        LOCAL_58_CARD,
        MAIN_PAGE_ITINERARY_CARD,
        MOVIE_DESC_CARD,
        MOVIE_REVIEW_CARD,
        MUSIC_ITEM_CARD,
        NEWSLIVE_BIG,
        NEWSLIVE_SMALL,
        NEWS_1_LEFT_BIG_IMAGE,
        NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE,
        NEWS_2_EQUAL_SIZE_IMAGE,
        NEWS_3_EQUAL_SIZE_IMAGE,
        NEWS_BIG_IMAGE,
        NEWS_MULTI_IMAGE,
        NEWS_NO_IMAGE,
        NEWS_ONE_IMAGE,
        NEWS_SMALL_FONT,
        NOVEL_PROMOTION,
        OLYMPIC_GOLD_CARD,
        OLYMPIC_NEWSLIST_HEADER,
        OLYMPIC_TALLY_CARD,
        ONLY_TITLE_HEADER,
        OPTIONAL_STOCK,
        PHONE_OFFER,
        PICTURE,
        PICTURE_GALLERY_1_ABOVE_2_BOTTOM,
        PICTURE_GALLERY_1_LEFT_2_RIGHT,
        PICTURE_GALLERY_1_PICTURE,
        PICTURE_GALLERY_2_ABOVE_1_BOTTOM,
        PICTURE_GALLERY_2_PICTURES,
        PICTURE_GALLERY_3_EQUAL_SIZE_PICTURES,
        PICTURE_GALLERY_4_PICTURES,
        PICTURE_GALLERY_HOMEBOY_PICTURES,
        PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE,
        PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE,
        PICTURE_GALLERY_THEME_CHANNEL_BIG_PICTURE,
        PK,
        PUSH_WEATHER_CARD,
        RECOMMENDED_APPS_IN_HORIZONTAL,
        RECOMMEND_CHANNEL_LIST,
        RECOMMEND_CHANNEL_LIST_TOP,
        RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE,
        RECOMMEND_IMAGE_CHANNEL_LIST_TOP,
        REC_CHANNEL,
        RELATED_CHANNEL_CARD,
        REMINDER_CARD,
        SEARCH_CHANNEL_LIST,
        SEARCH_KUASIHOU,
        SEARCH_RESULT_WEMEDIA,
        SEARCH_WEMEDIA_FOLLOW,
        SECTION_DIVIDER,
        SINGLE_QA_CARD,
        SMALL_WEATHER,
        STATIC_EXTEND_CARD,
        STOCK_INDEX,
        STOCK_INDEX_NEW,
        STOCK_MARKET,
        SUICIDE_HELP_CARD,
        TESTING,
        THEMECHANNEL_ARTICLE_AND_PICTURE,
        THEMECHANNEL_COMPLEX_GRAPHIC,
        THEMECHANNEL_JOKE_AND_BEAUTY,
        THEMECHANNEL_KUAISHOU_VIDEO,
        THEMECHANNEL_SQUARE,
        THEMES_INFO,
        THEME_BANNER,
        THEME_CARD,
        THEME_CENTER_LIST,
        THEME_CHANNEL_HEADER,
        THEME_CHANNEL_MULTI_CARD,
        THEME_CHANNEL_NO_IMAGE,
        THEME_CHANNEL_SMALL_IMAGE,
        THEME_CHANNEL_VIDEO,
        THEME_DESCOVER_TIP_CARD,
        THEME_ITEM_LIST_CARD,
        THEME_LIST_HEADER,
        THEME_RECOMMEND_SINGLE_IMAGE,
        TOMORROW_WEATHER_CARD,
        VIDEO_BEAUTY,
        VIDEO_JIKE,
        VIDEO_KUAISHOU,
        VIDEO_LIVE_FLOW,
        VIDEO_LIVE_LARGE,
        VIDEO_LIVE_SMALL,
        VIDEO_TOPIC,
        WEATHER_CARD,
        WEIBO_CARD,
        WEIBO_PIC_CARD,
        WEMEDIA_HEADER_VIEW,
        WEMEDIA_TOP_CHANNEL,
        WENDA_CARD,
        WENDA_ZHIHU_MULTIPIC_CARD,
        WENDA_ZHIHU_MULTIPIC_CARD2,
        WE_MEDIA_BANNER,
        WE_MEDIA_CARD,
        WE_MEDIA_FOLLOW,
        WE_MEDIA_JOKE,
        WE_MEDIA_NAVIGATION,
        WORLDCUP_MATCH_LIVES,
        WORLDCUP_VIDEO,
        YIDIANHAO_PROMOTION_CARD,
        YIDIANHAO_RECOMMNED,
        YO_BIG_NEWS,
        YO_GALLERY;

        public final int value;

        CardType() {
            this(-1);
        }

        CardType(int value) {
            this.value = value;
        }

        /** Whether rows of this kind draw an ad template. */
        public boolean isAdCard() {
            return value >= 0;
        }

        public static boolean isValidTemplate(int template) {
            return fromTemplate(template) != CARD_UNKNOWN;
        }

        /** The ad row drawing the given template, or CARD_UNKNOWN. */
        public static CardType fromTemplate(int template) {
            for (CardType type : values()) {
                if (type.value == template && type.value >= 0) {
                    return type;
                }
            }
            return CARD_UNKNOWN;
        }
    }

    public CardType type;
    public NewsItem data;
    /** Set on the first row after the last-refresh mark. */
    public boolean marked;
    public boolean first;
    public boolean isLast;
    /** Set for a row that follows a header or divider (or starts the list), so it draws none. */
    public boolean hideDivider;

    public CardItem(CardType type, NewsItem data) {
        this.type = type;
        this.data = data;
    }

    public void setDivider(boolean hide) {
        hideDivider = hide;
    }
}
