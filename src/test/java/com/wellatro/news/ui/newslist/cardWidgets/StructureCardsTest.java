package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.Document;

/**
 * The home feed frames the server's card groups with their structural cards: a news list
 * under the common header of its display info or of its extra, a special topic between its theme
 * header and its footer, a video list under its title header; a tap on the footer opens its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class StructureCardsTest {

    @Test
    public void homeFeedShowsHeadersAroundCardGroups() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/structure-cards.json");
        try {
            List<String> texts = app.launchHome("Library extends its evening hours").feedTexts();
            System.out.println("Feed: " + texts);
            for (String text : new String[] {
                    "Election desk",
                    "Turnout highest in twenty years",
                    "Counting starts in the north ward",
                    "Sports desk",
                    "Rowing club wins the autumn cup",
                    "River festival weekend",
                    "Lantern parade route announced",
                    "All festival news",
                    "Watch: harbour at dawn"}) {
                assertTrue(text, texts.contains(text));
            }
            Intent open = app.tap("All festival news", KeywordPageActivity.class);
            assertEquals("All festival news", ((Document) open.getSerializableExtra("keyword_data")).keyword);
        } finally {
            app.stop();
        }
    }

    @Test
    public void specialTopicWithoutFooterKeepsTheCardsAfterIt() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/structure-cards-no-footer.json");
        try {
            List<String> texts = app.launchHome("Library extends its evening hours").feedTexts();
            assertTrue(texts.toString(), texts.contains("Bus timetable changes in January"));
        } finally {
            app.stop();
        }
    }
}
