package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.NewsItem;

/**
 * The home feed shows the picture-gallery cards (outside-channel big and small picture, one,
 * two, three and four pictures, one above two, two above one), the galleries of a gallery list
 * under its title and the beauty picture card from the server's ctype and dtype of each document; a
 * tap on a gallery of the list opens it as a picture gallery page, one on the title of a three-picture
 * or a theme gallery card opens that gallery, one on the beauty card its beauty page and one on its
 * comments button that page at its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureCardsTest {

    @Test
    public void homeFeedShowsEveryPictureCardLayout() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/picture-cards.json");
        try {
            List<String> texts = app.launchHome("Sunrise over the harbour cranes").feedTexts();
            System.out.println("Feed: " + texts);
            for (String title : new String[] {
                    "Sunrise over the harbour cranes",
                    "A week of street markets",
                    "The lighthouse keeper's cat",
                    "Four seasons in the city park",
                    "Festival lanterns after dark",
                    "Old trams in the depot",
                    "Twin towers in the fog",
                    "Three views of the glacier",
                    "Photo stories of the week",
                    "Snow on the harbour wall",
                    "Gulls over the fish market",
                    "Portrait of the month"}) {
                assertTrue(title, texts.contains(title));
            }
            Intent open = app.tap("Gulls over the fish market", NewsActivity.class);
            assertEquals("gl1b", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            assertEquals(NewsItem.PageType.PictureGallery, open.getSerializableExtra("pageType"));
            for (String[] card : new String[][] {{"Three views of the glacier", "p57"}, {"Harbour lights in three frames", "p58"}}) {
                open = app.tap(card[0], NewsActivity.class);
                assertEquals(card[1], ((NewsItem) open.getSerializableExtra("newsData")).docId);
            }
            open = app.tap("Portrait of the month", NewsActivity.class);
            assertEquals("b01", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            assertEquals(NewsItem.PageType.Beauty, open.getSerializableExtra("pageType"));
            assertTrue(app.tap("Comments", NewsActivity.class).getBooleanExtra("scroll_to_comment", false));
        } finally {
            app.stop();
        }
    }
}
