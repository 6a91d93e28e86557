package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.wellatro.news.R;

import com.wellatro.news.ui.novel.BookInfoActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.novel.BookShelfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.FeedListsDriver;

/**
 * The feed's hot novels card shows its three books with their reader counts; its dislike toggle
 * opens the dislike menu; a tap on a book opens the book's info page (BookInfoActivity), which loads
 * the novel web app for that book.
 */
@RunWith(RobolectricTestRunner.class)
public class HotBookListTest {

    @Test
    public void tapOnAHotBookOpensItsInfoPage() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/platform/novels.json");
        try {
            List<String> texts = app.launchHome("Salt and Stone").feedTexts();
            assertTrue(texts.toString(), texts.containsAll(List.of("The Lighthouse Keeper", "12,400", "Salt and Stone",
                    "9,800", "A Winter of Kites", "7,150")));

            View card = ContentMediaDriver.find(app.home, "Salt and Stone");
            while (!(card instanceof HotBookListCardView)) {
                card = (View) card.getParent();
            }
            View toggle = card.findViewById(R.id.btnToggle);
            assertTrue(toggle.getWidth() > 0 && toggle.getHeight() > 0);
            FeedListsDriver.click(card, app.home.getString(R.string.placeholder_dislike));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertNotNull(ContentMediaDriver.find(menu, app.home.getString(R.string.dislike_reason_general)));

            FeedListsDriver.click(app.home, "Salt and Stone");
            Intent open = shadowOf(app.home).getNextStartedActivity();
            assertEquals(BookInfoActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("book-002", open.getStringExtra("bookinfo_uuid_key"));

            Activity book = ContentMediaDriver.start(open);
            WebView page = findWebView(book.getWindow().getDecorView());
            String url = shadowOf(page).getLastLoadedUrl();
            assertTrue(url, url.contains("/hybrid/app/novel") && url.contains("uuid=book-002"));
        } finally {
            app.stop();
        }
    }

    /**
     * The novels entry of the followed list opens the book shelf (the plain intent that
     * MyFollowedAdapter and the web bridge build); with no novel channel in the home group, its add
     * tile opens the novel web app.
     */
    @Test
    public void shelfAddTileOpensTheNovelWebApp() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/platform/novels.json");
        try {
            app.launchHome("Salt and Stone");
            Activity shelf = ContentMediaDriver.start(new Intent(app.home, BookShelfActivity.class));
            GridView grid = shelf.findViewById(R.id.book_shelf_grid);
            assertEquals(1, grid.getAdapter().getCount());
            View addTile = grid.getAdapter().getView(0, null, grid);
            addTile.findViewById(R.id.img_item_bookshelf_pic).performClick();
            Intent open = shadowOf(shelf).getNextStartedActivity();
            assertEquals(HipuWebViewActivity.class.getName(), open.getComponent().getClassName());
            assertTrue(open.getStringExtra("url"), open.getStringExtra("url").contains("/hybrid/app/novel?header=2"));
        } finally {
            app.stop();
        }
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
