package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J23: the home feed shows each news card layout (no image, small image, big image, multi image,
 * two and three equal images, left picture, video topic) from the server's dtype of each document.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCardsTest {

    @Test
    public void homeFeedShowsEveryNewsCardLayout() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/news-cards.json");
        try {
            List<String> texts = app.launchHome("Harbour ferry timetable changes on Monday").feedTexts();
            System.out.println("Feed: " + texts);
            for (String title : new String[] {
                    "Harbour ferry timetable changes on Monday",
                    "New bakery opens near the old mill",
                    "Northern lights seen over the valley",
                    "Five gardens to visit this spring",
                    "Two bridges compared side by side",
                    "Three mountain huts reopen for winter",
                    "River clean-up draws hundreds of volunteers",
                    "Marathon finish in 90s",
                    "Storm cleanup: follow the latest"}) {
                assertTrue(title, texts.contains(title));
            }
        } finally {
            app.stop();
        }
    }
}
