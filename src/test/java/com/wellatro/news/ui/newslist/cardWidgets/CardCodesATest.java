package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.stock.StockIndexNewCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboCardView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleStockChannelPageActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import unnamed.ArticleCard3;
import unnamed.CardContext;
import unnamed.StockIndexCard;

/**
 * A feed names each card code 4-54 by its ctype; the home feed shows
 * each card (the second item of a card that lists items too), and a finger on it (the view that
 * shows the text, or its nearest clickable parent, in the window and a finger's size) opens what
 * its code opens; a medal table with two countries is dropped. A finger on the weather card's
 * background opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCodesATest {

    /**
     * The text a finger lands on (code), the page it opens and the url a web page gets; no page:
     * the card opens nothing (it refreshes the feed) and only has to show at a finger's size.
     */
    private static final Object[][] TAPS = {
            {"Sea mist", HipuWebViewActivity.class, "weather/today.html"}, // 40, on its background
            {"Quay lights switched on for winter", NewsActivity.class, null}, // 4
            {"Bay swim raises funds for the lifeboat", NewsActivity.class, null}, // 5
            {"How well do you know the coast?", NewsActivity.class, null}, // 10
            {"Enter the draw", HipuWebViewActivity.class, "draw/cruise.html"}, // 12
            {"Tide times for Kettle Bay", HipuWebViewActivity.class, "search/1.html"}, // 15
            {"上证指数", SingleStockChannelPageActivity.class, null}, // 17
            {"Flats to rent", HipuWebViewActivity.class, "local/rent.html"}, // 18
            {"Which ferry runs latest on Sundays?", HipuWebViewActivity.class, "qa/ferry.html"}, // 23
            {"Kayak Club", KeywordPageActivity.class, null}, // 24
            {"You read up to here, tap to refresh", null, null}, // 29
            {"Fog this morning, ferries run slow", HipuWebViewActivity.class, "weibo/hm.html"}, // 30
            {"Watch: the new lifeboat's first launch", NewsActivity.class, null}, // 32
            {"Harbour Band", HipuWebViewActivity.class, "tour/band.html"}, // 35
            {"Sailing", SingleNormalChannelPageActivity.class, null}, // 36
            {"Kettle Rovers", HipuWebViewActivity.class, "sports/live.html?f=android&id=mt1&date=2026-12-15 19:30"}, // 37
            {"Dock Wanderers", NewsActivity.class, null}, // 38
            {"Can I park at the pier overnight?", HipuWebViewActivity.class, "qa/park.html"}, // 39
            {"Fresh air", HipuWebViewActivity.class, "weather/small.html"}, // 41
            {"Kettle Bay", HipuWebViewActivity.class, "weather/tomorrow.html"}, // 42
            {"Tide Tables", NavibarHomeActivity.class, null}, // 43
            {"Why do gulls follow the ferry?", NewsActivity.class, null}, // 46
            {"Editor's pick: the storm week", null, null}, // 47
            {"Storm stories", NewsActivity.class, null}, // 48
            {"The Keeper's Year", PayFmAlbumDetailActivity.class, null}, // 49
            {"Dawn over the quay", NewsActivity.class, null}, // 50
            {"Harbour Charts", NavibarHomeActivity.class, null}, // 52
            {"Bay swimmer into the 200m final", NewsActivity.class, null}, // 53
            {"Sealand", HipuWebViewActivity.class, "games/medals.html"}, // 54
    };

    @Test
    public void homeFeedShowsAndOpensCardCodes4To54() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/codes-a-cards.json");
        try {
            List<String> texts = app.launchHome("Harbour pool reopens after repairs").feedTexts();
            System.out.println("Feed: " + texts);
            for (String text : new String[] {
                    "From the harbour desk", "Fish market keeps its Sunday hours",
                    "Around the bay", "New benches along the sea wall",
                    "Spring tides explained", "Used bikes", "Shore Birds", "Bay United", "Quay City",
                    "Harbour songs", "Salt Roads", "Boat Finder",
                    "Games news", "Relay team breaks the club record", "Baymark"}) {
                assertTrue(text, texts.contains(text));
            }
            assertFalse("a medal table of two countries is dropped", texts.contains("Broken Isle"));
            for (Object[] tap : TAPS) {
                String text = (String) tap[0];
                View target = fingerTarget(app, text, "Sea mist".equals(text) ? R.id.weather_background : 0);
                if (tap[1] == null) {
                    continue;
                }
                Intent open = tap(app, target);
                assertNotNull(text, open);
                assertEquals(text, ((Class<?>) tap[1]).getName(), open.getComponent().getClassName());
                if (tap[2] != null) {
                    assertEquals(text, tap[2], open.getStringExtra("url"));
                }
            }
        } finally {
            app.stop();
        }
    }

    /** The feed shows the interest card's (code 36) name at 17sp. */
    @Test
    public void interestCardShowsItsNameAt17sp() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/codes-a-cards.json");
        try {
            TextView name = ContentMediaDriver.find(app.launchHome("Harbour pool reopens after repairs").row("Sailing"), "Sailing");
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17f, name.getResources().getDisplayMetrics()),
                    name.getTextSize(), 0.5f);
        } finally {
            app.stop();
        }
    }

    /** A stock index card holder reports the card it is bound to as shown (3032 with its itemid). */
    @Test
    public void stockIndexHolderReportsTheBoundCardAsShown() {
        Context app = RuntimeEnvironment.getApplication();
        StockIndexCard card = new StockIndexCard();
        card.docId = "stock-card-1";
        ShadowLog.clear();
        new StockIndexNewCardViewHolder(new FrameLayout(app), new CardContext(null, app)).bind(card);
        assertTrue(ShadowLog.getLogsForTag("StatEvent").stream()
                .anyMatch(log -> log.msg.startsWith("3032 ") && log.msg.contains("itemid=stock-card-1")));
    }

    /** A weibo card (code 30) without a profile picture, bound to the view of one with a picture, drops that picture. */
    @Test
    public void reusedWeiboCardDropsTheEarlierProfilePicture() {
        WeiboCardView view = new WeiboCardView(RuntimeEnvironment.getApplication());
        ArticleCard3 first = new ArticleCard3();
        first.firstImage = "pics/hm.png";
        view.setItemData(first);
        view.setItemData(new ArticleCard3());
        assertNull(((YdNetworkImageView) view.findViewById(R.id.profile_img)).getImageUrl());
    }

    /**
     * Drags the text's card up until the text lies at the top of the list, as a finger does, and
     * returns the view a finger on it taps: the view or its nearest clickable parent, which must
     * lie in the window at a finger's size.
     */
    private static View fingerTarget(FeedCardsDriver app, String text, int targetId) throws InterruptedException {
        View row = "Dawn over the quay".equals(text) ? attachedRow(app, text) : app.shownRow(text);
        View target = find(row, text, targetId);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        int top = 0;
        for (View v = target; v != row; v = (View) v.getParent()) {
            top += v.getTop();
        }
        list.setSelectionFromTop(position, -top);
        for (int i = 0; i < 10 && find(list.getChildAt(position - list.getFirstVisiblePosition()), text, targetId) == null; i++) {
            ContentMediaDriver.idle();
        }
        target = find(list.getChildAt(position - list.getFirstVisiblePosition()), text, targetId);
        assertNotNull(text, target);
        while (!target.isClickable() && !(target.getParent() instanceof AdapterView) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        Rect shown = new Rect();
        assertTrue(text + " shows in the window", target.getGlobalVisibleRect(shown));
        assertTrue(text + " is a finger's size: " + shown, shown.width() >= 10 && shown.height() >= 10);
        return target;
    }

    /** Taps the view (a row without a tap area of its own as an item of the list); the page it opens. */
    private static Intent tap(FeedCardsDriver app, View target) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        if (target.isClickable()) {
            target.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        }
        // Some cards open their page a moment after the tap (the app check card after 500 ms).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Intent next = ContentMediaDriver.nextStarted(app.home);
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row that shows the text once in the window (a gallery makes its pages only there). */
    private static View attachedRow(FeedCardsDriver app, String text) throws InterruptedException {
        ListView list = (ListView) app.shownRow("Audio books to buy").getParent();
        for (int i = list.getFirstVisiblePosition(); i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            ContentMediaDriver.idle();
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (row != null && ContentMediaDriver.find(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no feed row shows \"" + text + "\"");
    }

    private static View find(View row, String text, int targetId) {
        return row == null ? null : targetId != 0 ? row.findViewById(targetId) : ContentMediaDriver.find(row, text);
    }
}
