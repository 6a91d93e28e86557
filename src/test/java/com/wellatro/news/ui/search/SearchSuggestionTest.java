package com.wellatro.news.ui.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * J38: typing in the search box lists the channels the server suggests for the words; the one the
 * user taps opens and is kept in the search history, which the next search screen shows.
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
}
