package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallFrontCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.OneLeftPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.ThreeCardofOneLeftPictureCardView;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import unnamed.NewsItem;

/**
 * The home feed shows each news card layout (no image, small image, big image, multi image,
 * two and three equal images, left picture, video topic) from the server's dtype of each document;
 * a tap on the title of a small-font, multi-image, left-picture or left-plus-two card opens its
 * document and shows the title read.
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

    @Test
    public void tapOnTitleOfEachNewsCardOpensItAndMarksItRead() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/news-cards-open.json");
        try {
            app.launchHome("A day on the fishing boats");
            for (Class<? extends View> card : Arrays.asList(NewsSmallFrontCardView.class, MultiImageNewsCardView.class,
                    OneLeftPictureCardView.class, ThreeCardofOneLeftPictureCardView.class)) {
                assertTrue(card.getSimpleName(), app.showsRow(card));
            }
            int read = RuntimeEnvironment.getApplication().getResources().getColor(R.color.content_text_readed);
            for (String[] card : new String[][] {{"Night buses run later from Friday", "o01"},
                    {"Three cafes with a sea view", "o02"}, {"Old lighthouse gets a new lamp", "o03"},
                    {"A day on the fishing boats", "o04"}}) {
                Intent open = app.tap(card[0], NewsActivity.class);
                assertEquals(card[1], ((NewsItem) open.getSerializableExtra("newsData")).docId);
                TextView title = ContentMediaDriver.find(app.row(card[0]), card[0]);
                assertTrue(card[0], title.getWidth() > 0 && title.getHeight() > 0);
                assertEquals(card[0], read, title.getCurrentTextColor());
            }
        } finally {
            app.stop();
        }
    }
}
