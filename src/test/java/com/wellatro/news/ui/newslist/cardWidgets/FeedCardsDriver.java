package com.wellatro.news.ui.newslist.cardWidgets;

import static com.wellatro.news.ui.newsmain.ContentMediaDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ChannelView;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Drives the app for the feed-card tests: serves the given data, starts the app from the
 * manifest's launcher (guide, then home) and reads the texts of every card the home feed shows,
 * scrolling its list from top to bottom.
 */
final class FeedCardsDriver {
    final ApiServer server;
    Activity home;

    FeedCardsDriver(String resource) throws Exception {
        // A card that counts days from now (an itinerary) dates itself "{{today}}".
        String json = new String(FeedCardsDriver.class.getResourceAsStream(resource).readAllBytes(), StandardCharsets.UTF_8)
                .replace("{{today}}", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        server = new ApiServer(ApiData.load(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
        server.startForApp();
    }

    void stop() {
        server.stop();
    }

    /** Launcher -> guide -> home; returns once the home feed shows the given text (up to 5 s). */
    FeedCardsDriver launchHome(String firstText) throws Exception {
        ContentMediaDriver.bindAudioService();
        home = ContentMediaDriver.launchHome();
        for (int i = 0; i < 50 && !feedTexts().contains(firstText); i++) {
            idle();
        }
        // An earlier test in this JVM may have left the channel's list in the app's memory: the
        // user then pulls to refresh, which asks the server again.
        ListView list = findList(home.getWindow().getDecorView());
        if (!feedTexts().contains(firstText) && list != null && list.getAdapter() != null) {
            ListAdapter adapter = list.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            ((ChannelView) adapter).getRefreshPresenter().refreshData();
            for (int i = 0; i < 100 && !feedTexts().contains(firstText); i++) {
                idle();
            }
        }
        // the list an earlier test left shows first: the feed the app asks for on start comes in
        // meanwhile and binds its rows anew
        for (int i = 0; i < 20; i++) {
            idle();
        }
        return this;
    }

    /** The texts of all rows of the shown feed list, each row laid out in turn. */
    List<String> feedTexts() {
        List<String> texts = new ArrayList<>();
        ListView list = findList(home.getWindow().getDecorView());
        if (list == null || list.getAdapter() == null) {
            return texts;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(ContentMediaDriver.texts(layOut(list, i)));
        }
        return texts;
    }

    private static View layOut(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // A row that lists its items in a RecyclerView makes their views when laid out.
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    /**
     * Taps the text in the feed row that shows it (as the user does once it is scrolled into
     * view, a second after the last tap) and returns the intent of the page that the tap opens,
     * which must be the given one.
     */
    Intent tap(String text, Class<? extends Activity> page) throws InterruptedException {
        View row = row(text);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ContentMediaDriver.tap(row, text);
        return opened(text, page);
    }

    /**
     * A finger's tap on the middle of the view of a shown row once the user has dragged the feed
     * until the view lies wholly in it, a second after the last tap: the view that takes it (the
     * view or its nearest clickable parent) must lie in the window at a finger's size (10 px or
     * more each way), and the touch goes wherever the window sends a finger there.
     */
    void fingerTap(View view) throws InterruptedException {
        ListView list = findList(home.getWindow().getDecorView());
        int[] at = new int[2];
        int[] top = new int[2];
        list.getLocationInWindow(top);
        for (int i = 0; i < 20; i++) {
            view.getLocationInWindow(at);
            int below = at[1] + view.getHeight() - top[1] - list.getHeight();
            int drag = below > 0 ? below : Math.min(0, at[1] - top[1]);
            if (drag == 0) {
                break;
            }
            list.scrollListBy(drag);
            idle();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ContentMediaDriver.fingerTap(view, 10);
        // time moves on while the frames run: the refresh layout's scroll after a release re-posts
        // itself until its time is up
        for (int i = 0; i < 20; i++) {
            ContentMediaDriver.idleFrames();
        }
    }

    /** As fingerTap; returns the intent of the page that the tap opens, which must be the given one. */
    Intent fingerTap(View view, Class<? extends Activity> page) throws InterruptedException {
        fingerTap(view);
        return opened(String.valueOf(view), page);
    }

    private Intent opened(String tapped, Class<? extends Activity> page) throws InterruptedException {
        Intent next = ContentMediaDriver.nextStarted(home);
        next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(tapped, page.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The feed row that shows the text, laid out now. */
    View row(String text) {
        ListView list = findList(home.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = layOut(list, i);
            if (ContentMediaDriver.find(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no feed row shows \"" + text + "\"");
    }

    /**
     * The row of the shown feed list that shows the text, scrolled into view as the user does and
     * laid out in the list (a row a tap opens a popup from must be in the window).
     */
    View shownRow(String text) throws InterruptedException {
        ListView list = findList(home.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (ContentMediaDriver.find(layOut(list, i), text) != null) {
                list.setSelection(i);
                for (int j = 0; j < 10 && (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition()); j++) {
                    idle();
                }
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no feed row shows \"" + text + "\"");
    }

    /** Whether a row of the shown feed list is a card view of the given type. */
    boolean showsRow(Class<? extends View> type) {
        ListView list = findList(home.getWindow().getDecorView());
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(list.getAdapter().getView(i, null, list))) {
                return true;
            }
        }
        return false;
    }

    private static ListView findList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
