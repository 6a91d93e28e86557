package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
 * Refresh states of a home channel (src/test/resources/refresh/feed.json): when stories arrive,
 * tapping the home tab again refreshes the channel and the tip tells how many are new; a channel
 * without news shows the empty-list tip.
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
            String empty = RuntimeEnvironment.getApplication().getString(com.wellatro.news.R.string.empty_news_list);
            assertTrue(waitForText(home, empty).contains(empty));
        } finally {
            server.stop();
        }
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
