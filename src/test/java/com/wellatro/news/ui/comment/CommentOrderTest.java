package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * With the experiment comment_order 2 (kept by the app for the whole run, hence a class of its
 * own): the article lists the reader's own comments, then the others with the most liked first
 * (contents/comments-by-hot).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommentOrderTest {

    @Test
    public void articleWithHotOrderExperimentShowsCommentsByHot() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/comments.json")));
        JsonObject root = server.getData().root;
        root.add("experiments", JsonParser.parseString("{\"comment_order\": {\"order\": 2}}"));
        // the user signed in on this device wrote the last comment
        root.add("users", JsonParser.parseString("[{\"utk\": \"u5021\", \"nickname\": \"Ines\"}]"));
        root.addProperty("session_utk", "u5021");
        root.getAsJsonObject("comments").getAsJsonArray("a4001").get(2).getAsJsonObject().addProperty("utk", "u5021");
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "New cycle lanes open along the waterfront");
            Activity article = ContentMediaDriver.startNext(home);
            ContentMediaDriver.waitForTexts(article, "Finally safe to ride to work.");
            assertEquals(Arrays.asList("My comments", "Will there be parking for bikes?", "All comments",
                    "The lanes end too early at the bridge.", "Finally safe to ride to work."),
                    CommentListTest.commentTexts(ContentMediaDriver.texts(article)));
        } finally {
            server.stop();
        }
    }
}
