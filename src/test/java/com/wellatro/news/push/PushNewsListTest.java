package com.wellatro.news.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuService;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * A list push ("topic"): its notification opens the push's news list, whose stories the
 * page loads from the server by the push's id.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNewsListTest {

    @Test
    public void topicPushOpensItsNewsList() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            Application app = PushNotificationTest.openHome();
            PushNotificationTest.receive(app, "{\"pushType\":\"topic\",\"pushId\":\"topic-4\","
                    + "\"title\":\"Winter on the roads\",\"content\":\"m-88\"}");
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            Robolectric.buildService(HipuService.class, shadowOf(notification.contentIntent).getSavedIntent())
                    .create().startCommand(0, 2);

            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(PushNewsListPageActivity.class.getName(), open.getComponent().getClassName());
            Activity list = ContentMediaDriver.start(open);
            assertNotNull(ContentMediaDriver.waitForText(list, "Gritting lorries out on all motorways tonight"));
            assertNotNull(ContentMediaDriver.waitForText(list, "Bus timetables cut back until the thaw"));
        } finally {
            server.stop();
        }
    }
}
