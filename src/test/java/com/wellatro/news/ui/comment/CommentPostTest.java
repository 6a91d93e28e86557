package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.DeviceAssetManager;
import com.wellatro.news.ui.newsmain.DeviceWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.CommentDialog;
import unnamed.UserDriver;

/**
 * A guest writes a comment with an emoji under an article; the app asks for the login first
 * and then sends it (interact/add-comment), and it shows in the article's comments. The writer can
 * delete it; another's comment can be reported. A tap on a comment's like goes to
 * interact/like-comment and raises the count shown; a comment the server no longer has shows its
 * reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp", shadows = {DeviceAssetManager.class, DeviceWebView.class})
public class CommentPostTest {

    @Test
    public void likeRaisesTheCountOnTheServerAndOnScreen() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/comments.json")));
        server.startForApp();
        try {
            // the home binds the audio service for its mini player 5 s after it starts
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            Activity article = openArticle(home);
            View row = rowOf(ContentMediaDriver.waitForText(article, "Will there be parking for bikes?"));
            dragUp(article, 900);
            ContentMediaDriver.fingerTap(row.findViewById(R.id.like), 10);

            TextView count = (TextView) row.findViewById(R.id.likeCount);
            for (int i = 0; i < 100 && !"6".contentEquals(count.getText()); i++) {
                ContentMediaDriver.idle();
            }
            assertEquals("6", count.getText().toString());
            // the count rises at once; the like reaches the server meanwhile
            JsonArray onServer = server.getData().root.getAsJsonObject("comments").getAsJsonArray("a4001");
            for (int i = 0; i < 100 && onServer.get(2).getAsJsonObject().get("like").getAsInt() != 6; i++) {
                ContentMediaDriver.idle();
            }
            assertEquals(6, onServer.get(2).getAsJsonObject().get("like").getAsInt());
            // once liked, a comment shows as liked and a second tap sends nothing; so
            // for a second comment, and after the article opens again
            JsonObject parking = onServer.get(2).getAsJsonObject();
            JsonObject lanes = onServer.get(1).getAsJsonObject();
            tapLikeAgain(row, parking, 6);
            View hot = rowOf(ContentMediaDriver.find(article, "The lanes end too early at the bridge."));
            ContentMediaDriver.fingerTap(hot.findViewById(R.id.like), 10);
            for (int i = 0; i < 100 && lanes.get("like").getAsInt() != 41; i++) {
                ContentMediaDriver.idle();
            }
            tapLikeAgain(hot, lanes, 41);

            // a comment gone from the server meanwhile is not liked: the server's reason shows
            synchronized (server.getData()) {
                onServer.remove(0);
            }
            row = rowOf(ContentMediaDriver.find(article, "Finally safe to ride to work."));
            int toasts = ShadowToast.shownToastCount();
            ContentMediaDriver.fingerTap(row.findViewById(R.id.like), 10);
            for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
                ContentMediaDriver.idle();
            }
            assertEquals(Collections.singletonList("no such comment"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
            assertEquals("2", ((TextView) row.findViewById(R.id.likeCount)).getText().toString());

            article.finish();
            article = openArticle(home);
            ContentMediaDriver.waitForText(article, "Will there be parking for bikes?");
            tapLikeAgain(likedRow(article, "The lanes end too early at the bridge."), lanes, 41);
            tapLikeAgain(likedRow(article, "Will there be parking for bikes?"), parking, 6);
        } finally {
            server.stop();
        }
    }

    /** A finger opens the article from its card on the home feed. */
    private static Activity openArticle(Activity home) throws Exception {
        ContentMediaDriver.waitForText(home, "New cycle lanes open along the waterfront");
        ContentMediaDriver.press(home.getWindow().getDecorView(), "New cycle lanes open along the waterfront");
        return ContentMediaDriver.startNext(home);
    }

    /** The comment's row shows it liked; a finger on its like again sends nothing to the server. */
    private static void tapLikeAgain(View row, JsonObject onServer, int likes) throws InterruptedException {
        assertTrue(row.findViewById(R.id.likeCount).isSelected());
        ContentMediaDriver.fingerTap(row.findViewById(R.id.like), 10);
        for (int i = 0; i < 20; i++) {
            ContentMediaDriver.idle();
        }
        assertEquals(likes, onServer.get("like").getAsInt());
    }

    /** The row of the comment with the given text, dragged into the window. */
    private static View likedRow(Activity article, String text) throws InterruptedException {
        ContentMediaDriver.dragIntoWindow(article, () -> {
            View shown = ContentMediaDriver.find(article, text);
            return shown == null ? null : rowOf(shown).findViewById(R.id.like);
        }, 10);
        return rowOf(ContentMediaDriver.find(article, text));
    }

    /** A finger's slow drag up the screen by the given px, from above the page's comment bar; it rests before it lifts. */
    private static void dragUp(Activity activity, int px) throws InterruptedException {
        float[][] points = new float[20][];
        for (int step = 0; step < points.length; step++) {
            // The finger rests (from the 10th move on) before it lifts: a drag, not a fling.
            points[step] = new float[] {180, 1300 - Math.min(step, 10) * px / 10};
        }
        ContentMediaDriver.fingerDrag(activity.getWindow().getDecorView(), 100, points);
        ContentMediaDriver.idle();
    }

    /** The comment's row (the view that holds its like). */
    private static View rowOf(View view) {
        while (view.findViewById(R.id.like) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void guestWritesACommentWithAnEmojiAndSeesItAfterLogin() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/comments.json")));
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "New cycle lanes open along the waterfront");
            Activity article = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(article, "Will there be parking for bikes?"));

            // a guest's reply, sent once logged in, shows in its comment's thread at once
            ContentMediaDriver.fingerTap(ContentMediaDriver.dragToText(article, "Finally safe to ride to work."), 8);
            View box = commentBox((FragmentActivity) article);
            EditText input = (EditText) box.findViewById(R.id.comment_input);
            assertEquals(article.getString(R.string.comment_re, "Mara"), input.getHint().toString());
            input.setText("Mine too.");
            ContentMediaDriver.fingerTap(box.findViewById(R.id.comment_send), 8);
            // a guest is asked to log in first; the reply is sent once logged in
            Activity login = ContentMediaDriver.startNext(article);
            assertEquals(MobileLoginActivity.class, login.getClass());
            UserDriver.loginWithTextedCode(login, server, "13800138000");
            // the login screen's result reaches the article, as on a device; the page opens no box of its own
            shadowOf(article).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            View reply = ContentMediaDriver.waitForText(article, "Me: Mine too.");
            assertNotNull(reply);
            assertEquals(rowOf(ContentMediaDriver.find(article, "Finally safe to ride to work.")), rowOf(reply));
            ContentMediaDriver.idle();
            for (Fragment f : ((FragmentActivity) article).getSupportFragmentManager().getFragments()) {
                assertFalse(f instanceof CommentDialog);
            }

            // the bar's emoji button opens the comment box with the emotions shown
            article.findViewById(R.id.comment_emoji).performClick();
            ContentMediaDriver.idle();
            box = commentBox((FragmentActivity) article);
            GridView emotions = (GridView) box.findViewById(R.id.comment_emotions);
            assertEquals(View.VISIBLE, emotions.getVisibility());
            input = (EditText) box.findViewById(R.id.comment_input);
            assertEquals("", input.getHint().toString());
            input.setText("Lit at last ");
            input.setSelection(input.length());
            emotions.performItemClick(null, 0, 0);
            assertEquals("Lit at last [smile]", input.getText().toString());

            // the page's comment is a comment on the article, not a reply
            box.findViewById(R.id.comment_send).performClick();
            assertNotNull(ContentMediaDriver.waitForText(article, "Lit at last [smile]"));
            synchronized (server.getData()) {
                JsonArray onServer = server.getData().root.getAsJsonObject("comments").getAsJsonArray("a4001");
                assertEquals("Lit at last [smile]", onServer.get(0).getAsJsonObject().get("comment").getAsString());
                assertEquals(1, onServer.get(1).getAsJsonObject().getAsJsonArray("replies").size());
            }

            // the writer's own comment can be deleted (interact/del-comment) ...
            longPress(ContentMediaDriver.find(article, "Lit at last [smile]"));
            ContentMediaDriver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Delete");
            for (int i = 0; i < 100 && ContentMediaDriver.find(article, "Lit at last [smile]") != null; i++) {
                ContentMediaDriver.idle();
            }
            assertNull(ContentMediaDriver.find(article, "Lit at last [smile]"));
            synchronized (server.getData()) {
                assertEquals(3, server.getData().root.getAsJsonObject("comments").getAsJsonArray("a4001").size());
            }

            // ... and another's reported with a reason (interact/report-comment)
            longPress(ContentMediaDriver.find(article, "Will there be parking for bikes?"));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertNull(ContentMediaDriver.find(menu, "Delete"));
            ContentMediaDriver.tap(menu, "Report");
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            for (int i = 0; i < 100 && !server.getData().root.has("comment_reports"); i++) {
                ContentMediaDriver.idle();
            }
            ContentMediaDriver.idle();
            assertEquals(Collections.singletonList("\u4e3e\u62a5\u6210\u529f"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
            synchronized (server.getData()) {
                JsonObject report = server.getData().root.getAsJsonArray("comment_reports").get(0).getAsJsonObject();
                assertEquals("c4101", report.get("comment_id").getAsString());
                assertEquals("\u4eba\u8eab\u653b\u51fb", report.get("reason").getAsString());
            }
        } finally {
            server.stop();
        }
    }

    /** A long press on the comment (or reply) that shows the given view. */
    private static void longPress(View view) {
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
    }

    /** The comment box that the activity shows. */
    static View commentBox(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialog) {
                return f.getView();
            }
        }
        throw new AssertionError("no comment box");
    }
}
