package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.bailiandazong.DaZongGoodsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelRecommendCardView;
import com.wellatro.news.ui.newslist.cardWidgets.gallery.GalleryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOnePicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaiXunGroupCardView;
import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieDescriptionCardView;
import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieReviewCardView;
import com.wellatro.news.ui.newslist.cardWidgets.navi.ListNaviTabCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.newslive.ZhiboPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicGoldCardView;
import com.wellatro.news.ui.newslist.cardWidgets.stock.InputStockCardView;
import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeItemListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeHorizontalSelectCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchResultWeMeidaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchWeMediaFollowCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaBannerCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaFollowCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaNavigationCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WellaTroHaoPromotionCardView;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleStockChannelPageActivity;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelBaseCardView;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.cardview.SearchResultKuaishouCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeCenterListCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialArticlePicCardView;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.ui.newthememode.ui.ThemeCenterActivity;
import com.wellatro.news.ui.worldcup.cardWidgets.WorldCupMatchLiveCardView;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import unnamed.Channel;
import unnamed.Document;

/**
 * Card codes 55 to 121: from the launcher, the home feed shows a card of each code
 * that the server names by the ctype CardTypes gives it, and a finger on the card (its text,
 * or its first clickable view where it shows no text) opens the page its code opens. A reminder
 * without its button is dropped by its parser; the movie description opens nothing; a tap on a
 * topic of the interest card picks it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCodesBTest {
    @Test
    public void cardsOfCodes55To90ShowAndOpen() throws Exception {
        showAndOpen("/feed-cards/codes-b-cards.json", "Lifeboat crew wins the county prize", new Object[][] {
                {OlympicGoldCardView.class, "46", HipuWebViewActivity.class},
                {ListNaviTabCardView.class, "Markets", SingleNormalChannelPageActivity.class},
                {MovieReviewCardView.class, "A storm worth the ticket", NewsActivity.class},
                {ReminderCardView.class, "Remind me", NormalLoginActivity.class},
                {SearchResultWeMeidaCardView.class, "Pier Notes", HipuWebViewActivity.class},
                {NewsSmallImageCardView.class, "The Lighthouse Keeper's Diary, chapter one", NewsActivity.class},
                {CityActivityCardView.class, "Old Quay", HipuWebViewActivity.class},
                {PhoneOfferCardView.class, "Price: 1999", HipuWebViewActivity.class},
                {ChannelRecommendCardView.class, "Weekend sailing tips", SingleNormalChannelPageActivity.class},
                {CarQuotedPriceCardView.class, "Wagon L", HipuWebViewActivity.class},
                {WellaTroHaoPromotionCardView.class, null, WellaTroHaoTutorialActivity.class},
                {InputStockCardView.class, "Harbour Holdings", SingleStockChannelPageActivity.class},
                {WeMediaNavigationCardView.class, "Find accounts", HipuWebViewActivity.class},
                {ThemeCardView.class, "Best remark of the week", TopicWebActivity.class},
                {BestArticleRecCardView.class, "Editors' pick: the last net maker", NewsActivity.class},
                {RelatedChannelCardView.class, "Related channel content: Harbour Birds", KeywordPageActivity.class}},
                (app, list) -> {
                    reach(app, list, MovieDescriptionCardView.class, null);
                    View topic = reach(app, list, InterestSelectCardView.class, "Topic 05");
                    topic.performClick();
                    assertTrue(topic.isSelected());
                });
    }

    @Test
    public void cardsOfCodes93To121ShowAndOpen() throws Exception {
        showAndOpen("/feed-cards/codes-b-cards2.json", "Ferry timetable changes in spring", new Object[][] {
                {WeMediaBannerCardView.class, null, HipuWebViewActivity.class},
                {WeMediaFollowCardView.class, "Follow", HipuWebViewActivity.class},
                {ThemeHorizontalSelectCardView.class, "Theme Birds", SimpleThemeChannelActivity.class},
                {StaticExtendCardView.class, null, TopicWebActivity.class},
                {KuaiXunGroupCardView.class, "Flash two: new ferry route", SingleNormalChannelPageActivity.class},
                {null, "See the hottest stories", NavibarHomeActivity.class},
                {DaZongGoodsCardView.class, "Steel", HipuWebViewActivity.class},
                {ThemeSpecialArticlePicCardView.class, "Harbour life c", SimpleThemeChannelActivity.class},
                {WorldCupMatchLiveCardView.class, "2:1", NewsActivity.class},
                {WorldCupMatchLiveCardView.class, "0:0", HipuWebViewActivity.class},
                {ZhiboPicCardView.class, "Live: the regatta finish", NewsActivity.class},
                {ThemeCenterListCardView.class, "Theme centre", ThemeCenterActivity.class},
                {ThemeCenterListCardView.class, "Theme 0", SimpleThemeChannelActivity.class},
                {SearchWeMediaFollowCardView.class, "Gull Gazette", HipuWebViewActivity.class},
                {ThemeDiscoverListCardView.class, "Album: lighthouses", SimpleThemeChannelActivity.class},
                {SearchResultKuaishouCardView.class, "Clip b", VineActivity.class},
                {DiscoveryOnePicCardView.class, null, SearchResultPageActivity.class}},
                (app, list) -> assertFalse(app.feedTexts().contains("Broken reminder card")));
    }

    /** A finger on an article of a world-cup headline theme card opens that article only, not its theme too. */
    @Test
    public void worldCupHeadlineThemeCardOpensOnlyTheArticle() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/world-cup-theme-card.json");
        try {
            View row = app.launchHome("Ferry fares stay the same next year").shownRow("Cup final kicks off at noon");
            Intent open = app.fingerTap(ContentMediaDriver.find(row, "Cup final kicks off at noon"), NewsActivity.class);
            assertEquals("w101a", open.getStringExtra("docid"));
            assertNull(ContentMediaDriver.nextStarted(app.home));
        } finally {
            app.stop();
        }
    }

    /** A movie review without a date still shows its title; only its time is left out. */
    @Test
    public void movieReviewWithoutDateShowsItsTitle() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/flash-and-review-cards.json");
        try {
            List<String> texts = app.launchHome("Ferry fares stay the same next year").feedTexts();
            assertTrue(texts.toString(), texts.contains("Quiet nights on the quay"));
        } finally {
            app.stop();
        }
    }

    /** A city event card without its header info and without pictures still shows its event. */
    @Test
    public void cityEventCardWithoutHeaderInfoShowsItsEvent() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/flash-and-review-cards.json");
        try {
            List<String> texts = app.launchHome("Ferry fares stay the same next year").feedTexts();
            assertTrue(texts.toString(), texts.contains("East Pier"));
        } finally {
            app.stop();
        }
    }

    /** A city event card shows its event's title. */
    @Test
    public void cityEventCardShowsItsEventTitle() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/flash-and-review-cards.json");
        try {
            List<String> texts = app.launchHome("Ferry fares stay the same next year").feedTexts();
            assertTrue(texts.toString(), texts.contains("Fireworks over the harbour"));
        } finally {
            app.stop();
        }
    }

    /** Matches not yet started, whose scores the server gives as "-", show in the sports card. */
    @Test
    public void sportsCardShowsMatchesNotYetStarted() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/pending-match-scores.json");
        try {
            List<String> texts = app.launchHome("Harbour pool keeps its winter lanes").feedTexts();
            assertTrue(texts.toString(), texts.containsAll(List.of("Slipway Rangers", "Marina Town", "Last story of the morning")));
        } finally {
            app.stop();
        }
    }

    /**
     * The we-media promotion card (code 77) shows its title and its title picture, not
     * only their space.
     */
    @Test
    public void promotionCardShowsItsTitleAndTitlePicture() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/codes-b-cards.json");
        try {
            String first = "Lifeboat crew wins the county prize";
            ListView list = (ListView) app.launchHome(first).shownRow(first).getParent();
            View card = reach(app, list, WellaTroHaoPromotionCardView.class, null);
            while (!(card instanceof WellaTroHaoPromotionCardView)) {
                card = (View) card.getParent();
            }
            assertTrue(ContentMediaDriver.texts(card).toString(), ContentMediaDriver.texts(card).contains("Write for the harbour"));
            assertTrue(card.findViewById(R.id.promotion_image_title).isShown());
        } finally {
            app.stop();
        }
    }

    /**
     * Code 108: each theme cell caps its name's width after every layout, which asks for another
     * layout (ThemeItemListCardItemView), so while the card shows a frame follows a frame and the
     * main thread never idles: the card is reached and tapped with the clock moving on a frame at
     * a time, as on a device. A finger on a theme opens its channel; a theme without a type is
     * left out.
     */
    @Test
    public void themeItemListCardShowsAndOpensItsTheme() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/theme-item-list-card.json");
        try {
            ListView list = (ListView) app.launchHome("Sea glass").shownRow("Ferry timetable changes in spring").getParent();
            assertFalse(app.feedTexts().contains("Broken theme"));
            int position = 0;
            while (!(list.getAdapter().getView(position, null, list) instanceof ThemeItemListCardView)) {
                position++;
            }
            // the user waits until the app takes a tap again (an earlier test's tap may hold its guard)
            ContentMediaDriver.waitOutClickGuardByFrames();
            // dragged until the card's foot meets the list's: the card is taller than the list here
            list.setSelectionFromTop(position, 0);
            ContentMediaDriver.idleFrames();
            // the list's shown part: a refresh tip may still hold its foot below the window
            Rect shown = new Rect();
            list.getLocalVisibleRect(shown);
            list.setSelectionFromTop(position, shown.bottom - list.getChildAt(position - list.getFirstVisiblePosition()).getHeight());
            ContentMediaDriver.idleFrames();
            View theme = ContentMediaDriver.find(list.getChildAt(position - list.getFirstVisiblePosition()), "Sea glass");
            // wholly in the list, so the tap drags (and idles) no more
            assertTrue(theme.getGlobalVisibleRect(shown) && shown.height() == theme.getHeight());
            app.fingerTap(theme);
            Intent next = ContentMediaDriver.nextStarted(app.home, ContentMediaDriver::idleFrames);
            assertEquals(SimpleThemeChannelActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
            assertEquals("t_glass", ((Channel) next.getSerializableExtra("channel")).fromId);
        } finally {
            app.stop();
        }
    }

    /**
     * The rows of cards 24, 76 and 100 lie one under another, so a finger on each
     * row opens that row's own page (not the last row's).
     */
    @Test
    public void eachRowOfCards24_76And100OpensItsOwnPage() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/card-rows-pictures.json");
        try {
            app.launchHome("Mountain huts open for the season");
            for (String[] row : new String[][] {{"Rock Climbing", null}, {"Glacier Walks", null},
                    {"Crawler 4x4", "cars/crawler.html"}, {"Camper Van", "cars/van.html"},
                    {"Timber", "trade/timber.html"}, {"Wool", "trade/wool.html"}}) {
                View text = ContentMediaDriver.find(app.shownRow(row[0]), row[0]);
                Intent open = app.fingerTap(text, row[1] == null ? KeywordPageActivity.class : HipuWebViewActivity.class);
                assertEquals(row[0], row[1] == null ? row[0] : row[1],
                        row[1] == null ? ((Document) open.getSerializableExtra("keyword_data")).keyword : open.getStringExtra("url"));
            }
        } finally {
            app.stop();
        }
    }

    /**
     * With no picture loaded, a two-picture gallery's pictures, the
     * pictures and captions of a code 50 gallery and the app card's icon and add button take their
     * size; a finger on the add button takes the user to the app's group on the home page.
     */
    @Test
    public void picturesCaptionsAndAppButtonTakeTheirSize() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/card-rows-pictures.json");
        try {
            View gallery = app.launchHome("Mountain huts open for the season").shownRow("Two faces of the north ridge");
            assertSized(gallery.findViewById(R.id.image_one), gallery.findViewById(R.id.image_two));
            // a gallery makes its pages once in the window
            View page = reach(app, (ListView) gallery.getParent(), GalleryCardView.class, "First snow on the pass");
            assertSized(page.findViewById(R.id.image), page.findViewById(R.id.title));
            View card = app.shownRow("Trail Maps");
            assertSized(card.findViewById(R.id.app_image));
            Intent home = app.fingerTap(ContentMediaDriver.find(card, "Add"), NavibarHomeActivity.class);
            assertEquals("g_trails", home.getStringExtra("group_id"));
        } finally {
            app.stop();
        }
    }

    /**
     * The two-picture, three-picture and one-left-two-right gallery cards show
     * their own pictures once, with no extra news picture above them; the multi-image news card
     * shows its three pictures without one and the app-with-news card keeps its news picture.
     * The one-left-two-right gallery shows its picture count once.
     */
    @Test
    public void galleryCardsShowTheirPicturesOnce() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/card-rows-pictures.json");
        try {
            app.launchHome("Mountain huts open for the season");
            int[] three = {R.id.news_img1, R.id.news_img2, R.id.news_img3};
            for (Object[] card : new Object[][] {{"Two faces of the north ridge", new int[] {R.id.image_one, R.id.image_two}},
                    {"Three lakes below the pass", three}, {"The old mill in three frames", three},
                    {"Three huts reopen after the storm", three}}) {
                View row = app.shownRow((String) card[0]);
                for (int id : (int[]) card[1]) {
                    assertSized(row.findViewById(id));
                }
                View extra = row.findViewById(R.id.news_image);
                assertTrue(card[0] + " " + extra, extra == null || !extra.isShown());
            }
            assertTrue(app.shownRow("Trail Maps").findViewById(R.id.news_image).isShown());
            assertEquals(1, Collections.frequency(ContentMediaDriver.texts(app.shownRow("The old mill in three frames")),
                    "Picture gallery unit: 3"));
        } finally {
            app.stop();
        }
    }

    /**
     * Each theme news card (dtypes 96, 97, 98) binds its own views: its summary
     * shows or hides, a 96 without a title shows its summary in the title's place and no picture,
     * a 97 its picture, a 98 its three pictures and no picture block below three; the large font
     * picked in an article rebinds the shown cards at the theme's title size for it (19 sp).
     */
    @Test
    public void themeNewsCardsShowTheirSummariesAndPictures() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/theme-news-cards.json");
        try {
            String first = "Harbour pool reopens after repairs";
            app.launchHome(first);
            int[] three = {R.id.news_img1, R.id.news_img2, R.id.news_img3};
            // each card: the text in its title's place, its summary (null: none), pictures shown, pictures hidden
            Object[][] cards = {{"Tide tables for the week", "High water at seven each morning", new int[0], new int[] {R.id.news_image}},
                    {"Fog expected along the shore tonight", null, new int[0], new int[0]},
                    {"Ferry fares stay the same", null, new int[0], new int[0]},
                    {"Seal pups on the sandbank", "Keep fifty metres away", new int[] {R.id.news_image}, new int[0]},
                    {"New benches on the promenade", "Twelve oak benches", new int[0], new int[] {R.id.news_image}},
                    {"Three views of the harbour light", "Taken at dawn", three, new int[0]},
                    {"Two boats at the quay", "Both back from the fishing grounds", new int[0], new int[] {R.id.three_image}}};
            for (Object[] card : cards) {
                assertThemeCard(app.shownRow((String) card[0]), cards);
            }
            // the reader picks the large font in an article's more sheet; the shown cards follow it
            View top = app.shownRow(first);
            ListView list = (ListView) top.getParent();
            app.fingerTap(ContentMediaDriver.find(top, first));
            NewsActivity article = (NewsActivity) ContentMediaDriver.startNext(app.home);
            ContentMediaDriver.fingerTap(article.findViewById(R.id.more_button), 8);
            View sheet = ContentMediaDriver.sheetOf(article);
            ContentMediaDriver.press(sheet, "\u8c03\u6574\u5b57\u4f53");
            ContentMediaDriver.fingerTap(sheet.findViewById(R.id.font_large), 8);
            int themed = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof ThemeChannelBaseCardView) {
                    TextView title = list.getChildAt(i).findViewById(R.id.news_title);
                    assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, title.getResources().getDisplayMetrics()),
                            title.getTextSize(), 0.01f);
                    assertThemeCard(list.getChildAt(i), cards);
                    themed++;
                }
            }
            assertTrue(themed >= 3);
        } finally {
            app.stop();
        }
    }

    /** The card the row's title names (cards as above): its summary and pictures show or hide as it says. */
    private static void assertThemeCard(View row, Object[][] cards) {
        String title = ((TextView) row.findViewById(R.id.news_title)).getText().toString();
        Object[] card = Arrays.stream(cards).filter(c -> c[0].equals(title)).findFirst().orElseThrow(() -> new AssertionError(title));
        TextView summary = row.findViewById(R.id.news_summary);
        assertEquals(title + " summary", card[1], summary.isShown() ? summary.getText().toString() : null);
        assertSized(Arrays.stream((int[]) card[2]).mapToObj(row::findViewById).toArray(View[]::new));
        for (int id : (int[]) card[3]) {
            View hidden = row.findViewById(id);
            assertTrue(title + " " + hidden, hidden == null || !hidden.isShown());
        }
    }

    private static void assertSized(View... views) {
        for (View view : views) {
            assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(), view.isShown() && view.getWidth() >= 10 && view.getHeight() >= 10);
        }
    }

    /** A finger that lands on the code 59 navigation row and drags up moves the feed with it. */
    @Test
    public void feedDragsFromTheNavigationRow() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/codes-b-cards.json");
        // a finger puts a phone's window in touch mode (the host's stay out of it: HotThemesTest)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        try {
            String first = "Lifeboat crew wins the county prize";
            ListView list = (ListView) app.launchHome(first).shownRow(first).getParent();
            View markets = reach(app, list, ListNaviTabCardView.class, "Markets");
            // the user waits for a refresh's tip to slide away (it stays 2 s)
            for (int i = 0; i < 60; i++) {
                ContentMediaDriver.idleFrames();
            }
            int[] before = new int[2];
            markets.getLocationInWindow(before);
            Rect shown = new Rect();
            markets.getGlobalVisibleRect(shown);
            float x = shown.exactCenterX();
            float y = shown.exactCenterY();
            ContentMediaDriver.fingerDrag(app.home.getWindow().getDecorView(), 50, new float[] {x, y},
                    new float[] {x, y - 40}, new float[] {x, y - 80}, new float[] {x, y - 120}, new float[] {x, y - 120},
                    new float[] {x, y - 120});
            ContentMediaDriver.idleFrames();
            int[] after = new int[2];
            markets.getLocationInWindow(after);
            assertTrue(before[1] + " -> " + after[1], after[1] <= before[1] - 100);
        } finally {
            app.stop();
        }
    }

    /**
     * On the home's first tab a finger dragged to the right, across most of the
     * window, on a feed row or on the scrolled code 59 strip leaves the home open and the feed where
     * it was; the strip scrolls with the finger either way.
     */
    @Test
    public void sidewaysDragsScrollTheStripAndLeaveTheHomeOpen() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/home-side-drags.json");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        try {
            ListNaviTabCardView strip = (ListNaviTabCardView) app.launchHome("Harbour wall repairs start on Monday").shownRow("Ferries");
            // the user waits for a refresh's tip to slide away (it stays 2 s)
            for (int i = 0; i < 60; i++) {
                ContentMediaDriver.idleFrames();
            }
            ListView list = (ListView) strip.getParent();
            View row = list.getChildAt(list.indexOfChild(strip) + 1);
            int[] rowAt = new int[2];
            row.getLocationInWindow(rowAt);
            dragSideways(app, strip, 0.9f, 0.1f);
            int scrolled = strip.computeHorizontalScrollOffset();
            assertTrue("left drag " + scrolled, scrolled > 0);
            dragSideways(app, strip, 0.1f, 0.9f);
            assertEquals("right drag from " + scrolled, 0, strip.computeHorizontalScrollOffset());
            dragSideways(app, row, 0.1f, 0.9f);
            int[] after = new int[2];
            row.getLocationInWindow(after);
            assertFalse(app.home.isFinishing());
            assertEquals(rowAt[0] + "," + rowAt[1], after[0] + "," + after[1]);
        } finally {
            app.stop();
        }
    }

    /**
     * A finger drags across the shown middle of the view, from one part of its width to another,
     * rests and lifts; the window then draws frames (a release settles as the window draws).
     */
    private static void dragSideways(FeedCardsDriver app, View view, float from, float to) throws InterruptedException {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float[][] points = new float[12][];
        for (int i = 0; i < points.length; i++) {
            points[i] = new float[] {shown.left + shown.width() * (from + (to - from) * Math.min(i, 9) / 9f), shown.exactCenterY()};
        }
        View window = app.home.getWindow().getDecorView();
        ContentMediaDriver.fingerDrag(window, 50, points);
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            window.draw(canvas);
            ContentMediaDriver.idleFrames();
        }
    }

    private interface Then {
        void check(FeedCardsDriver app, ListView list) throws Exception;
    }

    /**
     * Serves the feed, starts the app and taps each row's card. Each row: the card's view type
     * (null: the row showing the text), the text to tap (null: the card's first clickable view),
     * the page the tap opens.
     */
    private static void showAndOpen(String feed, String first, Object[][] rows, Then then) throws Exception {
        FeedCardsDriver app = new FeedCardsDriver(feed);
        try {
            ListView list = (ListView) app.launchHome(first).shownRow(first).getParent();
            for (Object[] row : rows) {
                String label = row[0] == null ? (String) row[1] : ((Class<?>) row[0]).getSimpleName();
                View target = reach(app, list, (Class<?>) row[0], (String) row[1]);
                ContentMediaDriver.waitOutClickGuard();
                target.performClick();
                Intent next = null;
                for (int i = 0; i < 20 && next == null; i++) {
                    ContentMediaDriver.idle();
                    next = shadowOf(app.home).getNextStartedActivity();
                    next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                assertEquals(label, ((Class<?>) row[2]).getName(), next == null ? null : next.getComponent().getClassName());
            }
            then.check(app, list);
        } finally {
            app.stop();
        }
    }

    /**
     * Scrolls the list as a finger does until the card's text (or, for a card without text, its
     * first clickable view) is at the top of the list, and returns the view a finger there lands
     * on: the nearest clickable one, which lies in the window with a finger's size.
     */
    private static View reach(FeedCardsDriver app, ListView list, Class<?> type, String text) throws InterruptedException {
        int position = type == null ? list.getPositionForView(app.shownRow(text)) : 0;
        while (type != null && !type.isInstance(list.getAdapter().getView(position, null, list))) {
            position++;
        }
        View target = null;
        for (int top = 0, pass = 0; pass < 2; pass++) {
            list.setSelectionFromTop(position, top);
            for (int i = 0; i < 10; i++) {
                ContentMediaDriver.idle();
            }
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            target = text == null ? firstClickable(row) : ContentMediaDriver.find(row, text);
            for (View v = target; v != row; v = (View) v.getParent()) {
                top -= v.getTop();
            }
        }
        while (!target.isClickable() && !(target.getParent() instanceof ListView)) {
            target = (View) target.getParent();
        }
        Rect shown = new Rect();
        View window = app.home.getWindow().getDecorView();
        assertTrue(type + " " + text, target.isShown() && target.getGlobalVisibleRect(shown));
        assertTrue(type + " " + text + " " + shown, shown.width() >= 24 && shown.height() >= 24
                && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(shown));
        return target;
    }

    private static View firstClickable(View view) {
        if (view.getVisibility() != View.VISIBLE || view.isClickable()) {
            return view.getVisibility() == View.VISIBLE ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
