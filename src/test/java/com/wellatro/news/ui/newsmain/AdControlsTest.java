package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * A feed ad's template 8 subtitle opens its link in the app's web page (one
 * the server gave no link the ad's own), a template 11 ad's activity entry and an article's
 * activity ad (its button's bar) open the ad's page, each tap reported once; a feed ad's dislike toggle
 * opens the dislike menu, whose reason reaches the server ("dislike"), and the ad leaves the feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class, qualifiers = "w360dp-h1400dp")
public class AdControlsTest {

    @Test
    public void adLinksOpenTheirPagesAndADislikedAdLeavesTheFeed() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/ads/ad_controls.json"));
        ApiServer server = new ApiServer(data);
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            View card = ContentMediaDriver.waitForText(home, "Kayaks for hire on the east beach");

            assertEquals("http://ads.example/grill/menu", openPage(home, "Spring menu"));
            assertTrue(AdReportTest.waitForReports(data, "click", "7008", 1));
            assertEquals("http://ads.example/grill/wines", openPage(home, "Wine list"));
            assertTrue(AdReportTest.waitForReports(data, "click", "7008", 2));
            // The server sent no link for the third subtitle: it opens the ad's own page.
            assertEquals("http://ads.example/grill", openPage(home, "Opening hours"));
            assertTrue(AdReportTest.waitForReports(data, "click", "7008", 3));
            assertEquals("http://ads.example/tasting", openPage(home, "Join the tasting"));
            assertTrue(AdReportTest.waitForReport(data, "click", null, "7011"));

            tap(home, "Lighthouse opens its stairs to visitors");
            Activity article = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(article, "Book a seat"));
            // The ad is in the comment list under the article: a finger drags the page up to it.
            FeedListsDriver.gesture(article.getWindow().getDecorView(),
                    new float[] {180, 1200}, new float[] {180, 1100}, new float[] {180, 700}, new float[] {180, 700});
            assertEquals("http://ads.example/cruise", openPage(article, "Book a seat"));
            assertTrue(AdReportTest.waitForReport(data, "landing_page", null));
            assertTrue(AdReportTest.waitForReports(data, "click", "7001", 1));

            while (!(card instanceof AdBaseCardView)) {
                card = (View) card.getParent();
            }
            ContentMediaDriver.press(card, home.getString(com.wellatro.news.R.string.placeholder_dislike));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ContentMediaDriver.press(menu, home.getString(com.wellatro.news.R.string.dislike_reason_general));
            assertTrue(AdReportTest.waitForReport(data, "dislike", null));
            // The feed reloads after the slide-out: wait for the reloaded list, without the ad.
            for (int i = 0; i < 250 && (ContentMediaDriver.find(home, "Kayaks for hire on the east beach") != null
                    || ContentMediaDriver.find(home, "Lighthouse opens its stairs to visitors") == null); i++) {
                ContentMediaDriver.idleFrames();
            }
            assertNull(ContentMediaDriver.find(home, "Kayaks for hire on the east beach"));
            assertNotNull(ContentMediaDriver.find(home, "Lighthouse opens its stairs to visitors"));
        } finally {
            server.stop();
        }
    }

    /** A finger on the view that shows the text: its clickable parent, inside the window with a few px each way. */
    private static void tap(Activity from, String text) throws InterruptedException {
        View target = ContentMediaDriver.waitForText(from, text);
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        Rect shown = new Rect();
        assertTrue(text, target.getGlobalVisibleRect(shown) && shown.width() >= 3 && shown.height() >= 3);
        ContentMediaDriver.click(from, text);
    }

    /** Taps the text (see tap), which opens the app's web page; returns the url the page loads. */
    private static String openPage(Activity from, String text) throws Exception {
        tap(from, text);
        Activity page = ContentMediaDriver.startNext(from);
        assertEquals(HipuWebViewActivity.class, page.getClass());
        return shadowOf(FavoriteArticleTest.webView(page.getWindow().getDecorView())).getLastLoadedUrl();
    }
}
