package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.DislikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ArticleItem;
import unnamed.CommentViewItem;
import unnamed.FeedListsDriver;
import unnamed.NewsCardItem;
import unnamed.NewsItem;
import unnamed.NewsJsBridge;
import unnamed.RelatedNewsOpener;

/**
 * A tap on a news card of the home feed opens the article screen, which loads the document
 * from contents/content into its page, lists the related news from contents/related-news2 and
 * shows the toolbar that the document's detail names (its title). A detail that names a we-media
 * source gets the source's bar at bar height (an article's or a picture gallery's), with the body
 * and the comments below it; its Follow subscribes the source into the home group, and a tap on
 * Followed takes it out again. A picture gallery whose detail names none gets the title bar of an
 * article, whose back closes the page and whose more button opens the sheet of font and night. The
 * article's more sheet loads it again, and a finger's swipe to the right closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class, qualifiers = "w360dp-h1400dp")
public class ArticleTest {

    @Test
    public void articleShowsItsDocumentAndRelatedNews() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/article.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Harbor museum reopens after two years of restoration");
            Activity article = ContentMediaDriver.startNext(home);
            assertEquals(NewsActivity.class, article.getClass());
            assertNotNull(ContentMediaDriver.waitForText(article, "Lighthouse tours sold out until spring"));
            assertNotNull(ContentMediaDriver.waitForText(article, "Ferry timetable changes for the holiday week"));

            WebView page = ((NewsActivity) article).mContentView.getNewsContentView().getWebView();
            assertEquals("http://m.news.example/hybrid/main/article", shadowOf(page).getLastLoadedUrl());
            String scripts = ((RecordingWebView) Shadow.extract(page)).scripts.toString();
            assertTrue(scripts, scripts.contains("HB_SetContentData")
                    && scripts.contains("ship models from three centuries"));
            TextView barTitle = (TextView) article.findViewById(R.id.txtTitle);
            assertEquals("Coast Herald museum week", barTitle.getText().toString());
            assertEquals(View.VISIBLE, article.findViewById(R.id.more_button).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void weMediaArticleShowsItsSourceBarAboveTheBodyAndComments() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/article.json")));
        server.startForApp();
        try {
            // The pages opened here bind the audio service (AudioPlayHelper), as on a device.
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Tall ships return for the summer regatta");
            Activity article = ContentMediaDriver.startNext(home);
            assertSourceBarAboveBodyAndComments(article, "The parade of sails is the best part.");
            // Follow: offline it says so; online the server takes the source into the home group
            // and the button reads Followed.
            ConnectivityManager manager = (ConnectivityManager) article.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            shadowOf(manager).setActiveNetworkInfo(null);
            ContentMediaDriver.click(article, "Follow");
            assertEquals(List.of("Network disconnected"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
            shadowOf(manager).setActiveNetworkInfo(network);
            ContentMediaDriver.click(article, "Follow");
            assertNotNull(ContentMediaDriver.waitForText(article, "Followed"));
            assertTrue(FeedListsDriver.channelNames(server, "g181").contains("Harbor Log"));
            // A tap on Followed takes it out of the user's channels (Follow again); Follow
            // subscribes it anew.
            ContentMediaDriver.click(article, "Followed");
            assertNotNull(ContentMediaDriver.waitForText(article, "Follow"));
            assertFalse(FeedListsDriver.channelNames(server, "g181").contains("Harbor Log"));
            ContentMediaDriver.click(article, "Follow");
            assertNotNull(ContentMediaDriver.waitForText(article, "Followed"));
            assertTrue(FeedListsDriver.channelNames(server, "g181").contains("Harbor Log"));
            ContentMediaDriver.click(article, "Harbor Log");
            assertNotNull(ContentMediaDriver.nextStarted(article));

            // a picture gallery names its source in the gallery's bar
            Activity gallery = ContentMediaDriver.openFromFeed(home, "a3005", NewsItem.PageType.PictureGallery);
            assertSourceBarAboveBodyAndComments(gallery, "The third picture should be a poster.");
        } finally {
            server.stop();
        }
    }

    @Test
    public void galleryWithNoSourceShowsTheTitleBar() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/article.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            Activity gallery = ContentMediaDriver.openFromFeed(home, "a3006", NewsItem.PageType.PictureGallery);
            assertNotNull(ContentMediaDriver.waitForText(gallery, "Coast Herald night photos"));
            ContentMediaDriver.fingerTap(gallery.findViewById(R.id.more_button), 8);
            View sheet = ContentMediaDriver.sheetOf((FragmentActivity) gallery);
            assertNotNull(ContentMediaDriver.find(sheet, "\u8c03\u6574\u5b57\u4f53"));
            ContentMediaDriver.press(sheet, gallery.getString(R.string.cancel));

            View back = gallery.findViewById(R.id.btnBack);
            assertTrue(back.isShown() && back.getWidth() > 0);
            back.performClick();
            assertTrue(gallery.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * The article's operation row shows its controls; a finger on the thumb up likes the
     * document (interact/like-news) and shows the new count, one on Dislike opens the dislike page.
     */
    @Test
    public void operationRowThumbsUpAndOpensDislike() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/article_operations.json")));
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Night market opens on the old pier");
            Activity article = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(article, "Dislike"));
            assertNotNull(ContentMediaDriver.find(article, "WeChat"));
            assertNotNull(ContentMediaDriver.find(article, "Moments"));
            View thumbUp = article.findViewById(R.id.ll_newscontent_operation_thumbup);
            assertTrue(thumbUp.isShown() && thumbUp.getWidth() > 0 && thumbUp.getHeight() > 0);
            ContentMediaDriver.tap(article, "4");
            assertNotNull(ContentMediaDriver.waitForText(article, "5"));
            for (int i = 0; i < 100 && !server.getData().root.has("thumbs_up"); i++) {
                ContentMediaDriver.idle();
            }
            synchronized (server.getData()) {
                assertEquals("a4501", server.getData().root.getAsJsonArray("thumbs_up").get(0).getAsJsonObject().get("docid").getAsString());
            }

            ContentMediaDriver.tap(article, "Dislike");
            assertEquals(DislikeActivity.class.getName(), ContentMediaDriver.nextStarted(article).getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** The bar is at bar height with the source's name; the body and its comments get the rest. */
    private static void assertSourceBarAboveBodyAndComments(Activity page, String comment) throws InterruptedException {
        assertNotNull(ContentMediaDriver.waitForText(page, comment));
        assertNotNull(ContentMediaDriver.find(page, "Harbor Log"));
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.toolbar_height),
                page.findViewById(R.id.addressBar_container).getHeight());
        assertTrue(page.findViewById(R.id.news_content_view).getHeight() > 0);
    }

    /** The page's link to another story of its topic opens that story. */
    @Test
    public void pagesTopicLinkOpensThatDocument() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/article.json")));
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Harbor museum reopens after two years of restoration");
            NewsActivity article = (NewsActivity) ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(article, "Coast Herald museum week"));
            // the page's link to another story of its topic (android.topicDoc)
            WebView page = article.mContentView.getNewsContentView().getWebView();
            ((NewsJsBridge) shadowOf(page).getJavascriptInterface("android")).topicDoc("a3004", "t30");
            NewsActivity topic = (NewsActivity) ContentMediaDriver.startNext(article);
            assertEquals("a3004", topic.getDocId());
            assertNotNull(ContentMediaDriver.waitForText(topic, "The parade of sails is the best part."));
        } finally {
            server.stop();
        }
    }

    /**
     * The more sheet's Refresh (\u5237\u65b0) asks contents/content again and the page
     * shows the document as the server now has it (the bar that its detail names).
     */
    @Test
    public void moreSheetRefreshLoadsTheArticleAgain() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/article.json")));
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.waitForText(home, "Harbor museum reopens after two years of restoration");
            ContentMediaDriver.press(home.getWindow().getDecorView(), "Harbor museum reopens after two years of restoration");
            Activity article = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(article, "Coast Herald museum week"));
            synchronized (server.getData()) {
                server.getData().root.getAsJsonObject("articles").getAsJsonObject("a3001").getAsJsonObject("detail")
                        .addProperty("title", "Coast Herald museum month");
            }
            ContentMediaDriver.fingerTap(article.findViewById(R.id.more_button), 8);
            ContentMediaDriver.press(ContentMediaDriver.sheetOf((FragmentActivity) article), "\u5237\u65b0");
            assertNotNull(ContentMediaDriver.waitForText(article, "Coast Herald museum month"));

            // unlike the home, the article closes by a finger's swipe to the right across the window
            FeedListsDriver.swipeRight(article, "Coast Herald museum month");
            assertTrue(article.isFinishing());
            assertFalse(home.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** A tap on a related item that is a plain article opens it as an article, not as a picture gallery. */
    @Test
    public void relatedPlainArticleOpensAsAnArticle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArticleItem related = new ArticleItem();
        related.docId = "a3002";
        new RelatedNewsOpener(activity).onItemClick(new NewsCardItem(new CommentViewItem<NewsItem>(1, related), related));
        assertEquals(NewsItem.PageType.News, shadowOf(activity).getNextStartedActivity().getSerializableExtra("pageType"));
    }
}
