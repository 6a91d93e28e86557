package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import wellatro.data.rawlog.online.nano.OnlineLog;

import java.util.Base64;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Tapping a story in the home feed sends the app's real-time logs of that tap to the server
 * (proxy/real-time-log): the card click and the document click, each naming the story and its
 * card type.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageLogsTest {

    private static final String STORY = "Tram line extension opens to the airport";

    @Test
    public void tappingAStorySendsItsClickLogs() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, STORY));
            ContentMediaDriver.click(home, STORY);
            assertEquals(NewsActivity.class, ContentMediaDriver.startNext(home).getClass());

            JsonObject card = waitForRecord(server.getData(), "realtime_logs", "subType", "clickCard");
            assertNotNull("no card click log", card);
            assertEquals("p101", card.get("id").getAsString());
            assertEquals("news", card.get("cType").getAsString());
            JsonObject doc = waitForRecord(server.getData(), "realtime_logs", "subType", "clickDoc");
            assertNotNull("no document click log", doc);
            assertEquals("p101", doc.get("docid").getAsString());
            assertEquals("news", doc.get("ctype").getAsString());
        } finally {
            server.stop();
        }
    }

    /**
     * A tap on the header of a theme album in the home feed sends a binary real-time log
     * (log/realtime): the server gets the app's own serialized log of the album's show.
     */
    @Test
    public void tappingAnAlbumSendsABinaryRealtimeLog() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/realtime-logs.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.click(home, "Stories of the old port");
            OnlineLog shown = null;
            for (int i = 0; i < 100 && shown == null; i++) {
                ContentMediaDriver.idle();
                synchronized (server.getData()) {
                    if (server.getData().root.has("binary_realtime_logs")) {
                        for (JsonElement body : server.getData().root.getAsJsonArray("binary_realtime_logs")) {
                            OnlineLog log = ProtoHelper.mergeFrom(new OnlineLog(), Base64.getDecoder().decode(body.getAsString()));
                            if (log.entities.length > 0 && "alb01".equals(log.entities[0].id.id)) {
                                shown = log;
                            }
                        }
                    }
                }
            }
            assertNotNull("no binary real-time log of the album", shown);
            assertEquals(3, shown.action);
        } finally {
            server.stop();
        }
    }

    /**
     * Leaving the home screen closes the analytics session that its showing opened: the pause is
     * logged as the resume was.
     */
    @Test
    public void leavingTheHomeScreenLogsItsAnalyticsPause() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            Intent next = ContentMediaDriver.nextStarted(ContentMediaDriver.startLauncher());
            ContentMediaDriver.bindAudioService();
            ActivityController<NavibarHomeActivity> home = Robolectric.buildActivity(NavibarHomeActivity.class, next).setup();
            long pauses = ShadowLog.getLogsForTag("Analytics").stream().filter(log -> log.msg.startsWith("onPause")).count();
            home.pause();
            assertEquals(pauses + 1, ShadowLog.getLogsForTag("Analytics").stream().filter(log -> log.msg.startsWith("onPause")).count());
        } finally {
            server.stop();
        }
    }

    /**
     * The first record of the server's list (e.g. "realtime_logs") whose field has the value,
     * waiting up to 5 s; null if none came.
     */
    public static JsonObject waitForRecord(ApiData data, String list, String field, String value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (data) {
                if (data.root.has(list)) {
                    for (JsonElement record : data.root.getAsJsonArray(list)) {
                        JsonObject fields = record.getAsJsonObject();
                        if (fields.has(field) && value.equals(fields.get(field).getAsString())) {
                            return fields;
                        }
                    }
                }
            }
            ContentMediaDriver.idle();
        }
        return null;
    }
}
