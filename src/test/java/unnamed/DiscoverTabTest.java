package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The bottom bar's discover tab (set by the server's open-app answer) shows the discovery
 * feed (channel/news-list-for-discover), here one theme album with its stories; its header opens
 * the album's list of stories; "my discoveries" lists the themes the user follows.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
    private static ApiServer server;

    /** Up before the app starts: the app asks for its start-up config (bottom bar) as it starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(DiscoverTabTest.class.getResourceAsStream("/feed-lists/discover.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void discoverTabShowsTheThemeAlbumsAndOpensOne() throws Exception {
        Activity home = FeedListsDriver.launchHome();
        FeedListsDriver.waitForText(home, "Council approves the new park budget");
        // The bottom bar of the answer shows once the home screen is built after it came.
        for (int i = 0; i < 10 && !ContentMediaDriver.texts(home).contains("Discover"); i++) {
            home.finish();
            home = FeedListsDriver.launchHome();
        }
        FeedListsDriver.click(home, "Discover");
        List<String> texts = FeedListsDriver.waitForText(home, "Night ferry returns for the summer");
        assertTrue(texts.toString(), texts.contains("Night ferry returns for the summer"));

        // The album's header opens its own list (channel/news-list-for-discover-list).
        FeedListsDriver.click(home, "Stories of the old port");
        Activity album = FeedListsDriver.startNext(home);
        texts = FeedListsDriver.waitForText(album, "Harbour museum restores a steam tug");
        assertTrue(texts.toString(), texts.containsAll(List.of("Harbour museum restores a steam tug",
                "Dock workers' songs recorded for the archive")));

        // Back on the tab, "my discoveries" lists the themes the user follows (channel/my-themes).
        album.finish();
        FeedListsDriver.click(home, home.getString(com.wellatro.news.R.string.my_discover_tab));
        texts = FeedListsDriver.waitForText(home, "Old railway lines");
        assertTrue(texts.toString(), texts.containsAll(List.of("Balcony gardens", "Old railway lines")));
    }
}
