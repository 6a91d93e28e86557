package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.thor.presentation.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The home channel shows its first page (30 stories of the 40 the server holds); pulling up
 * at the end of the list (the refresh layout's load-more) fetches the next page and appends it.
 * Opened again, the channel shows its saved list and refreshes it from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedLoadMoreTest {

    private static final String FIRST = "Story 1: Harbour road works finish early";
    private static final String LAST_OF_PAGE = "Story 30: North Market bike lanes repainted";
    private static final String NEXT_PAGE = "Story 31: Canal Side road works finish early";
    private static final String FRESH = "Story 0: Harbour ferry timetable changes on Monday";
    private static final String LAST = "Story 40: West Bridge bike lanes repainted";

    @Test
    public void pullingUpAtTheEndAppendsTheNextPage() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/load-more.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            assertTrue(FeedListsDriver.waitForText(home, FIRST).contains(FIRST));
            ListView list = listShowing(home.getWindow().getDecorView(), FIRST);
            assertNotNull("no list shows " + FIRST, list);

            scrollToEnd(list);
            List<String> texts = FeedListsDriver.waitForText(home, LAST_OF_PAGE);
            assertTrue(texts.toString(), texts.contains(LAST_OF_PAGE));
            assertFalse(texts.toString(), texts.contains(NEXT_PAGE));

            refreshViewOf(list).onLoadMore();
            for (int i = 0; i < 100 && !ContentMediaDriver.texts(home).contains(LAST); i++) {
                FeedListsDriver.idle();
                scrollToEnd(list);
            }
            texts = ContentMediaDriver.texts(home);
            System.out.println("After load more: " + texts);
            assertTrue(texts.toString(), texts.contains(LAST));

            // Cache: opened again, the app shows the channel's saved list at once and then
            // refreshes it from the server, which by now holds a newer story.
            home.finish();
            FeedListsDriver.addStory(server, "-999", "lm000", FRESH);
            Activity reopened = FeedListsDriver.launchHome();
            assertTrue(FeedListsDriver.waitForText(reopened, FIRST).contains(FIRST));
            list = listShowing(reopened.getWindow().getDecorView(), FIRST);
            for (int i = 0; i < 100 && !ContentMediaDriver.texts(reopened).contains(FRESH); i++) {
                scrollTo(list, 0);
            }
            texts = ContentMediaDriver.texts(reopened);
            assertTrue(texts.toString(), texts.contains(FRESH));
        } finally {
            server.stop();
        }
    }

    static void scrollToEnd(ListView list) throws InterruptedException {
        scrollTo(list, list.getAdapter().getCount() - 1);
    }

    /** Shows the list from the given row on, laid out at once as the next frame would. */
    static void scrollTo(ListView list, int position) throws InterruptedException {
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        FeedListsDriver.idle();
    }

    private static RefreshView<?> refreshViewOf(View view) {
        while (!(view instanceof RefreshView)) {
            view = (View) view.getParent();
        }
        return (RefreshView<?>) view;
    }

    static ListView listShowing(View view, String text) {
        if (view instanceof ListView && shows(view, text)) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
