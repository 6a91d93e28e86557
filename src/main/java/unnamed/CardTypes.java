package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a card's ctype to its card type code: the key of its parser in ObjectCache and the
 * NewsItem.type that CardListBuilder picks its views by.
 */
public final class CardTypes {
    private static final Map<String, Integer> codes = new HashMap<>();

    static {
        codes.put("news", 0);
        codes.put("channellist", 1);
        // A feed ad: an AdvertisementCard, drawn by the ad row of its template.
        codes.put("advertisement", 8);
        codes.put("yesnoquestion", 9);
        codes.put("picture", 13);
        codes.put("baike", 14);
        codes.put("audio", 20);
        codes.put("qalist", 22);
        codes.put("joke", 33);
        codes.put("itinerary", 34);
        codes.put("weather", 40);
        codes.put("music_card", 44);
        codes.put("video_live", 45);
        codes.put("picture_gallery", 51);
        codes.put("videolist", 64);
        codes.put("gallerylist", 65);
        codes.put("weather_push", 66);
        codes.put("fenda", 72);
        codes.put("audiolist", 73);
        // A paid audio list: AudioListCard gives it display type 49, the charge audio list card's rows.
        codes.put("chargeable_audiolist", 49);
        codes.put("hot_book_list", 84);
        codes.put("welfare_suicide", 91);
        codes.put("duanneirong", 92);
        codes.put("discover_top_tips_card", 120);
        // A hot event: a SimpleCard shown as a small-image news card (display_type 124 opens its url).
        codes.put("hot_event", 124);
        codes.put("discovery_loading_finish_card", 123);
        // A theme album of the discover tab (AlbumCard: its contents, each opening the album's list).
        codes.put("album", 122);
        // Card groups: ChannelItemClickHandler names the news lists; a governAffair_newslist's
        // children are the type 3 group's, and the footers belong to the two special topics, the
        // ad one with the ad theme header (type 7).
        codes.put("newslist", 2);
        codes.put("governAffair_newslist", 3);
        codes.put("specialTopic_newslist", 6);
        codes.put("ad_special_topic", 7);
        // Channel groups: CardSearchChannelViewHolder tells these two apart.
        codes.put("searchchannellist", 16);
        codes.put("anti_ambiguity", 28);
        // Stock quotes: StockMarketCardViewHolder loads a page for each of the two.
        codes.put("individualstock", 19);
        codes.put("individualstock2", 75);
        // Button grids: ButtonGridCard checks the buttons of these two.
        codes.put("olympic_navigation", 25);
        codes.put("movie_navigation", 26);
        // Recommended apps shown like news: AppCardLikeNewsViewHolder logs each of the two.
        codes.put("recommend_appcard_view_newslike", 57);
        codes.put("recommend_appcard_add_newslike", 58);
        // Recommended we-media channels: FeedListBuilder keeps them with the we-media cards.
        codes.put("recommend_wemediachannellist", 83);
        // Paid FM albums: AudioItem.parseAudio names them ec_audio beside the free audio.
        codes.put("ec_audio", 21);
        // A celebrity's post is a tweet (TweetItem); news lives are the news_live pushes' kind.
        codes.put("tweet", 31);
        codes.put("news_live", 103);
        // Card codes 55-121 by the same rule: the constant of the code's CardListBuilder branch in
        // lower case. 59 names none: a ButtonGridCard in its default button style and no named scene
        // is RECOMMEND_CHANNEL_LIST_TOP. Where the branch picks among constants (78 by its search
        // type, 101 and 104 by the dtype), the ctype is the first one.
        codes.put("olympic_gold_card", 55);
        codes.put("recommend_channel_list_top", 59);
        codes.put("movie_review_card", 60);
        codes.put("movie_desc_card", 62);
        codes.put("reminder_card", 63);
        codes.put("search_result_wemedia", 67);
        codes.put("novel_promotion", 68);
        codes.put("city_acitvity", 69);
        codes.put("phone_offer", 70);
        codes.put("channel_recommend", 71);
        codes.put("optional_stock", 74);
        codes.put("car_quoted_price_card", 76);
        codes.put("yidianhao_promotion_card", 77);
        codes.put("channel_subscribe", 78);
        codes.put("input_stock_card", 79);
        codes.put("we_media_card", 81);
        codes.put("we_media_navigation", 82);
        codes.put("theme_card", 87);
        codes.put("best_article_rec_card", 88);
        codes.put("interest_select_card", 89);
        codes.put("related_channel_card", 90);
        codes.put("we_media_banner", 93);
        codes.put("we_media_follow", 94);
        codes.put("themes_info", 95);
        codes.put("static_extend_card", 97);
        codes.put("kuai_xun_list", 98);
        codes.put("hot_refresh_signpost", 99);
        codes.put("da_zong", 100);
        codes.put("themechannel_article_and_picture", 101);
        codes.put("worldcup_match_lives", 102);
        codes.put("newslive_small", 104);
        codes.put("theme_center_list", 105);
        codes.put("search_wemedia_follow", 106);
        codes.put("theme_recommend_single_image", 107);
        codes.put("theme_item_list_card", 108);
        codes.put("search_kuasihou", 110);
        codes.put("discovery_gallery_pic_card", 121);
        // The code names no ctype for these: each is its card type's constant in lower case.
        codes.put("hot_search", 11);
        codes.put("forum_card", 27);
        codes.put("joke_title_card", 80);
        codes.put("amazing_comment_card", 85);
        codes.put("theme_banner", 96);
        codes.put("appcard_with_news", 56);
        codes.put("wemedia_top_channel", 2013);
        // Card codes 4-54 by the same rule; a branch that picks by dtype gives its default (or
        // first) type, the question card (46) its own wenda type, a group its header's. Where two
        // codes' branches give one name (groups 4 and 5, questions 23 and 39) the later adds a 2.
        codes.put("common_header", 4);
        codes.put("common_header2", 5);
        codes.put("testing", 10);
        codes.put("function_big_image", 12);
        codes.put("external_search", 15);
        codes.put("stock_index", 17);
        codes.put("local_58_card", 18);
        codes.put("single_qa_card", 23);
        codes.put("recommend_channel_list", 24);
        codes.put("last_refresh_pos", 29);
        codes.put("weibo_card", 30);
        codes.put("news_one_image", 32);
        codes.put("main_page_itinerary_card", 35);
        codes.put("interest_graph_card", 36);
        codes.put("live_sports_card", 37);
        codes.put("live_sports_two_card", 38);
        codes.put("single_qa_card2", 39);
        codes.put("small_weather", 41);
        codes.put("tomorrow_weather_card", 42);
        codes.put("app_recommend_check", 43);
        codes.put("wenda_card", 46);
        codes.put("editor_hot_topic", 47);
        codes.put("column_card", 48);
        codes.put("chargeable_cloumn_card", 49);
        codes.put("gallery_card", 50);
        codes.put("recommended_apps_in_horizontal", 52);
        codes.put("olympic_newslist_header", 53);
        codes.put("olympic_tally_card", 54);
    }

    /** The code for the ctype; -1, which no parser is kept under, for an unknown one. */
    public static Integer lookup(String ctype) {
        Integer code = ctype == null ? null : codes.get(ctype);
        return code == null ? -1 : code;
    }
}
