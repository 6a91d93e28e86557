package com.wellatro.news.ui.newslist.cardWidgets;

import static com.wellatro.news.ui.newsmain.ContentMediaDriver.idle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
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
    private final ApiServer server;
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
            View row = list.getAdapter().getView(i, null, list);
            // A row that lists its items in a RecyclerView makes their views when laid out.
            row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            texts.addAll(ContentMediaDriver.texts(row));
        }
        return texts;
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
