package com.wellatro.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Start: the API stand-in gets src/test/resources/start/home.json, the app starts from the
 * manifest's launcher, and the home screen shows the channels and the first channel's news.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheHomeFeedFromTheServer() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/start/home.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            List<String> texts = ContentMediaDriver.waitForTexts(home, "Winter storm expected to reach the coast tonight");
            System.out.println("First screen (" + home.getClass().getSimpleName() + "): " + texts);
            assertTrue(texts.contains("Headlines"));
            assertTrue(texts.contains("Technology"));
            // The home group is found among the groups, but is no tab of its own.
            assertFalse(texts.toString(), texts.contains("Home"));
            assertTrue(texts.contains("City council approves the new river bridge"));
            assertTrue(texts.contains("Winter storm expected to reach the coast tonight"));
        } finally {
            server.stop();
        }
    }
}
