package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.NewsItem;

/**
 * Ads in an article opened from the home screen (the guide turned ads on): the article screen asks contents/recommend-ads-list for the document's ad
 * slots and shows the ad card of the start slot (template 104) under the related news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class, qualifiers = "w360dp-h1400dp")
public class ArticleAdTest {

    @Test
    public void articleShowsTheAdCardOfItsDocument() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/ads/article_ads.json")));
        server.startForApp();
        try {
            Activity from = ContentMediaDriver.launchHome();
            Activity article = ContentMediaDriver.openFromFeed(from, "a6001", NewsItem.PageType.News);
            assertNotNull(ContentMediaDriver.waitForText(article, "Street lights replaced along the harbour road"));
            assertNotNull(ContentMediaDriver.waitForText(article, "Winter tyres fitted while you wait"));
            assertNotNull(ContentMediaDriver.waitForText(article, "Garage North"));
        } finally {
            server.stop();
        }
    }
}
