package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.NewsItem;

/**
 * App-download ads: the app ad of an article shows the app's name and a download button; a tap
 * hands the advertiser's installer link to the download service and the button turns pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class, qualifiers = "w360dp-h1400dp")
public class AdDownloadTest {

    @Test
    public void tappingTheDownloadButtonDownloadsTheApp() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/ads/download_ad.json")));
        server.startForApp();
        try {
            Activity from = ContentMediaDriver.launchHome();
            Activity article = ContentMediaDriver.openFromFeed(from, "a6001", NewsItem.PageType.News);
            assertNotNull(ContentMediaDriver.waitForText(article, "ParkFinder"));
            String download = article.getString(com.wellatro.news.R.string.ad_download_default);
            ContentMediaDriver.click(article, download);
            assertNotNull(ContentMediaDriver.waitForText(article,
                    article.getString(com.wellatro.news.R.string.ad_download_pending)));

            ShadowDownloadManager downloads = shadowOf((DownloadManager) article.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            assertEquals("http://downloads.ads.example/parkfinder.apk",
                    shadowOf(downloads.getRequest(0)).getUri().toString());
        } finally {
            server.stop();
        }
    }
}
