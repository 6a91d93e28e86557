package com.wellatro.news.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J54: another user's profile page shows the user's name, counts and introduction from the
 * server (user/user-info).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    @Test
    public void profilePageShowsTheUsersInfo() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/profile_page.json")));
        server.startForApp();
        try {
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            ProfileFeedActivity.launchActivity(home, "ut8800");
            Activity page = ContentMediaDriver.startNext(home);
            assertEquals(ProfileFeedActivity.class, page.getClass());

            List<String> texts = ContentMediaDriver.waitForTexts(page, "Writes about trains");
            assertTrue(texts.toString(), texts.containsAll(List.of("Tao Ren", "12", "340", "Writes about trains")));
        } finally {
            server.stop();
        }
    }
}
