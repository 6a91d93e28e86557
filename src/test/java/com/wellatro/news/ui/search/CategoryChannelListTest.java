package com.wellatro.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * The channel editor's "more channels" cell opens the list of what can be subscribed into the
 * group: the channels the server offers for it and the we-media categories, neither those
 * subscribed. A tap subscribes one into the group on the server and takes it off the list; the
 * home tabs show it, beside what the editor added before.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryChannelListTest {

    @Test
    public void moreChannelsSubscribesIntoTheGroup() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/channel-edit.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            Activity editor = FeedListsDriver.openChannelEditor(home, "Harbour ferry timetable changes next week");
            // A channel added in the editor before the list opens is kept (and no longer offered).
            FeedListsDriver.waitForText(editor, "Cooking");
            FeedListsDriver.click(editor, "Cooking");
            FeedListsDriver.click(editor, "更多频道");
            Activity list = FeedListsDriver.startNext(editor);

            FeedListsDriver.waitForText(list, "Chess");
            List<String> texts = FeedListsDriver.waitForText(list, "Road Stories");
            System.out.println("Category list: " + texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Chess", "Garden Notes")));
            assertFalse(texts.toString(), texts.contains("Cooking"));
            FeedListsDriver.click(list, "Chess");
            FeedListsDriver.click(list, "Garden Notes");
            for (int i = 0; i < 100 && ContentMediaDriver.texts(list).contains("Garden Notes"); i++) {
                FeedListsDriver.idle();
            }
            texts = ContentMediaDriver.texts(list);
            assertFalse(texts.toString(), texts.contains("Chess") || texts.contains("Garden Notes"));
            // Into the home group, a stored group, each goes first behind the fixed first channel.
            List<String> group = List.of("Headlines", "Garden Notes", "Chess", "Cooking", "Technology", "Gardening", "Travel");
            assertEquals(group, FeedListsDriver.channelNames(server, "g181"));

            // The editor shows them too; opened again, the list offers neither.
            FeedListsDriver.click(list, "Close");
            assertTrue(list.isFinishing());
            texts = FeedListsDriver.waitForText(editor, "Garden Notes");
            assertTrue(texts.toString(), texts.containsAll(group));
            FeedListsDriver.click(editor, "更多频道");
            list = FeedListsDriver.startNext(editor);
            texts = FeedListsDriver.waitForText(list, "Road Stories");
            assertFalse(texts.toString(), texts.contains("Chess") || texts.contains("Garden Notes"));
            FeedListsDriver.click(list, "Close");

            // Leaving the editor keeps them.
            FeedListsDriver.click(editor, "Close");
            texts = FeedListsDriver.waitForText(home, "Garden Notes");
            System.out.println("Home: " + texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("Cooking", "Chess", "Garden Notes")));
            assertEquals(group, FeedListsDriver.channelNames(server, "g181"));
        } finally {
            server.stop();
        }
    }
}
