package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Reading history: an article opened from the home feed is listed, with the time it was read, by
 * the history screen that the profile opens; one not opened is not. The screen's other list holds
 * the news pushed to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryTest {

    @Test
    public void openedArticleIsListedInTheHistory() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/favorites/history.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "School choirs rehearse for the winter concert"));
            ContentMediaDriver.click(home, "Old town square gets new lanterns for the festival");
            assertEquals(NewsActivity.class, ContentMediaDriver.startNext(home).getClass());
            for (int i = 0; i < 100 && ActionParams.getCachedDoc("h6001") == null; i++) {
                ContentMediaDriver.idle();
            }

            new ProfileNavigator(home).openHistory();
            Activity history = ContentMediaDriver.startNext(home);
            assertEquals(HistoryActivity.class, history.getClass());
            List<String> texts = ContentMediaDriver.waitForTexts(history, "Old town square gets new lanterns for the festival");
            // The row tells when the article was read: just now ("刚刚").
            assertEquals(texts.toString(), "刚刚", texts.get(texts.indexOf("Old town square gets new lanterns for the festival") + 1));
            assertNull(ContentMediaDriver.waitForText(history, "School choirs rehearse for the winter concert"));

            ContentMediaDriver.click(history, "Pushes");
            assertNotNull(ContentMediaDriver.waitForText(history, "Ferry timetable changes from Monday"));
        } finally {
            server.stop();
        }
    }
}
