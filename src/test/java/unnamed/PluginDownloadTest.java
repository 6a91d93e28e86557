package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.plugin.ugc.UgcReceiverActivity;
import com.wellatro.news.replugin.liveplug.PluginRouterActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The open-app answer lists the live plug-in; a tap on a live card (LiveRoomPresenter)
 * with the plug-in missing shows the download dialog, which follows the download from the server to
 * 100%. The plug-in host (a stand-in) installs nothing and tells the app's event callbacks so, the
 * file is dropped for the next try and no live room opens; the story still counts as read.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginDownloadTest {
    private static final byte[] PLUGIN = "zhiboplug version 3".getBytes(StandardCharsets.UTF_8);
    private static ApiServer server;
    private static String md5;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(PluginDownloadTest.class.getResourceAsStream("/platform/plugins.json")));
        md5 = offerPlugin(server, server.startForApp(), "zhiboplug", "com.wellatro.news.zhiboplug", PLUGIN);
    }

    /**
     * Lists a plug-in (version 3, load_time 0: fetched when first needed) in the server's open-app
     * answer and serves its file; returns the file's MD5.
     */
    static String offerPlugin(ApiServer server, String base, String name, String packageName, byte[] file) throws Exception {
        String path = "plugins/" + name + "-3.apk";
        server.putFile(path, file);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file)));
        JsonObject plugin = new JsonObject();
        plugin.addProperty("name", name);
        plugin.addProperty("package_name", packageName);
        plugin.addProperty("version", "3");
        plugin.addProperty("url", base + path);
        plugin.addProperty("md5", md5);
        plugin.addProperty("load_time", 0);
        JsonObject openApp = server.getData().root.getAsJsonObject("open_app");
        if (!openApp.has("plugins")) {
            openApp.add("plugins", new JsonArray());
        }
        openApp.getAsJsonArray("plugins").add(plugin);
        return md5;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void liveCardDownloadsTheLivePluginFromTheServer() throws Exception {
        Activity home = FeedListsDriver.launchHome();
        FeedListsDriver.waitForText(home, "Harbour regatta moves to Sunday");
        shadowOf(home).getNextStartedActivity();

        NewsItem live = new NewsItem();
        live.docId = "live001";
        new LiveRoomPresenter(null, home, 0, null).getSourceTitle(live);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof DownLoadDialog);
        DownLoadDialog download = (DownLoadDialog) dialog;
        for (int i = 0; i < 100 && download.getProgress() < 100; i++) {
            FeedListsDriver.idle();
        }
        assertEquals(100, download.getProgress());
        assertTrue(download.isShowing());

        File file = new File(home.getExternalFilesDir("re_wellatro_plugins"), "com.wellatro.news.zhiboplug_" + md5 + ".apk");
        for (int i = 0; i < 100 && (file.exists() || !PluginManager.getInstance().getDownloadedPlugins().isEmpty()); i++) {
            FeedListsDriver.idle();
        }
        assertFalse(file.exists());
        assertTrue(PluginManager.getInstance().getDownloadedPlugins().isEmpty());
        // The application handed its event callbacks to the plug-in host, which reports the failure.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals(
                "PluginInstallFail {packageName=com.wellatro.news.zhiboplug : 3, FailReason=READ_PKG_INFO_FAIL}")));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ReadStatusManager.getInstance().isRead("live001"));
    }

    /**
     * Tapping a video-live push (news_live) opens the plug-in router, which fetches the
     * missing live plug-in, its progress shown, before the live page can open.
     */
    @Test
    public void liveNewsPushFetchesTheLivePluginThroughTheRouter() throws Exception {
        Activity home = FeedListsDriver.launchHome();
        FeedListsDriver.waitForText(home, "Harbour regatta moves to Sunday");
        PushPayload push = PushPayload.fromJson(new JSONObject("{\"pushType\": \"news_live\", \"pushId\": \"push-7\", \"content\": \"live002\"}"));
        Intent tap = PushNotifier.buildLaunchIntent(home, push, 1);
        assertEquals(PluginRouterActivity.class.getName(), tap.getComponent().getClassName());

        Activity router = ContentMediaDriver.start(tap);
        assertFalse(router.isFinishing());
        DownLoadDialog download = (DownLoadDialog) ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        for (int i = 0; i < 100 && download.getProgress() < 100; i++) {
            FeedListsDriver.idle();
        }
        assertEquals(100, download.getProgress());
    }

    /**
     * The app's screen that starts the capture plug-in shows a loading dialog while the
     * plug-in loads; the plug-in can't load (it is never installed), and the dialog goes.
     */
    @Test
    public void loadingDialogGoesWhenThePluginCannotLoad() throws Exception {
        Activity home = FeedListsDriver.launchHome();
        Robolectric.buildActivity(UgcReceiverActivity.class, new Intent(home, UgcReceiverActivity.class)).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(loading), loading instanceof YdLoadingDialog);
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            FeedListsDriver.idle();
        }
        assertFalse(loading.isShowing());
    }
}
