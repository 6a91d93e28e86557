package com.wellatro.news.ui.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ActionParams;
import unnamed.NewsJsBridge;

/**
 * Tapping the second picture in an article's page (the page calls the "android" bridge's
 * image and _picClickInfo) opens the full-screen gallery of the article's three pictures at the
 * tapped one. A long press on the shown picture opens its share sheet, whose save item puts the
 * picture in the device's Pictures folder and says where; the next picture saved goes beside it.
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
            server.putFile(path, picture(0xff000000 | 0x400000 * i));
            urls.set(i, new JsonPrimitive(base + path));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.waitForText(home, "Snow sculptures fill the old harbour");
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Snow sculptures fill the old harbour");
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

            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File saved = new File(pictures, "cache.jpg");
            assertEquals(Collections.singletonList(gallery.getString(R.string.save_image_finish, saved.getAbsolutePath())),
                    save((FragmentActivity) gallery, shown));
            assertTrue(saved.isFile());
            byte[] first = Files.readAllBytes(saved.toPath());

            // the next picture saved goes beside it
            pager.setCurrentItem(2, false);
            ContentMediaDriver.idle();
            File next = new File(pictures, "cache_1.jpg");
            assertEquals(Collections.singletonList(gallery.getString(R.string.save_image_finish, next.getAbsolutePath())),
                    save((FragmentActivity) gallery, shownPage(pager)));
            assertArrayEquals(first, Files.readAllBytes(saved.toPath()));
            assertFalse(Arrays.equals(first, Files.readAllBytes(next.toPath())));
        } finally {
            server.stop();
        }
    }

    /** Long-presses the shown picture once it has arrived and saves it from its share sheet; the toast's texts. */
    private static List<String> save(FragmentActivity gallery, YdNetworkSampledScaleView shown) throws InterruptedException {
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            ContentMediaDriver.idle();
        }
        // a finger rests on the picture until it counts as a long press
        Rect at = new Rect();
        assertTrue(shown.isShown() && shown.getGlobalVisibleRect(at) && at.width() > 8 && at.height() > 8);
        long down = SystemClock.uptimeMillis();
        View window = shown.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        ContentMediaDriver.idle();
        ContentMediaDriver.press(ContentMediaDriver.sheetOf(gallery), "\u4fdd\u5b58\u56fe\u7247");
        return ContentMediaDriver.texts(ShadowToast.getLatestToast().getView());
    }

    /** A small picture of one colour as the image server sends it. */
    private static byte[] picture(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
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
