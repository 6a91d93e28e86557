package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.util.fetchnews.NewsFetchService;
import com.wellatro.news.util.fetchnews.job.YdJobService;
import com.wellatro.news.webapp.WebAppUpdateService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J67: the app's start schedules its background jobs, and a job run starts the news fetch service
 * and sets a one-shot job again; the open-app answer's web app package ("hbpack") is fetched by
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
