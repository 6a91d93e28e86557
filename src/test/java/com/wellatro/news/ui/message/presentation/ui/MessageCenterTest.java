package com.wellatro.news.ui.message.presentation.ui;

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
import unnamed.ProfileNavigator;

/**
 * J57: the message centre, opened from the "Me" tab's message icon, lists the replies and likes
 * the server holds for the user (message/get-message), newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void messageCentreListsTheUsersRepliesAndLikes() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/messages.json")));
        server.startForApp();
        try {
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            new ProfileNavigator(home).openMessages();
            Activity messages = ContentMediaDriver.startNext(home);
            assertEquals(MessageListActivity.class, messages.getClass());

            List<String> texts = ContentMediaDriver.waitForTexts(messages, "Cai Wu: Where is this?");
            int reply = texts.indexOf("Ann Lee: I agree about the bridge");
            int like = texts.indexOf("Bo Chen: liked your comment");
            int older = texts.indexOf("Cai Wu: Where is this?");
            assertTrue(texts.toString(), reply >= 0 && reply < like && like < older);
        } finally {
            server.stop();
        }
    }
}
