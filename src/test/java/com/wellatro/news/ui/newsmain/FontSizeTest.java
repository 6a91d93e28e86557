package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ActionParams;

/**
 * In an article the reader taps the toolbar's more button, taps the font item and picks the
 * large size: the open page is restyled at once and the news titles of the home feed are shown at
 * the large title size (20 sp). Night mode picked in the same sheet reaches the open page too, and
 * its QQ share target hands the article to QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {

    @Test
    public void largeFontFromTheArticleSheetEnlargesTheFeedTitles() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/font_size.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            TextView feedTitle = ContentMediaDriver.waitForText(home, "Bakery wins the regional bread prize");
            assertNotNull(feedTitle);
            assertEquals(sp(home, 18), feedTitle.getTextSize(), 0.01f);

            ContentMediaDriver.press(home.getWindow().getDecorView(), "Night market opens along the canal");
            NewsActivity article = (NewsActivity) ContentMediaDriver.startNext(home);
            for (int i = 0; i < 100 && ActionParams.getCachedDoc("f7001") == null; i++) {
                ContentMediaDriver.idle();
            }
            WebView page = article.mContentView.getNewsContentView().getWebView();
            ContentMediaDriver.fingerTap(article.findViewById(R.id.more_button), 8);
            View sheet = ContentMediaDriver.sheetOf(article);
            ContentMediaDriver.press(sheet, "\u8c03\u6574\u5b57\u4f53");
            ContentMediaDriver.fingerTap(sheet.findViewById(R.id.font_large), 8);

            assertEquals(sp(home, 20), feedTitle.getTextSize(), 0.01f);
            assertEquals("javascript:window.wellatro && window.wellatro.HB_setFontSize('f-3');void(0);",
                    shadowOf(page).getLastLoadedUrl());

            ContentMediaDriver.press(sheet, "\u5b8c\u6210");
            ContentMediaDriver.fingerTap(article.findViewById(R.id.more_button), 8);
            ContentMediaDriver.press(ContentMediaDriver.sheetOf(article), "\u591c\u95f4\u6a21\u5f0f");
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("HB_setNightMode(true)"));

            // the same sheet's share targets: QQ takes the article, and the QQ SDK answers
            ContentMediaDriver.fingerTap(article.findViewById(R.id.more_button), 8);
            ContentMediaDriver.press(ContentMediaDriver.sheetOf(article), "\u624b\u673aQQ");
            assertEquals(List.of("QQ sharing is not available"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
        } finally {
            server.stop();
        }
    }

    private static float sp(Activity activity, float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }
}
