package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.NewsItem;

/**
 * Ad events: an ad of an article is reported to the app server by its id when it arrives
 * ("receive") and, with the article it belongs to, when the user taps it ("click").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class, qualifiers = "w360dp-h1400dp")
public class AdReportTest {

    @Test
    public void receivedAndTappedAdIsReported() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/ads/article_ads.json"));
        ApiServer server = new ApiServer(data);
        server.startForApp();
        try {
            Activity from = ContentMediaDriver.launchHome();
            Activity article = ContentMediaDriver.openFromFeed(from, "a6001", NewsItem.PageType.News);
            assertNotNull(ContentMediaDriver.waitForText(article, "Winter tyres fitted while you wait"));
            assertTrue(waitForReport(data, "receive", null));
            ContentMediaDriver.click(article, "Winter tyres fitted while you wait");
            assertTrue(waitForReport(data, "click", "a6001"));
        } finally {
            server.stop();
        }
    }

    /** Whether the server got the event for ad 7001 (of that article, if given), waiting up to 10 s. */
    public static boolean waitForReport(ApiData data, String event, String docId) throws InterruptedException {
        return waitForReport(data, event, docId, "7001");
    }

    /** Whether the server got the event for the given ad (of that article, if given), waiting up to 10 s. */
    public static boolean waitForReport(ApiData data, String event, String docId, String aid) throws InterruptedException {
        for (int i = 0; i < 200 && count(data, event, docId, aid) == 0; i++) {
            ContentMediaDriver.idle();
        }
        return count(data, event, docId, aid) > 0;
    }

    /** Whether the server got exactly n of the event for the ad: it waits for n (up to 10 s), then half a second more. */
    public static boolean waitForReports(ApiData data, String event, String aid, int n) throws InterruptedException {
        for (int i = 0, more = 10; i < 200 && more > 0; i++) {
            more -= count(data, event, null, aid) >= n ? 1 : 0;
            ContentMediaDriver.idle();
        }
        return count(data, event, null, aid) == n;
    }

    private static int count(ApiData data, String event, String docId, String aid) {
        int n = 0;
        synchronized (data) {
            JsonArray reports = data.root.getAsJsonArray("ad_reports");
            for (int i = 0; reports != null && i < reports.size(); i++) {
                JsonObject report = reports.get(i).getAsJsonObject();
                if (event.equals(text(report, "event")) && aid.equals(text(report, "aid"))
                        && (docId == null || docId.equals(text(report, "docId")))) {
                    n++;
                }
            }
        }
        return n;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : null;
    }
}
