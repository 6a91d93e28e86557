package com.wellatro.news.ui.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * Typing in the search box lists the channels the server suggests for the words; the one the
 * user taps opens and is kept in the search history, which the next search screen shows. The
 * stock search does the same for stocks alone, with a history of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionTest {

    @Test
    public void typedWordsShowSuggestionsAndTheChosenOneJoinsTheHistory() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/search/search.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Winter storm expected to reach the coast tonight");
            FeedListsDriver.click(home, "Search hint");
            Activity search = FeedListsDriver.startNext(home);

            ((EditText) search.findViewById(R.id.search_channel_input)).setText("wea");
            List<String> texts = FeedListsDriver.waitForText(search, "Wearables");
            assertTrue(texts.toString(), texts.contains("Weather"));
            assertTrue(texts.contains("Wearables"));
            assertFalse(texts.contains("Food"));

            FeedListsDriver.click(search, "Weather");
            assertNotNull(shadowOf(search).getNextStartedActivity());

            FeedListsDriver.click(home, "Search hint");
            Activity again = FeedListsDriver.startNext(home);
            texts = FeedListsDriver.waitForText(again, "Weather");
            assertTrue(texts.toString(), texts.contains("Search history"));
            assertTrue(texts.contains("Weather"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void stockSearchSuggestsStocksAloneAndKeepsItsOwnHistory() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/search/search.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Winter storm expected to reach the coast tonight");
            // Nothing in the app opens the stock search (README); the home screen opens it here.
            home.startActivity(new Intent(home, SearchStockChannelActivity.class));
            Activity stocks = FeedListsDriver.startNext(home);

            ((EditText) stocks.findViewById(R.id.search_channel_input)).setText("park");
            List<String> texts = FeedListsDriver.waitForText(stocks, "Parkside Holdings");
            assertTrue(texts.toString(), texts.contains("600173"));
            assertFalse(texts.toString(), texts.contains("Parks and gardens"));
            FeedListsDriver.click(stocks, "Parkside Holdings");
            assertNotNull(shadowOf(stocks).getNextStartedActivity());

            home.startActivity(new Intent(home, SearchStockChannelActivity.class));
            assertTrue(FeedListsDriver.waitForText(FeedListsDriver.startNext(home), "Parkside Holdings")
                    .contains("Parkside Holdings"));
            FeedListsDriver.click(home, "Search hint");
            texts = FeedListsDriver.waitForText(FeedListsDriver.startNext(home), "Parkside Holdings");
            assertFalse(texts.toString(), texts.contains("Parkside Holdings"));
        } finally {
            server.stop();
        }
    }
}
