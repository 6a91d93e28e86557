package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Taking part on the comment screen: a like goes to interact/like-comment and raises the count
 * shown; a guest who writes a comment and sends it is taken to the login first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommentPostTest {

    @Test
    public void likeRaisesTheCountOnTheServerAndOnScreen() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/comments.json")));
        server.startForApp();
        try {
            Activity comments = openComments("a4001");
            TextView comment = ContentMediaDriver.waitForText(comments, "Will there be parking for bikes?");
            View row = comment;
            while (row.findViewById(R.id.like) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.like).performClick();

            TextView count = (TextView) row.findViewById(R.id.likeCount);
            for (int i = 0; i < 100 && !"6".contentEquals(count.getText()); i++) {
                ContentMediaDriver.idle();
            }
            assertEquals("6", count.getText().toString());
            JsonObject liked = server.getData().root.getAsJsonObject("comments").getAsJsonArray("a4001").get(2).getAsJsonObject();
            assertEquals(6, liked.get("like").getAsInt());
        } finally {
            server.stop();
        }
    }

    @Test
    public void guestSendingACommentIsAskedToLogIn() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/comments.json")));
        server.startForApp();
        try {
            Activity comments = openComments("a4001");
            assertNotNull(ContentMediaDriver.waitForText(comments, "Will there be parking for bikes?"));
            comments.findViewById(R.id.comment_input_bar).performClick();
            ContentMediaDriver.idle();
            View box = null;
            for (Fragment f : ((FragmentActivity) comments).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    box = f.getView();
                }
            }
            assertNotNull("no comment box", box);
            ((EditText) box.findViewById(R.id.comment_input)).setText("Is the night lighting done yet?");
            box.findViewById(R.id.comment_send).performClick();

            Intent next = shadowOf(comments).getNextStartedActivity();
            assertEquals(MobileLoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    private static Activity openComments(String docId) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommentActivity.launchActivity(from, docId);
        return ContentMediaDriver.startNext(from);
    }
}
