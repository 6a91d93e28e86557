package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J28: the home feed shows the recommendation and navigation cards that the server names by ctype
 * (recommended channels, a navigation grid, related channels, recommended we-media and an app), and
 * a we-media article under its account header.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendCardsTest {

    @Test
    public void homeFeedShowsRecommendationAndNavigationCards() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/recommend-cards.json");
        try {
            List<String> texts = app.launchHome("Council opens the new cycle lane").feedTexts();
            System.out.println("Feed: " + texts);
            for (String text : new String[] {
                    "Gardening Corner",
                    "Medal Table",
                    "Sailing Club News",
                    "Writer 01",
                    "Tide Tables: the harbour in your pocket",
                    "Coastal Walker",
                    "Ten years of walking the coast path"}) {
                assertTrue(text, texts.contains(text));
            }
        } finally {
            app.stop();
        }
    }
}
