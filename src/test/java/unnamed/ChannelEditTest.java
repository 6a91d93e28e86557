package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J11: the expand button beside the channel tabs opens the channel editor, which offers the
 * channels the server recommends for the group; adding one and removing another is sent to the
 * server and changes the home screen's tabs when the editor is left.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest {

    @Test
    public void addingAndRemovingChannelsChangesTheTabs() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/channel-edit.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Harbour ferry timetable changes next week");
            home.findViewById(R.id.imv_channel_expand).performClick();
            Activity editor = FeedListsDriver.startNext(home);

            List<String> texts = FeedListsDriver.waitForText(editor, "Cooking");
            System.out.println("Editor: " + texts);
            assertTrue(texts.toString(), texts.contains("Travel"));
            assertTrue(texts.toString(), texts.contains("Chess"));

            FeedListsDriver.click(editor, "Cooking");
            editor.findViewById(R.id.btn_edit).performClick();
            FeedListsDriver.click(editor, "Travel");
            FeedListsDriver.click(editor, "Close");

            texts = FeedListsDriver.waitForText(home, "Cooking");
            System.out.println("Home after editing: " + texts);
            assertTrue(texts.toString(), texts.contains("Cooking"));
            assertFalse(texts.toString(), texts.contains("Travel"));
            String kept = server.getData().findGroup("g181").toString();
            assertTrue(kept, kept.contains("c_ed_cooking") && !kept.contains("c_ed_travel"));
        } finally {
            server.stop();
        }
    }
}
