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
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.wellatro.news.HipuService;
import com.wellatro.news.plugexport.IPushCallback;
import com.wellatro.news.replugin.HostBinderServiceTest;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.DeviceUtil;
import unnamed.UsageLogsTest;

/**
 * The push calls the app makes on its own. A "ping" push is answered with a ping to the
 * server naming the push; opening a live-quiz push (marked in its pass-through field) brings up
 * the home screen, which clears the user's unread pushes on the server. A push plug-in's
 * registration binds the device's push token.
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

    /**
     * The push plug-ins report their registration through the host's push callback (fetched by
     * name from HostBinderService): the Oppo plug-in's (type 3, status 0) and the Xiaomi
     * plug-in's (type 1, status 5) each bind the device's token of that vendor on the server.
     */
    @Test
    public void pluginRegistrationsBindTheirPushTokens() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            PushNotificationTest.openHome();
            IPushCallback callback = IPushCallback.Stub.asInterface(
                    HostBinderServiceTest.query(HostBinderServiceTest.pluginSide(), "IPushCallback"));
            callback.onPushEvent(3, 0, null);
            callback.onPushEvent(1, 5, new Bundle());
            for (String vendor : new String[]{"OPPO", "MMPP"}) {
                assertNotNull(vendor + " token not bound", UsageLogsTest.waitForRecord(server.getData(), "push_calls",
                        "new_token", vendor + DeviceUtil.getDeviceId()));
            }
        } finally {
            server.stop();
        }
    }
}
