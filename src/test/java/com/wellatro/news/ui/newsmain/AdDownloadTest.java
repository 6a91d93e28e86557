package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * App-download ads: the app ad of an article, or of the home feed, shows the app's name and a download button; a tap
 * hands the advertiser's installer link to the system's download service and the button turns
 * pending, then follows the download's progress; once it is done, a tap installs the app. The
 * test plays the download service's part (ShadowDownloadManager): its progress and the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class, qualifiers = "w360dp-h1400dp")
public class AdDownloadTest {

    @Test
    public void tappingTheDownloadButtonDownloadsTheApp() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/ads/download_ad.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Night market returns to the old square"));
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Night market returns to the old square");
            Activity article = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(article, "ParkFinder"));
            // The ad lies under the article, below the window: a finger drag brings its button up.
            ContentMediaDriver.dragIntoWindow(article, ContentMediaDriver.find(article,
                    article.getString(com.wellatro.news.R.string.ad_download_default)));
            assertInstalls(article, "http://downloads.ads.example/parkfinder.apk", true);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theHomeFeedsAppAdDownloadsTheApp() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/ads/feed_download_ad.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            // The home screen binds the audio service a few seconds in: the waits below may reach it.
            ContentMediaDriver.bindAudioService();
            assertNotNull(ContentMediaDriver.waitForText(home, "Tide tables for every beach, offline"));
            assertInstalls(home, "http://downloads.ads.example/tidewatch.apk", false);
        } finally {
            server.stop();
        }
    }

    /**
     * Taps the screen's download button and plays the download service through the download of
     * the link to its end: the button follows it and, at the end, installs the app. The first tap
     * lands by finger, or as a click on the home feed's row (under a finger there Robolectric's
     * looper never comes to rest; not looked into).
     */
    private static void assertInstalls(Activity article, String link, boolean finger) throws Exception {
        String download = article.getString(com.wellatro.news.R.string.ad_download_default);
        // A device's download service numbers downloads from 1 (the app takes 0 for none), the
        // shadow from 0: an earlier download of another app takes that.
        DownloadManager system = (DownloadManager) article.getSystemService(Context.DOWNLOAD_SERVICE);
        system.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://files.example/other.zip")));
        if (finger) {
            ContentMediaDriver.press(article.getWindow().getDecorView(), download);
        } else {
            ContentMediaDriver.click(article, download);
        }
        assertNotNull(ContentMediaDriver.waitForText(article,
                article.getString(com.wellatro.news.R.string.ad_download_pending)));

        ShadowDownloadManager downloads = shadowOf(system);
        assertEquals(2, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest service = shadowOf(downloads.getRequest(1));
        assertEquals(link, service.getUri().toString());

        service.setTotalSize(2000);
        service.setBytesSoFar(800);
        service.setStatus(DownloadManager.STATUS_RUNNING);
        assertNotNull(waitForDownloadText(article, "40%"));

        File apk = new File(service.getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[2000]);
        service.setBytesSoFar(2000);
        service.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        String install = article.getString(com.wellatro.news.R.string.ad_download_install);
        assertNotNull(waitForDownloadText(article, install));

        ContentMediaDriver.click(article, install);
        Intent installer = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The installer reads the finished download through the download service's link.
        assertEquals(system.getUriForDownloadedFile(1), installer.getData());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertNotNull(ContentMediaDriver.waitForText(article,
                article.getString(com.wellatro.news.R.string.ad_download_installing)));
    }

    /** The app reads the download service once a second: lets a second pass at a time until the text shows. */
    private static android.widget.TextView waitForDownloadText(Activity article, String text) {
        for (int i = 0; i < 10 && ContentMediaDriver.find(article, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return ContentMediaDriver.find(article, text);
    }
}
