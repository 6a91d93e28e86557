package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import unnamed.ActionParams;
import unnamed.ArticleDetail;
import unnamed.Document;
import unnamed.NewsCardPresenter;
import unnamed.NewsItem;

/**
 * The home feed shows the short and social content cards (text, picture, multi-picture
 * and gif jokes, a we-media joke, the jokes' entry card, a reader question list, a PK vote, a
 * celebrity's post, an amazing comment, a forum post, a Fenda Q&A and short posts) from the server's
 * documents; a tap on the post, the comment, the forum post or a short post's text opens its
 * article, one on the we-media joke its joke page, one on the entry's write button asks a guest to
 * log in, one on the post's header opens the poster's channel, one on its or a short post's dislike
 * toggle opens the dislike menu. By finger: each tag of a joke opens its own keyword
 * page, the joke's share the share sheet; the pictures of a multi-picture joke and of a short post
 * fill their cells and open the pictures or the post.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialCardsTest {

    @Test
    public void homeFeedShowsJokeQuestionVoteAndFendaCards() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/social-cards.json");
        try {
            List<String> texts = app.launchHome("Why did the bicycle fall over? It was two-tired.").feedTexts();
            System.out.println("Feed: " + texts);
            for (String text : new String[] {
                    "Why did the bicycle fall over? It was two-tired.",
                    "My cat reviews every parcel that arrives.",
                    "Three snowmen, one carrot.",
                    "The dog who learned to open the fridge.",
                    "Which trail is best for beginners?",
                    "Is the night bus running on holidays?",
                    "Should the old market hall become a library?",
                    "Write a joke",
                    "Ada Sailor",
                    "Back on the water today",
                    "Harbour Fan",
                    "Best pier in the country",
                    "Where to park near the ferry?",
                    "Try the north lot",
                    "Ask the chef about winter soups"}) {
                assertTrue(text, texts.contains(text));
            }
            Intent open = app.tap("Best pier in the country", NewsActivity.class);
            assertEquals("n1", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            open = app.tap("Try the north lot", NewsActivity.class);
            assertEquals("fo1", open.getStringExtra("docid"));
            app.tap("Write a joke", LightLoginActivity.class);
            open = app.tap("Knock knock. Who's there? Tide. Tide who? Tide of waiting, open up!", NewsActivity.class);
            assertEquals("wj1", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            assertEquals(NewsItem.PageType.Joke, open.getSerializableExtra("pageType"));
            open = app.tap("Back on the water today", NewsActivity.class);
            assertEquals("tw1", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            open = app.tap("Ada Sailor", HipuWebViewActivity.class);
            assertTrue(open.getStringExtra("url"), open.getStringExtra("url").contains("channel?id=t_ada&name=Ada+Sailor"));
            // a short post (its news and its picture form) opens on a tap on its text
            open = app.tap("Sunrise swim at the lido, water at nine degrees.", NewsActivity.class);
            assertEquals("jk1", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            open = app.tap("Low tide walk to the island before lunch.", NewsActivity.class);
            assertEquals("jk2", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            // the celebrity post's dislike toggle shows and opens the dislike menu
            View post = app.shownRow("Back on the water today");
            View toggle = post.findViewById(R.id.btnToggle);
            assertTrue(toggle.isShown() && toggle.getWidth() > 0 && toggle.getHeight() > 0);
            ContentMediaDriver.tap(post, app.home.getString(R.string.placeholder_dislike));
            assertDislikeMenuShows(app).dismiss();
            // so does a short post's (an image control)
            toggle = app.shownRow("Sunrise swim at the lido, water at nine degrees.").findViewById(R.id.btnToggle);
            assertTrue(toggle.isShown() && toggle.getWidth() > 0 && toggle.getHeight() > 0);
            toggle.performClick();
            assertDislikeMenuShows(app);
        } finally {
            app.stop();
        }
    }

    @Test
    public void jokeTagsAndShareAndPictureGridsWorkByFinger() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/social-cards.json");
        try {
            app.launchHome("Why did the bicycle fall over? It was two-tired.");
            // each tag of the joke opens its own keyword page
            for (String tag : new String[] {"Riddles", "Animals"}) {
                Intent open = app.fingerTap(ContentMediaDriver.find(app.shownRow(tag), tag), KeywordPageActivity.class);
                assertEquals(tag, ((Document) open.getSerializableExtra("keyword_data")).keyword);
            }
            // a picture of the multi-picture joke fills its cell and opens the pictures there
            View picture = picture(app.shownRow("Three snowmen, one carrot."), R.id.joke_multi_pic_container, 2, R.id.duanzi_item_img);
            Intent open = app.fingerTap(picture, SlideViewActivity.class);
            assertEquals(2, open.getIntExtra("index", -1));
            // so does a short post's, which opens the post
            picture = picture(app.shownRow("Sunrise swim at the lido, water at nine degrees."), R.id.jike_pic_container, 1, R.id.jike_item_img);
            open = app.fingerTap(picture, NewsActivity.class);
            assertEquals("jk1", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            // a post's single wide picture takes 2/3 of the width and is 3/4 as high as wide
            View post = app.shownRow("Low tide walk to the island before lunch.");
            picture = picture(post, R.id.jike_pic_container, 0, R.id.jike_item_img);
            assertEquals(post.findViewById(R.id.jike_pic_container).getWidth() * 2 / 3f, picture.getWidth(), 1);
            assertEquals(picture.getWidth() * 3 / 4f, picture.getHeight(), 1);
            // the joke's share opens the share sheet
            app.fingerTap(app.shownRow("Why did the bicycle fall over? It was two-tired.").findViewById(R.id.btnShare));
            ContentMediaDriver.idle();
            assertNotNull(ContentMediaDriver.sheetOf((FragmentActivity) app.home));
        } finally {
            app.stop();
        }
    }

    @Test
    public void jokeThumbUpByFingerCountsAndReachesTheServer() throws Exception {
        String joke = "Why did the bicycle fall over? It was two-tired.";
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/social-cards.json");
        try {
            app.launchHome(joke);
            // the thumb up counts at once and the like reaches the server
            app.fingerTap(app.shownRow(joke).findViewById(R.id.like));
            assertEquals("13", ((TextView) app.shownRow(joke).findViewById(R.id.txtThumbUpCount)).getText().toString());
            for (int i = 0; i < 100 && !app.server.getData().root.has("thumbs_up"); i++) {
                ContentMediaDriver.idle();
            }
            synchronized (app.server.getData()) {
                assertEquals("j00", app.server.getData().root.getAsJsonArray("thumbs_up").get(0).getAsJsonObject().get("docid").getAsString());
            }
            // a thumb down on a liked joke is refused: its count stays and nothing is sent
            app.fingerTap(app.shownRow(joke).findViewById(R.id.dislike));
            assertEquals("1", ((TextView) app.shownRow(joke).findViewById(R.id.txtThumbDownCount)).getText().toString());
            assertFalse(app.server.getData().root.has("thumbs_down"));
        } finally {
            app.stop();
        }
    }

    /** A finger's yes on the poll counts one vote: the total kept for it is the server's plus one. */
    @Test
    public void aYesOnThePollCountsOneVote() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/social-cards.json");
        try {
            app.launchHome("Why did the bicycle fall over? It was two-tired.");
            app.fingerTap(app.shownRow("Should the old market hall become a library?").findViewById(R.id.yesBtn));
            assertEquals(201, ActionParams.getVoteCount("pk1"));
        } finally {
            app.stop();
        }
    }

    /** A theme channel's short post shows under its theme's header as a short post, and opens on a tap on its text. */
    @Test
    public void aThemeChannelShortPostShowsAsAShortPost() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/theme-post.json");
        try {
            String post = "Ice off the pond, first dip of the year.";
            List<String> texts = app.launchHome("Lake ice is thick enough for skating").feedTexts();
            assertTrue(texts.toString(), texts.contains("Winter Swimmers") && texts.contains(post));
            Intent open = app.fingerTap(ContentMediaDriver.find(app.shownRow(post), post), NewsActivity.class);
            assertEquals("jk5", ((NewsItem) open.getSerializableExtra("newsData")).docId);
        } finally {
            app.stop();
        }
    }

    /** Opening a short post that has no media account opens no page and logs the click (event 300). */
    @Test
    public void openingAPostWithoutAMediaAccountLogsTheClick() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArticleDetail post = new ArticleDetail();
        post.docId = "jk9";
        new NewsCardPresenter(null, activity, null).openDetail(post, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("StatEvent").stream().anyMatch(log -> log.msg.startsWith("300 ") && log.msg.contains("jk9")));
    }

    /** The picture of the given cell of the row's grid, which fills its cell at a size. */
    private static View picture(View row, int grid, int cell, int image) {
        View item = ((ViewGroup) row.findViewById(grid)).getChildAt(cell);
        View picture = item.findViewById(image);
        assertTrue(picture.getWidth() >= 10 && picture.getWidth() == item.getWidth() && picture.getHeight() == item.getHeight());
        return picture;
    }

    private static PopupWindow assertDislikeMenuShows(FeedCardsDriver app) {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        assertNotNull(ContentMediaDriver.find(menu.getContentView(), app.home.getString(R.string.dislike_reason_general)));
        return menu;
    }
}
