package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;


import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The comment screen of an article lists its hot comments, then its latest comments (without
 * the hot ones again) from contents/comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommentListTest {

    @Test
    public void commentScreenShowsHotAndLatestComments() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/comments.json")));
        server.startForApp();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            CommentActivity.launchActivity(from, "a4001");
            Activity comments = ContentMediaDriver.startNext(from);
            assertEquals(CommentActivity.class, comments.getClass());
            assertNotNull(ContentMediaDriver.waitForText(comments, "The lanes end too early at the bridge."));
            assertNotNull(ContentMediaDriver.waitForText(comments, "Will there be parking for bikes?"));
            List<String> texts = ContentMediaDriver.texts(comments);
            assertEquals(Arrays.asList("Hot comments", "The lanes end too early at the bridge.", "Latest comments",
                    "Finally safe to ride to work.", "Will there be parking for bikes?"),
                    commentTexts(texts));
        } finally {
            server.stop();
        }
    }

    @Test
    public void tappingACommentersNameOpensTheirProfile() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/comments.json")));
        server.getData().root.getAsJsonObject("comments").getAsJsonArray("a4001").get(2).getAsJsonObject()
                .addProperty("userid", "7301");
        server.startForApp();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            CommentActivity.launchActivity(from, "a4001");
            Activity comments = ContentMediaDriver.startNext(from);
            ContentMediaDriver.fingerTap(ContentMediaDriver.waitForText(comments, "Ines"), 10);
            Intent profile = ContentMediaDriver.nextStarted(comments);
            assertNotNull(profile);
            assertEquals(ProfileFeedActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals("7301", profile.getStringExtra("uid"));
        } finally {
            server.stop();
        }
    }

    /** The section titles and comment texts, without names, dates and counts. */
    static List<String> commentTexts(List<String> texts) {
        List<String> kept = new ArrayList<>();
        for (String text : texts) {
            if (text.endsWith(".") || text.endsWith("?") || text.endsWith("comments")) {
                kept.add(text);
            }
        }
        return kept;
    }
}
