package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.google.gson.JsonObject;
import com.wellatro.news.HipuService;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.util.fetchnews.NewsFetchService;
import com.wellatro.news.util.fetchnews.job.YdJobService;
import com.wellatro.news.util.keepalive.KeepAliveAuthService;
import com.wellatro.news.webapp.WebAppUpdateService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The app's start schedules its background jobs, and a job run starts the news fetch service
 * and sets a one-shot job again; a sync run of the keep-alive account starts it too, and it shows
 * the news that it pulls; the open-app answer's web app package ("hbpack") is fetched by
 * WebAppUpdateService from the server and its settings take effect.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(BackgroundJobsTest.class.getResourceAsStream("/platform/jobs.json")));
        String base = server.startForApp();
        byte[] pack = webAppPackage("{\"version\": \"h5-2\", \"load_url\": \"https://pages.partner.example/after-article\","
                + " \"whitelist\": [\"partner.example\"]}");
        server.putFile("webapp/h5-2.zip", pack);
        JsonObject hbpack = new JsonObject();
        hbpack.addProperty("hid", "h5-2");
        hbpack.addProperty("url", base + "webapp/h5-2.zip");
        hbpack.addProperty("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(pack))));
        server.getData().root.getAsJsonObject("open_app").add("hbpack", hbpack);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startSchedulesTheJobsAndARunStartsTheNewsFetch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Set<Integer> ids = new TreeSet<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            ids.add(job.getId());
        }
        assertEquals(Set.of(1, 2, 3, 4), ids);

        // The system drops a one-shot job when it runs it; the run sets it again.
        scheduler.cancel(YdJobService.CHARGING_JOB_ID);
        YdJobService service = Robolectric.buildService(YdJobService.class).create().get();
        service.onStartJobImpl(YdJobService.CHARGING_JOB_ID);
        JobInfo again = scheduler.getPendingJob(YdJobService.CHARGING_JOB_ID);
        assertNotNull(again);
        assertTrue(again.isRequireCharging());

        Intent fetch = nextStartedService(app, NewsFetchService.class);
        assertEquals("job", fetch.getStringExtra("from"));
    }

    /**
     * The start adds the keep-alive account; a sync run of it, as Android's sync manager makes it
     * through the sync adapter service that the manifest declares, starts the news fetch, which
     * pulls the user's news pool and shows its news as a notification.
     */
    @Test
    public void accountSyncWakesTheNewsFetchWhichShowsThePulledNews() throws Exception {
        ContentMediaDriver.launchHome();
        Application app = RuntimeEnvironment.getApplication();
        Account[] accounts = AccountManager.get(app).getAccountsByType(KeepAliveAuthService.ACCOUNT_TYPE);
        assertEquals(1, accounts.length);
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], KeepAliveAuthService.AUTHORITY));

        Intent bind = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        List<ResolveInfo> hosts = app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA);
        assertEquals(1, hosts.size());
        Service host = Robolectric.buildService(Class.forName(hosts.get(0).serviceInfo.name).asSubclass(Service.class), bind).create().get();
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(host.onBind(bind)).startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
            }
        }, KeepAliveAuthService.AUTHORITY, accounts[0], new Bundle());
        Intent fetch = null;
        for (int i = 0; i < 100 && fetch == null; i++) {
            ContentMediaDriver.idle();
            fetch = nextStartedService(app, NewsFetchService.class);
        }
        assertEquals("account", fetch.getStringExtra("from"));

        Robolectric.buildService(NewsFetchService.class, fetch).create().startCommand(0, 1);
        Intent push = null;
        for (int i = 0; i < 100 && push == null; i++) {
            ContentMediaDriver.idle();
            push = nextStartedService(app, HipuService.class);
        }
        assertNotNull("the pulled news reached no notification", push);
        Robolectric.buildService(HipuService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ferry timetable changes on Monday", shadowOf(shown).getContentTitle());
    }

    @Test
    public void openAppFetchesTheNewWebAppPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent update = null;
        for (int i = 0; i < 100 && update == null; i++) {
            ContentMediaDriver.idle();
            update = nextStartedService(app, WebAppUpdateService.class);
        }
        assertNotNull("the open-app answer started no web app update", update);
        Robolectric.buildIntentService(WebAppUpdateService.class, update).create().handleIntent();

        assertEquals("h5-2", ConfigManager.getInstance().getPackVersion());
        assertEquals("https://pages.partner.example/after-article", ConfigManager.getInstance().getConfig().getLoadUrl());
        assertTrue(ConfigManager.getInstance().getWhitelist().isAllowed("https://m.partner.example/page"));
    }

    /** The next start of the given service among those the app made so far, or null. */
    private static Intent nextStartedService(Application app, Class<?> type) {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static byte[] webAppPackage(String config) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write(config.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
