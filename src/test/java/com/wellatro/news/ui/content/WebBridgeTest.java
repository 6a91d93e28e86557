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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.NewsItem;
import unnamed.WebViewJsBridge;

/**
 * J31: an H5 page opened for a card reaches the app through its "container" bridge: it names its
 * header, which the title bar shows, and fetches data through the bridge's get, whose answer
 * comes back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class WebBridgeTest {

    @Test
    public void pageSetsItsHeaderAndGetsDataThroughTheBridge() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/web_bridge.json")));
        server.startForApp();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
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
        } finally {
            server.stop();
        }
    }
}
