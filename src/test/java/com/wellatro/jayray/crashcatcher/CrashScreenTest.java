package com.wellatro.jayray.crashcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * In a debuggable build the app catches a crash of any of its threads and opens the crash
 * screen, which shows the stack trace, the device and the app version (the manifest's, as Bugly
 * and the web pages know it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashScreenTest.DebugBuild.class)
public class CrashScreenTest {

    /** The app as a debuggable build. */
    public static class DebugBuild extends HipuApplication {
        @Override
        public void onCreate() {
            getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            super.onCreate();
        }
    }

    @Test
    public void crashOpensTheCrashScreenWithItsReport() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "Tram line extension opens to the airport"));

            Thread worker = new Thread(() -> {
                throw new IllegalStateException("feed cache is corrupt");
            }, "feed-worker");
            worker.start();
            worker.join();

            Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no crash screen", shown);
            assertEquals(CrashHandleActivity.class.getName(), shown.getComponent().getClassName());
            List<String> texts = ContentMediaDriver.texts(ContentMediaDriver.start(shown));
            assertEquals(1, texts.size());
            String report = texts.get(0);
            assertTrue(report, report.startsWith("java.lang.IllegalStateException: feed cache is corrupt"));
            assertTrue(report, report.contains("Model: ") && report.contains("Version: 4.8.3.2\n"));
        } finally {
            server.stop();
        }
    }
}
