package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ActionParams;
import unnamed.NewsItem;
import unnamed.NewsJsBridge;

/**
 * J32: tapping the second picture in an article's page (the page calls the "android" bridge's
 * image and _picClickInfo) opens the full-screen gallery of the article's three pictures at the
 * tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureGalleryTest {

    @Test
    public void tappedArticlePictureOpensTheGalleryAtIt() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/pictures.json")));
        server.startForApp();
        try {
            NewsActivity article = (NewsActivity) ContentMediaDriver.openFromFeed("p5001", NewsItem.PageType.News);
            for (int i = 0; i < 100 && ActionParams.getCachedDoc("p5001") == null; i++) {
                ContentMediaDriver.idle();
            }

            WebView page = article.mContentView.getNewsContentView().getWebView();
            NewsJsBridge bridge = (NewsJsBridge) shadowOf(page).getJavascriptInterface("android");
            bridge.image("http://img.news.example/p5001/2.jpg", 1, 3, null);
            bridge._picClickInfo("", 0, true);

            Activity gallery = ContentMediaDriver.startNext(article);
            assertEquals(SlideViewActivity.class, gallery.getClass());
            ViewPager pager = (ViewPager) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals(1, pager.getCurrentItem());
            assertEquals("http://img.news.example/p5001/2.jpg", shownUrl(pager));
        } finally {
            server.stop();
        }
    }

    /** The address of the picture on the pager's current page. */
    private static String shownUrl(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof YdNetworkSampledScaleView && child.getLeft() == pager.getScrollX()) {
                return ((YdNetworkImageView) ((ViewGroup) child).getChildAt(0)).getImageUrl();
            }
        }
        return null;
    }
}
