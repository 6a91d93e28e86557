package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertTrue;

import com.wellatro.news.ui.newslist.cardWidgets.footer.CommonFooterCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J29: the home feed frames the server's card groups with their structural cards: a news list
 * under its common header, a special topic between its theme header and its footer, a video list
 * under its title header.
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
                    "River festival weekend",
                    "Lantern parade route announced",
                    "Watch: harbour at dawn"}) {
                assertTrue(text, texts.contains(text));
            }
            assertTrue("special topic footer", app.showsRow(CommonFooterCardView.class));
        } finally {
            app.stop();
        }
    }
}
