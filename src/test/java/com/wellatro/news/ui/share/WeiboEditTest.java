package com.wellatro.news.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ActionParams;
import unnamed.NewsItem;
import unnamed.ShareBottomSheetFragment;

/**
 * In an article the reader opens the share sheet and picks Sina Weibo; the edit page shows
 * the post text built from the article, the reader changes it and sends it. The Weibo SDK
 * stand-in never posts, so the page says the share failed and stays open for another try.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboEditTest {

    @Test
    public void weiboShareIsEditedAndHandedToTheSdk() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/font_size.json")));
        server.startForApp();
        try {
            NewsActivity article = (NewsActivity) ContentMediaDriver.openFromFeed("f7001", NewsItem.PageType.News);
            for (int i = 0; i < 100 && ActionParams.getCachedDoc("f7001") == null; i++) {
                ContentMediaDriver.idle();
            }
            article.onMoreClicked(new View(article));
            ContentMediaDriver.idle();
            View sheet = null;
            for (Fragment fragment : article.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ShareBottomSheetFragment) {
                    sheet = fragment.getView();
                }
            }
            ContentMediaDriver.waitForTexts(sheet, "\u65b0\u6d6a\u5fae\u535a");
            ArrayList<View> found = new ArrayList<>();
            sheet.findViewsWithText(found, "\u65b0\u6d6a\u5fae\u535a", View.FIND_VIEWS_WITH_TEXT);
            View weibo = found.get(0);
            while (!weibo.isClickable()) {
                weibo = (View) weibo.getParent();
            }
            weibo.performClick();

            Activity edit = ContentMediaDriver.startNext(article);
            assertEquals(WeiboEditActivity.class, edit.getClass());
            EditText text = (EditText) edit.findViewById(R.id.weibo_edit_text);
            assertTrue(text.getText().toString(), text.getText().toString().startsWith("Night market opens along the canal"));

            text.setText("Worth a visit: the night market by the canal");
            ContentMediaDriver.click(edit, "Send");
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                ContentMediaDriver.idle();
            }
            assertEquals(List.of("Share fail"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
            assertFalse(edit.isFinishing());
        } finally {
            server.stop();
        }
    }
}
