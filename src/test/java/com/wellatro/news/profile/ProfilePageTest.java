package com.wellatro.news.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.UserDriver;

/**
 * J54: a user's profile page, opened from the list of the users the signed-in user follows, shows
 * the user's name, counts and introduction from the server (user/user-info) and lists that user's
 * own posts (user/get-activity), an empty page for a user with none; one's own page, opened from
 * the "Me" tab, lists one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call names the "Me" tab. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(ProfilePageTest.class.getResourceAsStream("/user/profile_page.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachProfilePageListsItsOwnersPosts() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        UserDriver.loginOnMeTab(home, server, "13500135000", "Kai Berg");
        home.findViewById(R.id.following_count).performClick();
        Activity list = ContentMediaDriver.startNext(home);
        ContentMediaDriver.waitForTexts(list, "Mia Soto");

        ContentMediaDriver.tap(list, "Tao Ren");
        Activity page = ContentMediaDriver.startNext(list);
        assertEquals(ProfileFeedActivity.class, page.getClass());
        String post = "The night train along the coast is worth it";
        List<String> texts = ContentMediaDriver.waitForTexts(page, post);
        assertTrue(texts.toString(), texts.containsAll(List.of("Tao Ren", "12", "340", "Writes about trains", post)));

        ContentMediaDriver.tap(list, "Mia Soto");
        page = ContentMediaDriver.startNext(list);
        String empty = page.getString(R.string.profile_feed_empty_message);
        texts = ContentMediaDriver.waitForTexts(page, empty);
        assertTrue(texts.toString(), texts.contains("Mia Soto") && texts.contains(empty) && !texts.contains(post));

        ContentMediaDriver.tap(home, "Kai Berg");
        page = ContentMediaDriver.startNext(home);
        texts = ContentMediaDriver.waitForTexts(page, "Great climb report");
        assertTrue(texts.toString(), texts.contains("Great climb report") && !texts.contains(post));
    }
}
