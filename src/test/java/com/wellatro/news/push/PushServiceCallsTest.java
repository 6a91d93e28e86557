package com.wellatro.news.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.wellatro.news.HipuService;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.UsageLogsTest;

/**
 * J64: the push calls the app makes on its own. A "ping" push is answered with a ping to the
 * server naming the push; opening a live-quiz push (marked in its pass-through field) brings up
 * the home screen, which clears the user's unread pushes on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceCallsTest {

    private static final String QUIZ_MARKER = "576460752303423488";

    @Test
    public void pingPushIsAnsweredAndOpenedPushClearsUnread() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            Application app = PushNotificationTest.openHome();
            PushNotificationTest.receive(app, "{\"pushType\":\"ping\",\"pushId\":\"ping-3\"}");
            JsonObject ping = UsageLogsTest.waitForRecord(server.getData(), "push_calls", "path", "push/ping-for-android");
            assertNotNull("no ping", ping);
            assertEquals("ping-3", ping.get("rid").getAsString());

            PushNotificationTest.receive(app, "{\"pushType\":\"news\",\"pushId\":\"push-9\",\"title\":\"The evening quiz starts now\","
                    + "\"content\":\"p205\",\"passThrough\":\"" + QUIZ_MARKER + "\"}");
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(manager).getAllNotifications().size());
            assertNull(UsageLogsTest.waitForRecord(server.getData(), "push_calls", "path", "push/clear-unread-for-android"));

            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            Robolectric.buildService(HipuService.class, shadowOf(notification.contentIntent).getSavedIntent())
                    .create().startCommand(0, 3);
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(NavibarHomeActivity.class.getName(), open.getComponent().getClassName());
            ContentMediaDriver.start(open);
            assertNotNull("unread not cleared",
                    UsageLogsTest.waitForRecord(server.getData(), "push_calls", "path", "push/clear-unread-for-android"));
        } finally {
            server.stop();
        }
    }
}
