package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * From the channel editor, "New group" opens group creation; its channel search asks the
 * server for channels matching a keyword, the chosen one joins the group, and the group is
 * created on the server. A channel added in the editor before stays in the edited group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    @Test
    public void searchedChannelGoesIntoTheNewGroup() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/group-create.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            Activity editor = FeedListsDriver.openChannelEditor(home, "Night buses return to the old town");
            // A channel added in the editor before "New group" is kept when the new group comes.
            FeedListsDriver.waitForText(editor, "Cycling");
            FeedListsDriver.click(editor, "Cycling");
            FeedListsDriver.click(editor, "New group");
            Activity create = FeedListsDriver.startNext(editor);

            FeedListsDriver.click(create, "Add channels");
            Intent searchIntent = shadowOf(create).peekNextStartedActivity();
            Activity search = FeedListsDriver.startNext(create);
            ((EditText) search.findViewById(R.id.search_group_input)).setText("garden");
            search.findViewById(R.id.search_group_button).performClick();
            List<String> texts = FeedListsDriver.waitForText(search, "Garden design");
            assertTrue(texts.toString(), texts.contains("Gardening club"));
            assertFalse(texts.toString(), texts.contains("Golf"));

            FeedListsDriver.click(search, "Garden design");
            ShadowActivity shadowSearch = shadowOf(search);
            assertTrue(search.isFinishing());
            shadowOf(create).receiveResult(searchIntent, shadowSearch.getResultCode(), shadowSearch.getResultIntent());
            texts = FeedListsDriver.waitForText(create, "Garden design");
            assertTrue(texts.toString(), texts.contains("Garden design"));

            ((EditText) create.findViewById(R.id.group_create_name)).setText("Weekend");
            FeedListsDriver.click(create, "Create");
            for (int i = 0; i < 100 && !create.isFinishing(); i++) {
                FeedListsDriver.idle();
            }
            assertTrue(create.isFinishing());
            JsonObject group = server.getData().findGroup(shadowOf(create).getResultIntent().getStringExtra("group_id"));
            assertNotNull(group);
            assertEquals("Weekend", group.get("name").getAsString());
            assertEquals("c_gdesign", group.getAsJsonArray("channels").get(0).getAsJsonObject().get("channel_id").getAsString());
            assertEquals(1, group.getAsJsonArray("channels").size());

            assertTrue(FeedListsDriver.waitForText(editor, "Cycling").contains("Cycling"));
            FeedListsDriver.click(editor, "Close");
            assertEquals(List.of("Cycling", "Headlines", "Technology"), FeedListsDriver.channelNames(server, "g181"));

            // The new group is a tab of the home screen right away, showing its channel's news; once
            // that shows (the list fetched after Close is in), the tab is there once.
            FeedListsDriver.waitForText(home, "Weekend");
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Weekend");
            texts = FeedListsDriver.waitForText(home, "Borders that bloom all year");
            assertTrue(texts.toString(), texts.contains("Borders that bloom all year"));
            assertEquals(texts.toString(), 1, texts.stream().filter("Weekend"::equals).count());
        } finally {
            server.stop();
        }
    }
}
