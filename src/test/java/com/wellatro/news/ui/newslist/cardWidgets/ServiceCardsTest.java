package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.NewsItem;

/**
 * The home feed shows the service cards that the server names by ctype (weather, a flash
 * news item, the hit-movie navigation, audio, an audio list, a paid FM album, an itinerary, the help
 * line with its footer, music, books and an encyclopedia entry), each under the header its extra
 * names, the audio list with each audio's time; a tap on an audio, the album, the help line's
 * button (its footer) or a music item opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardsTest {

    @Test
    public void homeFeedShowsServiceCards() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/service-cards.json");
        try {
            List<String> texts = app.launchHome("Ferry fares stay the same next year").feedTexts();
            System.out.println("Feed: " + texts);
            assertTrue("help line card", app.showsRow(SuicideHelpCardView.class));
            for (String text : new String[] {
                    "Light drizzle",
                    "Flash: harbour crane back in service",
                    "The Quiet Lighthouse",
                    "Morning harbour report",
                    "Listen now",
                    "The Lighthouse Diaries",
                    "15:00",
                    "Voices of the Quay",
                    "20:00",
                    "Night Shift at the Docks",
                    "10:00",
                    "Tales of the Tide",
                    "9.9元",
                    "Tour dates",
                    "Choir tour stops at the town hall",
                    "更多免费咨询",
                    "Music",
                    "Sea Shanty Nights",
                    "Popular books",
                    "The Ferryman's Daughter",
                    "A lighthouse built in 1852 on the bay's north cape."}) {
                assertTrue(text, texts.contains(text));
            }
            Intent open = app.tap("Voices of the Quay", NewsActivity.class);
            assertEquals("au2", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            open = app.tap("Tales of the Tide", PayFmAlbumDetailActivity.class);
            assertEquals("audio/fm1.mp3", open.getStringExtra("audio_src"));
            open = app.tap("更多免费咨询", HipuWebViewActivity.class);
            assertEquals("help/more.html", open.getStringExtra("url"));
            open = app.tap("Sea Shanty Nights", HipuWebViewActivity.class);
            assertEquals("music/1.html", open.getStringExtra("url"));
        } finally {
            app.stop();
        }
    }

    /** A finger on the switch of a folded flash card unfolds its summary to its full height. */
    @Test
    public void tapOnFlashCardUnfoldsItsSummary() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/flash-and-review-cards.json");
        try {
            View row = app.launchHome("Ferry fares stay the same next year").shownRow("Flash: pier lights replaced");
            View summary = row.findViewById(R.id.tvSummary);
            assertFalse(summary.isShown());
            app.fingerTap(ContentMediaDriver.find(row, "展开"));
            assertTrue(summary.isShown());
            assertTrue(String.valueOf(summary.getHeight()), summary.getHeight() > 0);
        } finally {
            app.stop();
        }
    }
}
