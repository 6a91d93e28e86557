package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * An ad in the channel's news list (ctype "advertisement") shows as an ad card between the news
 * of the home feed; the server hears that it was seen ("view") and, when the user taps it, one "click".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FeedAdTest {

    @Test
    public void adOfTheNewsListShowsInTheHomeFeedAndIsReported() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/ads/feed_ad.json"));
        ApiServer server = new ApiServer(data);
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "School choir wins the regional contest"));
            assertNotNull(ContentMediaDriver.waitForText(home, "Fresh bread delivered before breakfast"));
            assertNotNull(ContentMediaDriver.waitForText(home, "Corner Bakery"));
            assertTrue(AdReportTest.waitForReport(data, "view", null));
            ContentMediaDriver.click(home, "Fresh bread delivered before breakfast");
            assertTrue(AdReportTest.waitForReports(data, "click", "7001", 1));
        } finally {
            server.stop();
        }
    }
}
