package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.NewsItem;

/**
 * Opening an article by its id: the article screen loads the document from
 * contents/content into its page and lists the related news from contents/related-news2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class ArticleTest {

    @Test
    public void articleShowsItsDocumentAndRelatedNews() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/article.json")));
        server.startForApp();
        try {
            Activity article = ContentMediaDriver.openFromFeed("a3001", NewsItem.PageType.News);
            assertEquals(NewsActivity.class, article.getClass());
            assertNotNull(ContentMediaDriver.waitForText(article, "Lighthouse tours sold out until spring"));
            assertNotNull(ContentMediaDriver.waitForText(article, "Ferry timetable changes for the holiday week"));

            WebView page = ((NewsActivity) article).mContentView.getNewsContentView().getWebView();
            assertEquals("http://m.news.example/hybrid/main/article", shadowOf(page).getLastLoadedUrl());
            String scripts = ((RecordingWebView) Shadow.extract(page)).scripts.toString();
            assertTrue(scripts, scripts.contains("HB_SetContentData")
                    && scripts.contains("ship models from three centuries"));
        } finally {
            server.stop();
        }
    }
}
