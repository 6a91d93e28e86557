package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J26: the home feed shows the short and social content cards (text, picture, multi-picture and
 * gif jokes, a reader question list, a PK vote and a Fenda Q&A) from the server's documents.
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
                    "Ask the chef about winter soups"}) {
                assertTrue(text, texts.contains(text));
            }
        } finally {
            app.stop();
        }
    }
}
