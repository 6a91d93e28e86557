package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.RecordingWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.NewsItem;
import unnamed.WebViewJsBridge;

/**
 * An H5 page opened for a card reaches the app through its "container" bridge: it names its
 * header, which the title bar shows, and fetches data through the bridge's get, whose answer
 * comes back to the page's callback. The page's share opens the share sheet, whose target takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class WebBridgeTest {

    @Test
    public void pageSetsItsHeaderAndGetsDataThroughTheBridge() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/web_bridge.json")));
        server.startForApp();
        try {
            Activity from = ContentMediaDriver.launchHome();
            NewsItem card = new NewsItem();
            card.docId = "w8001";
            HipuWebViewActivity.launchUrlDoc(from, card, "http://m.news.example/h5/festival", "Festival guide");
            HipuWebViewActivity page = (HipuWebViewActivity) ContentMediaDriver.startNext(from);
            assertNotNull(ContentMediaDriver.waitForText(page, "Festival guide"));

            WebView web = page.webView;
            WebViewJsBridge container = (WebViewJsBridge) shadowOf(web).getJavascriptInterface("container");
            container.setArticleHeader("Lantern festival programme", "City Events", "2026-12-20");
            assertNotNull(ContentMediaDriver.waitForText(page, "Lantern festival programme"));
            assertNotNull(ContentMediaDriver.waitForText(page, "City Events 2026-12-20"));

            container.get("cb7", server.getBaseUrl() + "contents/content?docid=w8001", 0);
            RecordingWebView recorded = Shadow.extract(web);
            for (int i = 0; i < 100 && recorded.scripts.isEmpty(); i++) {
                ContentMediaDriver.idle();
            }
            assertEquals(1, recorded.scripts.size());
            String script = recorded.scripts.get(0);
            assertTrue(script, script.startsWith("javascript:window.WellatroHttpReqCallback"));
            assertTrue(script, script.contains("Lantern festival programme announced") && script.contains("'cb7'"));
            assertEquals("http://m.news.example/h5/festival", shadowOf(web).getLastLoadedUrl());

            // the page shares itself: the app's share sheet, whose QQ target hands the page to QQ,
            // which answers (here: not available)
            container.shareWithContentWithUrl("Lantern festival programme", "Lanterns on the river",
                    "http://m.news.example/h5/festival", server.getBaseUrl() + "lantern.jpg");
            ContentMediaDriver.idle();
            ContentMediaDriver.press(ContentMediaDriver.sheetOf(page), "\u624b\u673aQQ");
            assertEquals(List.of("QQ sharing is not available"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
        } finally {
            server.stop();
        }
    }
}
