package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ActionParams;
import unnamed.NewsJsBridge;

/**
 * J32: tapping the second picture in an article's page (the page calls the "android" bridge's
 * image and _picClickInfo) opens the full-screen gallery of the article's three pictures at the
 * tapped one. A long press on the shown picture opens its share sheet, whose save item puts the
 * picture in the device's Pictures folder and says where.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureGalleryTest {

    @Test
    public void tappedArticlePictureOpensTheGalleryAtItAndSavesIt() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/pictures.json")));
        String base = server.startForApp();
        // the pictures come from this server
        JsonArray urls = server.getData().root.getAsJsonObject("articles").getAsJsonObject("p5001").getAsJsonArray("image_urls");
        for (int i = 0; i < urls.size(); i++) {
            String path = urls.get(i).getAsString().replace("http://img.news.example/", "");
            server.putFile(path, picture());
            urls.set(i, new JsonPrimitive(base + path));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Snow sculptures fill the old harbour");
            NewsActivity article = (NewsActivity) ContentMediaDriver.startNext(home);
            for (int i = 0; i < 100 && ActionParams.getCachedDoc("p5001") == null; i++) {
                ContentMediaDriver.idle();
            }

            WebView page = article.mContentView.getNewsContentView().getWebView();
            NewsJsBridge bridge = (NewsJsBridge) shadowOf(page).getJavascriptInterface("android");
            bridge.image(base + "p5001/2.jpg", 1, 3, null);
            bridge._picClickInfo("", 0, true);

            Activity gallery = ContentMediaDriver.startNext(article);
            assertEquals(SlideViewActivity.class, gallery.getClass());
            ViewPager pager = (ViewPager) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals(1, pager.getCurrentItem());
            YdNetworkSampledScaleView shown = shownPage(pager);
            assertEquals(base + "p5001/2.jpg", ((YdNetworkImageView) shown.getChildAt(0)).getImageUrl());

            for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(shown.performLongClick());
            ContentMediaDriver.idle();
            ContentMediaDriver.tap(ContentMediaDriver.sheetOf((FragmentActivity) gallery), "\u4fdd\u5b58\u56fe\u7247");
            ContentMediaDriver.idle();
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cache.jpg");
            assertEquals(Collections.singletonList(gallery.getString(R.string.save_image_finish, saved.getAbsolutePath())),
                    ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
            assertTrue(saved.isFile());
        } finally {
            server.stop();
        }
    }

    /** A small picture as the image server sends it. */
    private static byte[] picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The pager's current page. */
    private static YdNetworkSampledScaleView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof YdNetworkSampledScaleView && child.getLeft() == pager.getScrollX()) {
                return (YdNetworkSampledScaleView) child;
            }
        }
        throw new AssertionError("no page shown");
    }
}
