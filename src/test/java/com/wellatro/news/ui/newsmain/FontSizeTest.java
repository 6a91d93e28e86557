package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ActionParams;
import unnamed.ShareBottomSheetFragment;

/**
 * J33: in an article the reader opens the "more" sheet, taps the font item and picks the large
 * size; the news titles of the home feed are then shown at the large title size (20 sp).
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

            ContentMediaDriver.click(home, "Night market opens along the canal");
            NewsActivity article = (NewsActivity) ContentMediaDriver.startNext(home);
            for (int i = 0; i < 100 && ActionParams.getCachedDoc("f7001") == null; i++) {
                ContentMediaDriver.idle();
            }
            // the toolbar's more button
            article.onMoreClicked(new View(article));
            ContentMediaDriver.idle();
            View sheet = sheetOf(article);
            ContentMediaDriver.tap(sheet, "\u8c03\u6574\u5b57\u4f53");
            sheet.findViewById(R.id.font_large).performClick();
            ContentMediaDriver.idle();

            assertEquals(sp(home, 20), feedTitle.getTextSize(), 0.01f);
        } finally {
            server.stop();
        }
    }

    private static float sp(Activity activity, float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    private static View sheetOf(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareBottomSheetFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no share sheet shown");
    }
}
