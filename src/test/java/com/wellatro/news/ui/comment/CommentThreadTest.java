package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;


import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * A comment in the list shows its first replies; tapping it opens its thread, which shows all
 * its replies from contents/comment-replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommentThreadTest {

    @Test
    public void tappingACommentOpensItsThreadWithAllReplies() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/thread.json")));
        server.startForApp();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            CommentActivity.launchActivity(from, "a5001");
            Activity comments = ContentMediaDriver.startNext(from);
            assertNotNull(ContentMediaDriver.waitForText(comments, "Does it still close at midnight?"));
            assertNull(ContentMediaDriver.find(comments, "The music stops at ten."));

            ContentMediaDriver.click(comments, "Does it still close at midnight?");
            Activity thread = ContentMediaDriver.startNext(comments);
            assertEquals(CommentDetailActivity.class, thread.getClass());
            assertNotNull(ContentMediaDriver.waitForText(thread, "The music stops at ten."));
            assertNotNull(ContentMediaDriver.find(thread, "Does it still close at midnight?"));
            assertNotNull(ContentMediaDriver.find(thread, "Eleven on Sundays."));
            assertNotNull(ContentMediaDriver.find(thread, "Midnight on Fridays."));
        } finally {
            server.stop();
        }
    }
}
