package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.ad.ui.feed.AdBaseCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.Router;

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

    /** A tap on the activity entry of an ad with a form link opens the form in the ad's web page. */
    @Test
    public void activityEntryOfAFormAdOpensTheForm() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/ads/feed_form_ad.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Choir auditions at the chapel"));
            // The router keeps the application of the first test in this JVM (a later start leaves it).
            Router.init(RuntimeEnvironment.getApplication());
            ContentMediaDriver.click(home, "Sign up to sing");
            Intent page = ContentMediaDriver.nextStarted(home);
            assertNotNull(page);
            assertEquals("http://ads.example/choir/form", page.getStringExtra("url"));
        } finally {
            server.stop();
        }
    }

    /**
     * The user scrolls the feed down from an app ad with a large picture to one without:
     * the list reuses the first ad's card, which then shows no large picture.
     */
    @Test
    public void aReusedAppAdCardDropsTheLargePictureOfTheAdBefore() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/ads/feed_app_ads.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            View first = card(ContentMediaDriver.waitForText(home, "Kites for the dune wind"));
            assertEquals(View.VISIBLE, first.findViewById(com.wellatro.ad.R.id.large_image).getVisibility());
            View list = first;
            while (!(list instanceof ListView)) {
                list = (View) list.getParent();
            }
            View feed = list;
            View second = card(ContentMediaDriver.dragIntoWindow(feed,
                    () -> ContentMediaDriver.find(feed, "Clock repairs while you wait"), 10));
            assertSame(first, second);
            assertEquals(View.GONE, second.findViewById(com.wellatro.ad.R.id.large_image).getVisibility());
        } finally {
            server.stop();
        }
    }

    private static View card(TextView text) {
        View card = text;
        while (!(card instanceof AdBaseCardView)) {
            card = (View) card.getParent();
        }
        return card;
    }
}
