package com.wellatro.news.ui.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * From the home screen's search box the user types a keyword and presses the keyboard's
 * search key; the result page lists the news whose titles hold the word, as the server found them.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordSearchTest {

    @Test
    public void searchKeyShowsTheNewsFoundForTheWord() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/search/search.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "Winter storm expected to reach the coast tonight");
            FeedListsDriver.click(home, "Search hint");
            Activity search = FeedListsDriver.startNext(home);
            assertTrue(search instanceof SearchChannelActivity);

            EditText input = (EditText) search.findViewById(R.id.search_channel_input);
            input.setText("storm");
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            Activity results = FeedListsDriver.startNext(search);
            List<String> texts = FeedListsDriver.waitForText(results, "Storm damage shuts two data centres");
            assertTrue(texts.toString(), texts.contains("Winter storm expected to reach the coast tonight"));
            assertTrue(texts.toString(), texts.contains("Storm damage shuts two data centres"));
            assertFalse(texts.contains("Chip makers report record quarter"));
        } finally {
            server.stop();
        }
    }
}
