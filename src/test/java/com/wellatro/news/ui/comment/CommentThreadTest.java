package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.R;


import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.DeviceAssetManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.UserDriver;

/**
 * A comment under an article shows its first replies; tapping it opens its thread, which
 * shows all its replies from contents/comment-replies, and a finger's tap on a reply's like counts
 * it (interact/like-comment). The thread's write bar opens the reply to its comment; a guest logs
 * in and the reply joins the thread (interact/add-comment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp", shadows = DeviceAssetManager.class)
public class CommentThreadTest {

    @Test
    public void tappingACommentOpensItsThreadWithAllReplies() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/thread.json")));
        server.startForApp();
        try {
            // the home binds the audio service for its mini player 5 s after it starts
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Night market returns to the old square");
            Activity comments = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(comments, "Does it still close at midnight?"));
            assertNull(ContentMediaDriver.find(comments, "The music stops at ten."));

            ContentMediaDriver.click(comments, "Does it still close at midnight?");
            Activity thread = ContentMediaDriver.startNext(comments);
            assertEquals(CommentDetailActivity.class, thread.getClass());
            assertNotNull(ContentMediaDriver.waitForText(thread, "The music stops at ten."));
            assertNotNull(ContentMediaDriver.find(thread, "Does it still close at midnight?"));
            assertNotNull(ContentMediaDriver.find(thread, "Eleven on Sundays."));
            assertNotNull(ContentMediaDriver.find(thread, "Midnight on Fridays."));
            // a finger likes a reply: interact/like-comment counts it and the reply shows the count
            View reply = ContentMediaDriver.find(thread, "The music stops at ten.");
            while (reply.findViewById(R.id.like) == null) {
                reply = (View) reply.getParent();
            }
            ContentMediaDriver.fingerTap(reply.findViewById(R.id.like), 10);
            TextView likes = (TextView) reply.findViewById(R.id.likeCount);
            for (int i = 0; i < 100 && !"1".contentEquals(likes.getText()); i++) {
                ContentMediaDriver.idle();
            }
            assertEquals("1", likes.getText().toString());
            // the count rises at once; the like reaches the server meanwhile
            JsonArray onServer = server.getData().root.getAsJsonObject("comments").getAsJsonArray("a5001")
                    .get(0).getAsJsonObject().getAsJsonArray("replies");
            for (int i = 0; i < 100 && !"1".equals(String.valueOf(onServer.get(2).getAsJsonObject().get("like"))); i++) {
                ContentMediaDriver.idle();
            }

            thread.findViewById(R.id.comment_input_bar).performClick();
            ContentMediaDriver.idle();
            View box = CommentPostTest.commentBox((FragmentActivity) thread);
            EditText input = (EditText) box.findViewById(R.id.comment_input);
            assertEquals(thread.getString(R.string.comment_re, "Lena"), input.getHint().toString());
            input.setText("Closing time moved to eleven.");
            box.findViewById(R.id.comment_send).performClick();
            UserDriver.loginWithTextedCode(ContentMediaDriver.startNext(thread), server, "13800138000");
            assertNotNull(ContentMediaDriver.waitForText(thread, "Closing time moved to eleven."));
            synchronized (server.getData()) {
                JsonArray replies = server.getData().root.getAsJsonObject("comments").getAsJsonArray("a5001")
                        .get(0).getAsJsonObject().getAsJsonArray("replies");
                assertEquals("Closing time moved to eleven.", replies.get(3).getAsJsonObject().get("comment").getAsString());
                assertEquals(1, replies.get(2).getAsJsonObject().get("like").getAsInt());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLikedAnswerToAReplyShowsAsLiked() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/thread.json")));
        // the user is signed in on this device (the account a login answer gives, see MobileLoginTest)
        server.getData().root.add("users", JsonParser.parseString("[{\"utk\": \"ut7310\", \"nickname\": \"Mei\"}]"));
        server.getData().root.addProperty("session_utk", "ut7310");
        AccountManager.getInstance().setCurrentAccount(Account2.parseLoginResponse(new JSONObject(
                "{\"userid\": 7310, \"utk\": \"ut7310\", \"username\": \"mei.zhou\", \"nickname\": \"Mei\", \"usertype\": \"login\"}")));
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Night market returns to the old square");
            Activity comments = ContentMediaDriver.startNext(home);
            ContentMediaDriver.click(comments, "Does it still close at midnight?");
            Activity thread = ContentMediaDriver.startNext(comments);
            assertNotNull(ContentMediaDriver.waitForText(thread, "Eleven on Sundays."));
            // a finger taps a reply to answer it, and the answer joins the thread
            ContentMediaDriver.fingerTap(ContentMediaDriver.find(thread, "Eleven on Sundays."), 10);
            View box = CommentPostTest.commentBox((FragmentActivity) thread);
            ((EditText) box.findViewById(R.id.comment_input)).setText("Not on holidays.");
            box.findViewById(R.id.comment_send).performClick();
            assertNotNull(ContentMediaDriver.waitForText(thread, "Not on holidays."));
            View answer = ContentMediaDriver.dragIntoWindow(thread.findViewById(R.id.listView), () -> {
                View row = ContentMediaDriver.find(thread, "Not on holidays.");
                while (row != null && row.findViewById(R.id.like) == null) {
                    row = (View) row.getParent();
                }
                return row;
            }, 10);
            // a finger likes the answer: it shows as liked
            ContentMediaDriver.fingerTap(answer.findViewById(R.id.like), 10);
            assertTrue(answer.findViewById(R.id.likeCount).isSelected());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aReplyWithoutNicknameShowsItsUserNameInTheThread() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/thread.json")));
        // the last reply's author has a user name but no nickname
        JsonObject reply = server.getData().root.getAsJsonObject("comments").getAsJsonArray("a5001")
                .get(0).getAsJsonObject().getAsJsonArray("replies").get(2).getAsJsonObject();
        reply.remove("nickname");
        reply.addProperty("username", "ravi.k");
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Night market returns to the old square");
            Activity comments = ContentMediaDriver.startNext(home);
            ContentMediaDriver.click(comments, "Does it still close at midnight?");
            Activity thread = ContentMediaDriver.startNext(comments);
            assertNotNull(ContentMediaDriver.waitForText(thread, "The music stops at ten."));
            assertNotNull(ContentMediaDriver.find(thread, "ravi.k"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterTheDeviceTurnsTheThreadsWriteBarStillOpensTheReply() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/thread.json")));
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Night market returns to the old square");
            Activity comments = ContentMediaDriver.startNext(home);
            ContentMediaDriver.click(comments, "Does it still close at midnight?");
            Intent open = ContentMediaDriver.nextStarted(comments);
            ActivityController<CommentDetailActivity> controller =
                    Robolectric.buildActivity(CommentDetailActivity.class, open).setup();
            assertNotNull(ContentMediaDriver.waitForText(controller.get(), "The music stops at ten."));
            // the device turns: the thread is built again from its saved state
            controller.recreate();
            Activity thread = controller.get();
            ContentMediaDriver.idle();

            ContentMediaDriver.fingerTap(thread.findViewById(R.id.comment_input_bar), 10);
            View box = CommentPostTest.commentBox((FragmentActivity) thread);
            assertNotNull(box);
            EditText input = (EditText) box.findViewById(R.id.comment_input);
            assertEquals(thread.getString(R.string.comment_re, "Lena"), input.getHint().toString());
            assertNotNull(ContentMediaDriver.find(thread, "The music stops at ten."));
        } finally {
            server.stop();
        }
    }
}
