package com.wellatro.news.follow.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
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
 * J55: tapping the following count on another user's profile opens the list of the users that
 * user follows, as the server keeps it (user/following).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingListTest {

    @Test
    public void followingCountOpensTheUsersFollowed() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/following_list.json")));
        server.startForApp();
        try {
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            ProfileFeedActivity.launchActivity(home, "ut8800");
            Activity page = ContentMediaDriver.startNext(home);
            ContentMediaDriver.waitForTexts(page, "Writes about trains");

            page.findViewById(R.id.following_count).performClick();
            Activity list = ContentMediaDriver.startNext(page);
            assertEquals(UserFriendActivity.class, list.getClass());

            List<String> texts = ContentMediaDriver.waitForTexts(list, "Li Na");
            assertTrue(texts.toString(), texts.containsAll(List.of("Mei Chen", "Li Na")));
            assertFalse(texts.toString(), texts.contains("Bo Wang"));
        } finally {
            server.stop();
        }
    }
}
