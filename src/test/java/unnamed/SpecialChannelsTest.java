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
 * The home channel tabs open the special-format channels by the channel's kind (stock,
 * flash news, video, we-media feed), and each shows its own stories from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialChannelsTest {

    @Test
    public void eachSpecialChannelTabShowsItsStories() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/special-channels.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Council approves the new park budget");
            String[][] tabs = {
                    {"Stocks", "Harbour Shipping shares rise 4% on record cargo"},
                    {"Flash", "Flash: Northern rail line reopens after repairs"},
                    {"Videos", "Video: Tall ships sail into the harbour"},
                    {"We-Media", "Garden Notes: planting tulips before the frost"},
            };
            for (String[] tab : tabs) {
                FeedListsDriver.click(home, tab[0]);
                List<String> texts = FeedListsDriver.waitForText(home, tab[1]);
                assertTrue(tab[0] + ": " + texts, texts.contains(tab[1]));
            }
        } finally {
            server.stop();
        }
    }
}
