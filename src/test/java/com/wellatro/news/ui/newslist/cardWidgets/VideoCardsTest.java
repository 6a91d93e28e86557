package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J25: the home feed shows the video cards (live video with large and small image, video flow,
 * Jike video, beauty vine) from the server's video_live documents and their dtype.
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
                    "Dancers rehearse for the gala"}) {
                assertTrue(title, texts.contains(title));
            }
        } finally {
            app.stop();
        }
    }
}
