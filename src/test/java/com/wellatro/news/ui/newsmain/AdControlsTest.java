package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.wellatro.ad.ui.feed.AdBaseCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.NewsItem;

/**
 * J69, issue 45: an article's activity ad opens its page from a tap on its button's word (the bar
 * that holds it), reported as "landing_page"; a feed ad's dislike toggle shows on its card and a
 * finger on it opens the dislike menu, whose reason reaches the server ("dislike").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class, qualifiers = "w360dp-h1400dp")
public class AdControlsTest {

    @Test
    public void articleActivityBarAndFeedAdDislikeRunTheirHandlers() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/ads/ad_controls.json"));
        ApiServer server = new ApiServer(data);
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            View card = ContentMediaDriver.waitForText(home, "Kayaks for hire on the east beach");

            Activity article = ContentMediaDriver.openFromFeed(home, "c4501", NewsItem.PageType.News);
            View button = ContentMediaDriver.waitForText(article, "Book a seat");
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
            ContentMediaDriver.click(article, "Book a seat");
            assertTrue(AdReportTest.waitForReport(data, "landing_page", null));

            while (!(card instanceof AdBaseCardView)) {
                card = (View) card.getParent();
            }
            String dislike = home.getString(com.wellatro.news.R.string.placeholder_dislike);
            View toggle = ContentMediaDriver.find(card, dislike);
            assertTrue(toggle.getWidth() > 0 && toggle.getHeight() > 0);
            ContentMediaDriver.tap(card, dislike);
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ContentMediaDriver.tap(menu, home.getString(com.wellatro.news.R.string.dislike_reason_general));
            assertTrue(AdReportTest.waitForReport(data, "dislike", null));
        } finally {
            server.stop();
        }
    }
}
