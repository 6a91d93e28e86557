package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
 * J35: a guest writes a comment with an emoji under an article; the app asks for the login first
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
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.waitForText(home, "New cycle lanes open along the waterfront");
            ContentMediaDriver.press(home.getWindow().getDecorView(), "New cycle lanes open along the waterfront");
            Activity article = ContentMediaDriver.startNext(home);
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
        } finally {
            server.stop();
        }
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
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "New cycle lanes open along the waterfront");
            Activity article = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(article, "Will there be parking for bikes?"));

            // the bar's emoji button opens the comment box with the emotions shown
            article.findViewById(R.id.comment_emoji).performClick();
            ContentMediaDriver.idle();
            View box = commentBox((FragmentActivity) article);
            GridView emotions = (GridView) box.findViewById(R.id.comment_emotions);
            assertEquals(View.VISIBLE, emotions.getVisibility());
            EditText input = (EditText) box.findViewById(R.id.comment_input);
            input.setText("Lit at last ");
            input.setSelection(input.length());
            emotions.performItemClick(null, 0, 0);
            assertEquals("Lit at last [smile]", input.getText().toString());

            // a guest is asked to log in first; the comment is sent once logged in
            box.findViewById(R.id.comment_send).performClick();
            Activity login = ContentMediaDriver.startNext(article);
            assertEquals(MobileLoginActivity.class, login.getClass());
            UserDriver.loginWithTextedCode(login, server, "13800138000");
            assertNotNull(ContentMediaDriver.waitForText(article, "Lit at last [smile]"));
            synchronized (server.getData()) {
                JsonObject posted = server.getData().root.getAsJsonObject("comments").getAsJsonArray("a4001").get(0).getAsJsonObject();
                assertEquals("Lit at last [smile]", posted.get("comment").getAsString());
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
    private static View commentBox(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialog) {
                return f.getView();
            }
        }
        throw new AssertionError("no comment box");
    }
}
