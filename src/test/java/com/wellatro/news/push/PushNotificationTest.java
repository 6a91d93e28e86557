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

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.wellatro.news.HipuService;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * A news push that arrives while the app runs (handed to the push handler that the app
 * registered at start) shows a notification with its title; tapping the notification opens the
 * pushed article, loaded from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void newsPushShowsNotificationThatOpensTheArticle() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            Application app = openHome();
            receive(app, "{\"pushType\":\"news\",\"pushId\":\"push-7\","
                    + "\"title\":\"Night frost closes the mountain pass\",\"content\":\"p205\"}");

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            List<Notification> shown = shadowOf(manager).getAllNotifications();
            assertEquals(1, shown.size());
            Notification notification = shown.get(0);
            assertEquals("Night frost closes the mountain pass",
                    notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            Robolectric.buildService(HipuService.class, tap).create().startCommand(0, 2);
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
            Activity article = ContentMediaDriver.start(open);
            assertNotNull(ContentMediaDriver.waitForText(article, "Winter tyres become mandatory from Monday"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void notificationPushOfTheAppsOwnStyleShowsItsTitle() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            Application app = openHome();
            UMessage message = new UMessage();
            message.builder_id = 1;
            message.custom = "{\"pushType\":\"news\",\"pushId\":\"push-8\","
                    + "\"title\":\"Ferry timetable changes for winter\",\"content\":\"p205\"}";
            Notification notification = PushAgent.getInstance(app).getMessageHandler().getNotification(app, message);
            assertEquals("Ferry timetable changes for winter",
                    notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        } finally {
            server.stop();
        }
    }

    /** Starts the app from its launcher and waits for the home feed of push.json. */
    static Application openHome() throws Exception {
        Activity home = ContentMediaDriver.launchHome();
        assertNotNull(ContentMediaDriver.waitForText(home, "Tram line extension opens to the airport"));
        return RuntimeEnvironment.getApplication();
    }

    /** The push service hands a pass-through message to the handler that the app registered. */
    static void receive(Application app, String custom) throws Exception {
        UMessage message = new UMessage();
        message.custom = custom;
        PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, message);
        runNextService(app);
    }

    /** Runs the service that the app started last, as the system would (waits up to 5 s for it). */
    private static void runNextService(Application app) throws Exception {
        Intent service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            ContentMediaDriver.idle();
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull("no service started", service);
        assertEquals(HipuService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(HipuService.class, service).create().startCommand(0, 1);
    }
}
