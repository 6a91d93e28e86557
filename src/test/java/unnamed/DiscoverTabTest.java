package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J21: the bottom bar's discover tab shows the discovery feed (channel/news-list-for-discover),
 * here one theme album with its stories.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    @Test
    public void discoverTabShowsTheThemeAlbums() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/discover.json")));
        server.startForApp();
        try {
            // The bottom bar the server sets (open-app-log) shows from the next start of the app on.
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Council approves the new park budget");
            for (int i = 0; i < 10 && !FeedListsDriver.texts(home).contains("Discover"); i++) {
                home.finish();
                home = FeedListsDriver.launchHome();
            }
            FeedListsDriver.click(home, "Discover");
            List<String> texts = FeedListsDriver.waitForText(home, "Night ferry returns for the summer");
            System.out.println("Discover: " + texts);
            assertTrue(texts.toString(), texts.contains("Night ferry returns for the summer"));
        } finally {
            server.stop();
        }
    }
}
