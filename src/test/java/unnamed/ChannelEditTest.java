package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The expand button beside the channel tabs opens the channel editor, which offers the
 * channels the server recommends for the group; adding one, removing another and dragging a third
 * to the front (behind the fixed first channel) and a fourth to the right is sent to the server
 * and changes the home screen's tabs, in the new order, when the editor is closed or swiped away.
 * A channel added and saved stays removable once the groups come again from the server. A group
 * entry of the home group (a group of kind "group") shows once after any number of saves and
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest {

    @Test
    public void editingChannelsChangesTheTabs() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/channel-edit.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            Activity editor = FeedListsDriver.openChannelEditor(home, "Harbour ferry timetable changes next week");

            List<String> texts = FeedListsDriver.waitForText(editor, "Cooking");
            System.out.println("Editor: " + texts);
            assertTrue(texts.toString(), texts.contains("Travel"));
            assertTrue(texts.toString(), texts.contains("Chess"));

            FeedListsDriver.click(editor, "Cooking");
            editor.findViewById(R.id.btn_edit).performClick();
            FeedListsDriver.click(editor, "Travel");
            // The fixed first channel stays where it is; Gardening goes before Cooking.
            FeedListsDriver.drag(editor, "Gardening", "Headlines");
            FeedListsDriver.drag(editor, "Gardening", "Cooking");
            // A drag to the right moves the channel too, not the screen.
            FeedListsDriver.drag(editor, "Cooking", "Technology");
            assertFalse(editor.isFinishing());
            FeedListsDriver.click(editor, "Close");

            texts = FeedListsDriver.waitForText(home, "Cooking");
            System.out.println("Home after editing: " + texts);
            List<String> tabs = Arrays.asList("Headlines", "Gardening", "Technology", "Cooking");
            int first = texts.indexOf("Headlines");
            assertEquals(texts.toString(), tabs, texts.subList(first, first + 4));
            assertFalse(texts.toString(), texts.contains("Travel"));
            assertEquals(tabs, FeedListsDriver.channelNames(server, "g181"));

            // Swiping the editor away keeps its edits as Close does.
            editor = FeedListsDriver.openChannelEditor(home, "Harbour ferry timetable changes next week");
            FeedListsDriver.waitForText(editor, "Chess");
            FeedListsDriver.click(editor, "Chess");
            FeedListsDriver.swipeRight(editor, "Tap a channel to add it");
            assertTrue(editor.isFinishing());
            texts = FeedListsDriver.waitForText(home, "Chess");
            assertTrue(texts.toString(), texts.contains("Chess"));
            assertEquals(Arrays.asList("Headlines", "Chess", "Gardening", "Technology", "Cooking"),
                    FeedListsDriver.channelNames(server, "g181"));

            // At the next start the groups come from the server; a channel added before still
            // shows its close button in edit mode, and a tap removes it.
            home = FeedListsDriver.launchHome();
            editor = FeedListsDriver.openChannelEditor(home, "Harbour ferry timetable changes next week");
            FeedListsDriver.waitForText(editor, "Cooking");
            editor.findViewById(R.id.btn_edit).performClick();
            FeedListsDriver.idle();
            View cell = (View) ContentMediaDriver.find(editor, "Cooking").getParent();
            assertEquals(View.VISIBLE, cell.findViewById(R.id.closeBtn).getVisibility());
            FeedListsDriver.click(editor, "Cooking");
            for (int i = 0; i < 100 && ContentMediaDriver.find(editor, "Cooking") != null; i++) {
                FeedListsDriver.idle();
            }
            FeedListsDriver.click(editor, "Close");
            for (int i = 0; i < 100 && FeedListsDriver.channelNames(server, "g181").contains("Cooking"); i++) {
                FeedListsDriver.idle();
            }
            assertEquals(Arrays.asList("Headlines", "Chess", "Gardening", "Technology"),
                    FeedListsDriver.channelNames(server, "g181"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGroupEntryShowsOnceAfterSavesAndStarts() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/group-save.json")));
        server.startForApp();
        try {
            for (String removed : new String[] {"Cooking", "Pottery"}) {
                Activity home = FeedListsDriver.launchHome();
                Activity editor = FeedListsDriver.openChannelEditor(home, "Harbour ferry timetable changes next week");
                FeedListsDriver.waitForText(editor, removed);
                editor.findViewById(R.id.btn_edit).performClick();
                FeedListsDriver.click(editor, removed);
                FeedListsDriver.click(editor, "Close");
                for (int i = 0; i < 100 && FeedListsDriver.channelNames(server, "g181").contains(removed); i++) {
                    FeedListsDriver.idle();
                }
                List<String> texts = FeedListsDriver.waitForText(home, "Outings");
                assertEquals(texts.toString(), texts.indexOf("Outings"), texts.lastIndexOf("Outings"));
            }
            assertEquals(Arrays.asList("Headlines"), FeedListsDriver.channelNames(server, "g181"));
            List<String> texts = FeedListsDriver.waitForText(FeedListsDriver.launchHome(), "Outings");
            assertEquals(texts.toString(), texts.indexOf("Outings"), texts.lastIndexOf("Outings"));
        } finally {
            server.stop();
        }
    }
}
