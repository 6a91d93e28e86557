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

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Reading history: an article opened from the home feed is listed by the history screen that the
 * profile opens; one not opened is not.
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
            assertNotNull(ContentMediaDriver.waitForText(history, "Old town square gets new lanterns for the festival"));
            assertNull(ContentMediaDriver.waitForText(history, "School choirs rehearse for the winter concert"));
        } finally {
            server.stop();
        }
    }
}
