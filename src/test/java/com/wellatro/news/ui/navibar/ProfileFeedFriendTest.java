package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ChannelGroupManager;
import unnamed.LoginSource;
import unnamed.UserDriver;

/**
 * The friends' activities row of the followed screen counts what the followed users did
 * (user/time-line, only_num) and opens their feed: what the signed-in user's friends did, and
 * nothing of the users they don't follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedFriendTest {

    @Test
    public void theActivitiesRowOpensWhatFriendsDid() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/friend_activities.json")));
        server.startForApp();
        try {
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            NormalLoginActivity.launch(home, LoginSource.UNKNOW, false, true);
            UserDriver.loginWithTextedCode(ContentMediaDriver.startNext(home), server, "13800138000");

            MyFollowedActivity.launchActivity(home, ChannelGroupManager.getInstance().getDefaultChannel(), false);
            Activity followed = ContentMediaDriver.startNext(home);
            ContentMediaDriver.waitForTexts(followed, "Total update count: 1");
            ContentMediaDriver.tap(followed, "Total update count: 1");

            Activity friends = ContentMediaDriver.startNext(followed);
            assertEquals(ProfileFeedFriendActivity.class, friends.getClass());
            List<String> texts = ContentMediaDriver.waitForTexts(friends, "The new bridge looks wonderful at night");
            assertTrue(texts.toString(), texts.contains("The new bridge looks wonderful at night"));
            assertFalse(texts.toString(), texts.contains("Not followed, never shown"));
        } finally {
            server.stop();
        }
    }
}
