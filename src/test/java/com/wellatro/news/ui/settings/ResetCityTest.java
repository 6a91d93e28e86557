package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalCitySwitchTest;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;

/**
 * The local channel whose city the server could not tell offers to choose one; the city
 * screen lists the cities of the city database that start with what is typed, and choosing one
 * points the local channel at that city on the server and opens the home screen at the channel,
 * now named after the city.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetCityTest {

    @Test
    public void choosingACityPointsTheLocalChannelAtIt() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/city.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, "本地");
            FeedListsDriver.click(home, "本地");
            FeedListsDriver.waitForText(home, "Choose a city");
            FeedListsDriver.click(home, "Choose a city");

            Activity cities = FeedListsDriver.startNext(home);
            assertEquals(ResetCityActivity.class, cities.getClass());
            assertTrue(FeedListsDriver.waitForText(cities, "Brookvale").contains("Hillport"));
            ((EditText) cities.findViewById(R.id.search_city_input)).setText("H");
            List<String> texts = ContentMediaDriver.texts(cities);
            for (int i = 0; i < 100 && texts.contains("Brookvale"); i++) {
                FeedListsDriver.idle();
                texts = ContentMediaDriver.texts(cities);
            }
            assertFalse(texts.toString(), texts.contains("Brookvale"));
            assertTrue(texts.toString(), texts.contains("Harrowgate"));
            FeedListsDriver.click(cities, "Hillport");

            Activity switched = FeedListsDriver.startNext(cities);
            assertEquals("c400", switched.getIntent().getStringExtra("channelid"));
            LocalCitySwitchTest.assertCitySubscribed(server, "c400", "city77", "Hillport");
            FeedListsDriver.waitForText(switched, "Hillport");
            assertEquals(1, ((ViewPager) switched.findViewById(R.id.navi_pager)).getCurrentItem());
        } finally {
            server.stop();
        }
    }
}
