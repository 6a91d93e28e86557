package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J27: the home feed shows the service cards that the server names by ctype (weather, a flash
 * news item, the hit-movie navigation, audio, an itinerary, the help line, music, books and an
 * encyclopedia entry).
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
                    "Choir tour stops at the town hall",
                    "Sea Shanty Nights",
                    "The Ferryman's Daughter",
                    "A lighthouse built in 1852 on the bay's north cape."}) {
                assertTrue(text, texts.contains(text));
            }
        } finally {
            app.stop();
        }
    }
}
