package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.LiveCard;
import unnamed.NewsItem;

/**
 * The home feed shows the video cards (live video with large and small image, video flow,
 * Jike video, the theme channel's video, beauty vine) from the server's video_live documents and
 * their dtype, and the news live cards (big and small) from its news_live documents; a tap on the
 * theme video or a live card opens its video page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCardsTest {

    @Test
    public void homeFeedShowsEveryVideoCardLayout() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/video-cards.json");
        try {
            List<String> texts = app.launchHome("Kite festival on the beach").feedTexts();
            System.out.println("Feed: " + texts);
            for (String title : new String[] {
                    "Kite festival on the beach",
                    "How the new tram line was built",
                    "Street musicians of the old town",
                    "Ten minutes with a glassblower",
                    "The boats of the theme week",
                    "Live: the regatta final",
                    "Live: the council vote",
                    "Dancers rehearse for the gala"}) {
                assertTrue(title, texts.contains(title));
            }
            Intent open = app.tap("The boats of the theme week", NewsActivity.class);
            assertEquals("v27", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            open = app.tap("Live: the council vote", NewsActivity.class);
            assertEquals("lv2", ((LiveCard) open.getSerializableExtra("newsData")).docId);
        } finally {
            app.stop();
        }
    }

    /** A theme channel's video card shows its play count and length under its theme's header. */
    @Test
    public void aThemeChannelVideoShowsItsPlayCountAndLength() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/theme-video.json");
        try {
            List<String> texts = app.launchHome("Sails up at the harbour mouth").feedTexts();
            assertTrue(texts.toString(), texts.contains("Boat Week") && texts.contains("1.2W | 01:35"));
        } finally {
            app.stop();
        }
    }
}
