package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * A thumb up on a joke in the feed counts at once and reaches the server
 * (interact/like-news). In an article the reader opens the "more" sheet and reports a problem: the report page's
 * checked problem goes to the server with the document (proxy/feedback); sent with none checked,
 * the page says so and stays. Then "not interested":
 * the dislike page asks why, and the reason chosen goes to the server with the document
 * (interact/dislike-news). Each page closes as done.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDislikeTest {

    private static final String DISLIKED = "Celebrity chef opens a pop-up on the pier";
    private static final String TWEET = "Seals back on the pontoon this morning";

    @Test
    public void thumbUpReportAndDislikeReachTheServer() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/dislike.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, DISLIKED));
            // A thumb up on a joke in the feed counts at once and reaches the server.
            assertTrue(FeedListsDriver.waitForText(home, "12").toString(), ContentMediaDriver.texts(home).contains("12"));
            FeedListsDriver.click(home, "12");
            assertNotNull(ContentMediaDriver.waitForText(home, "13"));
            for (int i = 0; i < 100 && !server.getData().root.has("thumbs_up"); i++) {
                FeedListsDriver.idle();
            }
            synchronized (server.getData()) {
                assertEquals("dj001", server.getData().root.getAsJsonArray("thumbs_up").get(0).getAsJsonObject().get("docid").getAsString());
            }

            ContentMediaDriver.press(home.getWindow().getDecorView(), DISLIKED);
            NewsActivity article = (NewsActivity) ContentMediaDriver.startNext(home);
            for (int i = 0; i < 100 && ActionParams.getCachedDoc("dl001") == null; i++) {
                ContentMediaDriver.idle();
            }
            // the toolbar's more button, then the sheet's "report a problem" item: Send with no
            // problem checked says so; the reader checks a problem and sends it
            ContentMediaDriver.fingerTap(article.findViewById(R.id.more_button), 8);
            ContentMediaDriver.press(ContentMediaDriver.sheetOf(article), "\u4e3e\u62a5\u95ee\u9898");
            Activity report = ContentMediaDriver.startNext(article);
            assertTrue(report instanceof DocFeedbackActivity);
            View page = report.getWindow().getDecorView();
            ContentMediaDriver.press(page, report.getString(R.string.feedback_send));
            assertEquals(List.of(report.getString(R.string.feedback_empty)), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
            assertFalse(report.isFinishing());
            ContentMediaDriver.press(page, report.getString(R.string.feedback_option2));
            ContentMediaDriver.press(page, report.getString(R.string.feedback_send));
            for (int i = 0; i < 100 && !report.isFinishing(); i++) {
                FeedListsDriver.idle();
            }
            assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
            synchronized (server.getData()) {
                JsonObject sent = server.getData().root.getAsJsonArray("feedback").get(0).getAsJsonObject();
                assertEquals("dl001", sent.get("docid").getAsString());
                assertEquals(report.getString(R.string.feedback_option2), sent.get("feedback").getAsString());
            }

            // then "not interested"
            ContentMediaDriver.fingerTap(article.findViewById(R.id.more_button), 8);
            ContentMediaDriver.press(ContentMediaDriver.sheetOf(article), "\u4e0d\u611f\u5174\u8da3");

            Activity dislike = ContentMediaDriver.startNext(article);
            assertTrue(dislike instanceof DislikeActivity);
            ContentMediaDriver.press(dislike.getWindow().getDecorView(), dislike.getString(R.string.dislike_reason_general));
            for (int i = 0; i < 100 && !dislike.isFinishing(); i++) {
                FeedListsDriver.idle();
            }
            assertTrue(dislike.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(dislike).getResultCode());

            synchronized (server.getData()) {
                JsonArray dislikes = server.getData().root.getAsJsonArray("dislikes");
                assertNotNull("no dislike reached the server", dislikes);
                JsonObject sent = dislikes.get(0).getAsJsonObject();
                assertEquals("dl001", sent.get("docid").getAsString());
                assertEquals("true", sent.get("in_content").getAsString());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * A feed card's dislike menu closed by a finger beside it keeps the card; with a reason the
     * dislike reaches the server (interact/dislike-news) and the card leaves the feed, the app running on.
     */
    @Test
    public void feedCardDislikedWithAReasonLeavesTheFeed() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/dislike.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            View feed = ContentMediaDriver.waitForText(home, DISLIKED);
            while (!(feed instanceof ListView)) {
                feed = (View) feed.getParent();
            }
            ListView list = (ListView) feed;
            for (int i = 0; i < 20 && !toggleShown(home); i++) {
                // up the list's shown part (a refresh tip above it can push its foot under the
                // bottom bar), resting before the finger lifts
                Rect shown = new Rect();
                list.getGlobalVisibleRect(shown);
                float[][] points = new float[20][];
                for (int step = 0; step < points.length; step++) {
                    points[step] = new float[] {shown.centerX(), shown.bottom - 10 - Math.min(step, 10) * shown.height() / 20f};
                }
                ContentMediaDriver.fingerDrag(list.getRootView(), 50, points);
                FeedListsDriver.idle();
            }
            View card = ContentMediaDriver.find(home, TWEET);
            ContentMediaDriver.fingerTap(toggle(card), 10);
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            View menuRoot = menu.getContentView().getRootView();
            float[] below = {menuRoot.getWidth() / 2f, menuRoot.getHeight() + 40};
            ContentMediaDriver.fingerDrag(menuRoot, 50, below, below);
            for (int i = 0; i < 10; i++) {
                FeedListsDriver.idle();
            }
            assertFalse(menu.isShowing());
            assertTrue(rowTexts(list).contains(TWEET));
            assertFalse(server.getData().root.has("dislikes"));

            ContentMediaDriver.fingerTap(toggle(ContentMediaDriver.find(home, TWEET)), 10);
            menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ContentMediaDriver.press(menu.getContentView(), home.getString(R.string.dislike_reason_general));
            for (int i = 0; i < 100 && (!server.getData().root.has("dislikes") || rowTexts(list).contains(TWEET)); i++) {
                ContentMediaDriver.idleFrames();
            }
            synchronized (server.getData()) {
                assertEquals("dt001", server.getData().root.getAsJsonArray("dislikes").get(0).getAsJsonObject().get("docid").getAsString());
            }
            assertFalse(home.isFinishing());
            List<String> rows = rowTexts(list);
            assertFalse(rows.toString(), rows.contains(TWEET));
            assertTrue(rows.toString(), rows.contains("Library adds a Sunday story hour"));
        } finally {
            server.stop();
        }
    }

    /** The texts of every row of the feed list. */
    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(ContentMediaDriver.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** The dislike toggle of the card that shows the text. */
    private static View toggle(View text) {
        View card = text;
        while (card.findViewById(R.id.btnToggle) == null) {
            card = (View) card.getParent();
        }
        return card.findViewById(R.id.btnToggle);
    }

    private static boolean toggleShown(Activity home) {
        View text = ContentMediaDriver.find(home, TWEET);
        Rect shown = new Rect();
        return text != null && toggle(text).getGlobalVisibleRect(shown) && shown.height() == toggle(text).getHeight();
    }
}
