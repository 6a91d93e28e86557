package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Refresh states of a home channel (src/test/resources/refresh/feed.json): when stories
 * arrive, tapping the home tab again refreshes the channel and the tip tells how many are new; a
 * channel without news tells that its list is empty. With the server down a pull tells that no answer
 * came; offline, a channel never loaded shows the no-network page and a pull the no-network tip.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshStatesTest {

    @Test
    public void refreshShowsNewItemsTipAndEmptyChannelShowsEmptyTip() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/refresh/feed.json")));
        server.startForApp();
        try {
            Activity home = openHome();
            waitForText(home, "Museum opens its restored east wing");

            // Two stories reach the channel, then the user taps the home tab again.
            synchronized (server.getData()) {
                JsonObject news = server.getData().root.getAsJsonObject("news");
                JsonArray stories = server.getData().root.getAsJsonArray("fresh").deepCopy();
                stories.addAll(news.getAsJsonArray("-999"));
                news.add("-999", stories);
            }
            ContentMediaDriver.tap(home, "首页");
            String tip = RuntimeEnvironment.getApplication().getString(com.wellatro.news.R.string.has_new_news, 2);
            List<String> refreshed = waitForText(home, tip);
            assertTrue(refreshed.contains(tip));
            assertTrue(refreshed.indexOf("Late snow closes the mountain pass") < refreshed.indexOf("Harbour ferry adds an evening crossing"));

            ContentMediaDriver.tap(home, "Gardening");
            assertShown(home, com.wellatro.news.R.string.refresh_empty_list);

            // The server goes down: a pull tells that no answer came.
            server.stop();
            pull(home, "Top Stories");
            assertShown(home, com.wellatro.news.R.string.refresh_no_response);

            // The device goes offline: a channel never loaded shows the no-network page, a pull the no-network tip.
            ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            ContentMediaDriver.tap(home, "Weather");
            assertShown(home, com.wellatro.news.R.string.page_no_network);
            pull(home, "Top Stories");
            assertShown(home, com.wellatro.news.R.string.refresh_no_network);
        } finally {
            server.stop();
        }
    }

    /** Shows the channel and lets it settle (2 s), then taps the home tab again, which pulls the channel's list. */
    private static void pull(Activity home, String channel) throws InterruptedException {
        ContentMediaDriver.tap(home, channel);
        for (int i = 0; i < 40; i++) {
            ContentMediaDriver.idleFrames();
        }
        ContentMediaDriver.tap(home, "首页");
    }

    private static void assertShown(Activity home, int text) throws InterruptedException {
        String tip = RuntimeEnvironment.getApplication().getString(text);
        assertTrue(tip, waitForText(home, tip).contains(tip));
    }

    private static Activity openHome() throws Exception {
        ContentMediaDriver.bindAudioService();
        return ContentMediaDriver.startNext(ContentMediaDriver.startLauncher(), ContentMediaDriver::idleFrames);
    }

    private static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = ContentMediaDriver.waitForTexts(activity.getWindow().getDecorView(), text, ContentMediaDriver::idleFrames);
        System.out.println("Screen: " + texts);
        return texts;
    }
}
